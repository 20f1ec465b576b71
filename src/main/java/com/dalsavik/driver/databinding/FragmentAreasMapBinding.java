/*
 * Binds the fragment_areas_map layout, which exposes no child views; only its FrameLayout root is
 * held.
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

public final class FragmentAreasMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAreasMapBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreasMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreasMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_areas_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreasMapBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit null check is the only validation, and it reports the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting means a root of another type throws ClassCastException here.
    return new FragmentAreasMapBinding((FrameLayout) rootView);
  }
}
