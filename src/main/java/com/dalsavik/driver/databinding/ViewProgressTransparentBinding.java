/*
 * Binds the view_progress_transparent layout. Its FrameLayout root is exposed both as getRoot()
 * and as progressIndicator, so showing, hiding or styling one affects the other. bind does no ID
 * lookup, so the only failures are a null root or a root that is not a FrameLayout.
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

public final class ViewProgressTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is the same view as rootView, not a child of it.
   */
  @NonNull
  public final FrameLayout progressIndicator;

  private ViewProgressTransparentBinding(@NonNull FrameLayout rootView,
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
  public static ViewProgressTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when asked, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.view_progress_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressTransparentBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check is what makes a null root fail here, with
    // a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a FrameLayout.
    FrameLayout progressIndicator = (FrameLayout) rootView;

    return new ViewProgressTransparentBinding((FrameLayout) rootView, progressIndicator);
  }
}
