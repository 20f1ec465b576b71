/*
 * Builds a typed holder for the views of the fragment_areas_map_tab layout so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each required child by id, in a fixed order, and stops at the
 * first one that is absent. Once every view is found, the private constructor stores them in final
 * fields that never change afterwards.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dalsavik.driver.R;

public final class FragmentAreasMapTabBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the layout, returned by getRoot; mainContainer points at the same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAvailibility;

  @NonNull
  public final Button btnMap;

  @NonNull
  public final MaterialButton btnPermission;

  @NonNull
  public final FrameLayout containerAvailibility;

  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final FrameLayout containerNoPermission;

  /**
   * Filled by casting the root rather than by an id lookup, so it is always the same instance as
   * rootView and can never be the cause of a missing-view error.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout progressIndicator;

  @NonNull
  public final MaterialButtonToggleGroup segmentedControl;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * looked-up view has proved non-null.
   */
  private FragmentAreasMapTabBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAvailibility, @NonNull Button btnMap, @NonNull MaterialButton btnPermission,
      @NonNull FrameLayout containerAvailibility, @NonNull FrameLayout containerMap,
      @NonNull FrameLayout containerNoPermission, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout progressIndicator, @NonNull MaterialButtonToggleGroup segmentedControl) {
    this.rootView = rootView;
    this.btnAvailibility = btnAvailibility;
    this.btnMap = btnMap;
    this.btnPermission = btnPermission;
    this.containerAvailibility = containerAvailibility;
    this.containerMap = containerMap;
    this.containerNoPermission = containerNoPermission;
    this.mainContainer = mainContainer;
    this.progressIndicator = progressIndicator;
    this.segmentedControl = segmentedControl;
  }

  /**
   * Hands back the same root object on every call; no view is created or inflated here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached; the
   * caller adds it where it is needed.
   */
  @NonNull
  public static FragmentAreasMapTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreasMapTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, while the
    // parent is still used to build matching layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_areas_map_tab, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreasMapTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed; later lookups
    // are skipped.
    missingId: {
      id = R.id.btn_availibility;
      Button btnAvailibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAvailibility == null) {
        break missingId;
      }

      id = R.id.btn_map;
      Button btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      MaterialButton btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.container_availibility;
      FrameLayout containerAvailibility = ViewBindings.findChildViewById(rootView, id);
      if (containerAvailibility == null) {
        break missingId;
      }

      id = R.id.container_map;
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.container_no_permission;
      FrameLayout containerNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (containerNoPermission == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.progressIndicator;
      FrameLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      MaterialButtonToggleGroup segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      return new FragmentAreasMapTabBinding((FrameLayout) rootView, btnAvailibility, btnMap,
          btnPermission, containerAvailibility, containerMap, containerNoPermission,
          mainContainer, progressIndicator, segmentedControl);
    }
    // Example: if btn_map is absent, the break happens with id equal to R.id.btn_map, so the
    // message carries that id's full resource name and reports only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
