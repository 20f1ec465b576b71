/*
 * Wraps screen_areas_map, whose root is a CoordinatorLayout also exposed as mainContainer, so both
 * fields hold the same view. Inflation goes through bind, which checks for null and casts the
 * root.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavik.driver.R;

public final class ScreenAreasMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainContainer;

  private ScreenAreasMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAreasMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAreasMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.screen_areas_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAreasMapBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so null is rejected here rather than producing a binding with
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CoordinatorLayout.
    CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

    return new ScreenAreasMapBinding((CoordinatorLayout) rootView, mainContainer);
  }
}
