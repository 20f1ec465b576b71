/*
 * Wraps the dialog_margin layout with no child views bound by id, so the binding only carries its
 * LinearLayout root.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsavik.driver.R;

public final class DialogMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogMarginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarginBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked at runtime and reported as a
    // NullPointerException with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups take place, so any layout whose root is a LinearLayout binds; another root
    // class fails this cast.
    return new DialogMarginBinding((LinearLayout) rootView);
  }
}
