/*
 * Gives typed access to the home screen of R.layout.fragment_home: its three buttons, vehicle
 * image, animation view, containers and two included sub-layouts. bind looks up each id in order
 * and throws a NullPointerException naming the first id it cannot find. It wraps each included
 * layout in its own binding class, so callers reach the children through viewError and
 * viewProgress. inflate builds the tree and optionally attaches it to a parent before binding.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final ImageView imgHomeVehicle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final MaterialButton selectMapButton;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.view_error.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  /**
   * A nested binding whose root is the view found under R.id.view_progress.
   */
  @NonNull
  public final ViewProgressWhiteBinding viewProgress;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnManual,
      @NonNull ImageView imgHomeVehicle, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout mainContainer,
      @NonNull MaterialButton scanButton, @NonNull MaterialButton selectMapButton,
      @NonNull ViewErrorBinding viewError, @NonNull ViewProgressWhiteBinding viewProgress) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.imgHomeVehicle = imgHomeVehicle;
    this.linearLayout = linearLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.mainContainer = mainContainer;
    this.scanButton = scanButton;
    this.selectMapButton = selectMapButton;
    this.viewError = viewError;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Some ids use underscore names, such as btn_manual, while the fields are camel case, so
      // each lookup must use the R.id name exactly as declared.
      id = R.id.btn_manual;
      MaterialButton btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.img_home_vehicle;
      ImageView imgHomeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeVehicle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.selectMapButton;
      MaterialButton selectMapButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMapButton == null) {
        break missingId;
      }

      id = R.id.view_error;
      // Looked up as a plain View because only its presence matters here. Its children are
      // resolved by the nested binding created next.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before view_progress is looked up, so any exception from this nested bind surfaces
      // ahead of that check.
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }
      // Same pattern for the progress sub-layout: find its root by id, then wrap it.
      ViewProgressWhiteBinding binding_viewProgress = ViewProgressWhiteBinding.bind(viewProgress);

      // The nested bindings are passed in place of the raw include roots. The root cast throws
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnManual, imgHomeVehicle,
          linearLayout, lottieAnimationView, mainContainer, scanButton, selectMapButton,
          binding_viewError, binding_viewProgress);
    }
    // id still holds the last id tried, so the message names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
