/*
 * Binds the view_navigation layout: one root LinearLayout holding eleven required children. These
 * are a complaints button, an edit image button, six option buttons, a vehicle list
 * MaterialButton, and two vehicle text views. bind looks each one up in a fixed order and stops at
 * the first one it cannot find, so the error names only that ID. Every field is final and set once
 * in the private constructor, so a binding is either complete or never created.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class ViewNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind throws before construction
   * if any lookup fails.
   */
  @NonNull
  public final Button complaints;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final Button option01;

  @NonNull
  public final Button option02;

  @NonNull
  public final Button option03;

  @NonNull
  public final Button option04;

  @NonNull
  public final Button option05;

  @NonNull
  public final Button option06;

  /**
   * Declared as a MaterialButton rather than a plain Button, so the view with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final MaterialButton vehicleList;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehiclePlate;

  /**
   * The parameter order here must match the argument order in bind's final constructor call,
   * because most parameters share the type Button and a swap would still compile.
   */
  private ViewNavigationBinding(@NonNull LinearLayout rootView, @NonNull Button complaints,
      @NonNull ImageButton editButton, @NonNull Button option01, @NonNull Button option02,
      @NonNull Button option03, @NonNull Button option04, @NonNull Button option05,
      @NonNull Button option06, @NonNull MaterialButton vehicleList, @NonNull TextView vehicleName,
      @NonNull TextView vehiclePlate) {
    this.rootView = rootView;
    this.complaints = complaints;
    this.editButton = editButton;
    this.option01 = option01;
    this.option02 = option02;
    this.option03 = option03;
    this.option04 = option04;
    this.option05 = option05;
    this.option06 = option06;
    this.vehicleList = vehicleList;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added explicitly, so the returned root is
    // always the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each one overwrites id before searching. For example, if
    // option03 is absent, complaints through option02 succeed, id holds R.id.option03 when the
    // break fires, and the message names that view.
    missingId: {
      id = R.id.complaints;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // an unrelated class with this ID throws ClassCastException instead of returning null.
      Button complaints = ViewBindings.findChildViewById(rootView, id);
      if (complaints == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.option01;
      Button option01 = ViewBindings.findChildViewById(rootView, id);
      if (option01 == null) {
        break missingId;
      }

      id = R.id.option02;
      Button option02 = ViewBindings.findChildViewById(rootView, id);
      if (option02 == null) {
        break missingId;
      }

      id = R.id.option03;
      Button option03 = ViewBindings.findChildViewById(rootView, id);
      if (option03 == null) {
        break missingId;
      }

      id = R.id.option04;
      Button option04 = ViewBindings.findChildViewById(rootView, id);
      if (option04 == null) {
        break missingId;
      }

      id = R.id.option05;
      Button option05 = ViewBindings.findChildViewById(rootView, id);
      if (option05 == null) {
        break missingId;
      }

      id = R.id.option06;
      Button option06 = ViewBindings.findChildViewById(rootView, id);
      if (option06 == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      // The cast to MaterialButton happens at this assignment; a plain Button with this ID would
      // throw ClassCastException.
      MaterialButton vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      TextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The root must also be a
      // LinearLayout, or the cast throws.
      return new ViewNavigationBinding((LinearLayout) rootView, complaints, editButton, option01,
          option02, option03, option04, option05, option06, vehicleList, vehicleName,
          vehiclePlate);
    }
    // Only the first missing ID is reported; the remaining children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
