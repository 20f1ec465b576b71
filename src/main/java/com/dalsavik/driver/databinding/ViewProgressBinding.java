/*
 * Binds the view_progress layout, whose FrameLayout root doubles as progressIndicator. inflate
 * creates the tree and optionally adds it to the parent, and bind only null-checks and casts the
 * root, so both fields hold the same view.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsavik.driver.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressIndicator;

  private ViewProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get layout params; attaching is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the annotation does not stop a null at run time, and
    // the casts below would pass null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because there is no child lookup, the root itself is the indicator. A root of any other type
    // than FrameLayout throws ClassCastException.
    FrameLayout progressIndicator = (FrameLayout) rootView;

    return new ViewProgressBinding((FrameLayout) rootView, progressIndicator);
  }
}
