/*
 * Binds the dialog_forbbiden_parking layout to a text view and a close button beneath a
 * LinearLayout root. Every path to a binding goes through bind. bind fails fast with a
 * NullPointerException naming the first id it cannot find, so both fields are non-null in any
 * binding it returns.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class DialogForbbidenParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusTime;

  @NonNull
  public final ImageButton closeButton;

  private DialogForbbidenParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusTime,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.bonusTime = bonusTime;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForbbidenParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForbbidenParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below by hand, so true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_forbbiden_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForbbidenParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // bonusTime is checked before closeButton; when both are absent, only bonusTime is named in
    // the exception.
    missingId: {
      id = R.id.bonusTime;
      TextView bonusTime = ViewBindings.findChildViewById(rootView, id);
      if (bonusTime == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogForbbidenParkingBinding((LinearLayout) rootView, bonusTime, closeButton);
    }
    // getResourceName turns the stored int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
