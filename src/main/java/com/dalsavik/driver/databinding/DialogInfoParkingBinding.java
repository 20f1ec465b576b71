/*
 * Binds the dialog_info_parking layout to a title, a description and an ok button under a
 * LinearLayout root. inflate defers to bind. bind resolves the three ids in order and builds the
 * binding only when all exist, throwing for the first one missing otherwise.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class DialogInfoParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as Button, so a view with this id that is not a Button fails the lookup's cast with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  private DialogInfoParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added below by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order is description, ok, title; if only title is missing, the first two lookups pass, the
    // break leaves id at R.id.title, and that name is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new DialogInfoParkingBinding((LinearLayout) rootView, description, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
