/*
 * Binds the view_error layout, a LinearLayout holding a Button and a TextView, to typed
 * references. bind finds the two children beneath the root and reuses the root itself as
 * layoutError. If a child is absent, it throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The same LinearLayout as rootView and getRoot(); bind assigns it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView textView;

  private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout layoutError, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.layoutError = layoutError;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button is checked before textView, so when both are absent the message names button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root is cast directly instead of
      // looked up. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout layoutError = (LinearLayout) rootView;

      return new ViewErrorBinding((LinearLayout) rootView, button, layoutError, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
