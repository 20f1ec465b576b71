/*
 * Holds direct references to every view in the ticket parking fragment layout, so callers read
 * fields instead of searching the view tree. The inflate overloads create the layout and pass its
 * root to bind. Bind looks up each required child by id, wraps the three included sub-layouts in
 * their own binding types, and builds the instance through the private constructor. If any child
 * is missing, the lookups stop at once and an exception names the absent id, so a binding is
 * either complete or never created.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalsavik.driver.R;

public final class FragmentTicketParkingBinding implements ViewBinding {
  /**
   * The layout's root FrameLayout, returned by getRoot. Bind also stores this same view as
   * mainLayout, so both fields point to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field wraps an included sub-layout in its own binding type rather than holding a plain
   * view. Reach the views inside the include through this object's own fields.
   */
  @NonNull
  public final DetailAreaCardViewBinding cardViewLayout;

  @NonNull
  public final CircleProgressView circleView;

  @NonNull
  public final MaterialButton closeTicket;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countdownMinutes;

  @NonNull
  public final Chronometer countdownOvertime;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final FrameLayout imgCarContainer;

  @NonNull
  public final ShapeableImageView imgCarPhoto;

  @NonNull
  public final ImageView imgTicketStatus;

  @NonNull
  public final ImageView info;

  @NonNull
  public final FrameLayout layoutTimerOpacityCar;

  @NonNull
  public final FrameLayout layoutTimerWarning;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final LinearLayout parkingBoxOvertime;

  @NonNull
  public final TextView textviewTimerWarning;

  @NonNull
  public final TextView timeParking;

  /**
   * Like cardViewLayout, viewError and viewProgress hold the bindings of included sub-layouts, not
   * the raw included views.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewProgressWhiteBinding viewProgress;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument it passes in.
   */
  private FragmentTicketParkingBinding(@NonNull FrameLayout rootView,
      @NonNull DetailAreaCardViewBinding cardViewLayout, @NonNull CircleProgressView circleView,
      @NonNull MaterialButton closeTicket, @NonNull LinearLayout container,
      @NonNull TextView countdownMinutes, @NonNull Chronometer countdownOvertime,
      @NonNull ImageView imgCar, @NonNull FrameLayout imgCarContainer,
      @NonNull ShapeableImageView imgCarPhoto, @NonNull ImageView imgTicketStatus,
      @NonNull ImageView info, @NonNull FrameLayout layoutTimerOpacityCar,
      @NonNull FrameLayout layoutTimerWarning, @NonNull FrameLayout mainLayout,
      @NonNull LinearLayout parkingBoxOvertime, @NonNull TextView textviewTimerWarning,
      @NonNull TextView timeParking, @NonNull ViewErrorBinding viewError,
      @NonNull ViewProgressWhiteBinding viewProgress) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.circleView = circleView;
    this.closeTicket = closeTicket;
    this.container = container;
    this.countdownMinutes = countdownMinutes;
    this.countdownOvertime = countdownOvertime;
    this.imgCar = imgCar;
    this.imgCarContainer = imgCarContainer;
    this.imgCarPhoto = imgCarPhoto;
    this.imgTicketStatus = imgTicketStatus;
    this.info = info;
    this.layoutTimerOpacityCar = layoutTimerOpacityCar;
    this.layoutTimerWarning = layoutTimerWarning;
    this.mainLayout = mainLayout;
    this.parkingBoxOvertime = parkingBoxOvertime;
    this.textviewTimerWarning = textviewTimerWarning;
    this.timeParking = timeParking;
    this.viewError = viewError;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. If the inflater attached the view itself, it
    // would return the parent rather than the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_ticket_parking, parent, false);
    // Parent is used here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block to one shared exit. The success path
    // returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.cardViewLayout;
      View cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }
      // The include's root is handed to its own binding type before the next lookup, and only the
      // wrapper is kept.
      DetailAreaCardViewBinding binding_cardViewLayout = DetailAreaCardViewBinding.bind(cardViewLayout);

      id = R.id.circleView;
      CircleProgressView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.closeTicket;
      MaterialButton closeTicket = ViewBindings.findChildViewById(rootView, id);
      if (closeTicket == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countdownMinutes;
      TextView countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdownOvertime;
      Chronometer countdownOvertime = ViewBindings.findChildViewById(rootView, id);
      if (countdownOvertime == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_car_container;
      FrameLayout imgCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgCarContainer == null) {
        break missingId;
      }

      id = R.id.img_car_photo;
      ShapeableImageView imgCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgCarPhoto == null) {
        break missingId;
      }

      id = R.id.img_ticket_status;
      ImageView imgTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgTicketStatus == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_timer_opacity_car;
      FrameLayout layoutTimerOpacityCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerOpacityCar == null) {
        break missingId;
      }

      id = R.id.layout_timer_warning;
      FrameLayout layoutTimerWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerWarning == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a child, so it needs no lookup and cannot be missing.
      // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
      // otherwise.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.parkingBoxOvertime;
      LinearLayout parkingBoxOvertime = ViewBindings.findChildViewById(rootView, id);
      if (parkingBoxOvertime == null) {
        break missingId;
      }

      id = R.id.textview_timer_warning;
      TextView textviewTimerWarning = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimerWarning == null) {
        break missingId;
      }

      id = R.id.timeParking;
      TextView timeParking = ViewBindings.findChildViewById(rootView, id);
      if (timeParking == null) {
        break missingId;
      }

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }
      ViewProgressWhiteBinding binding_viewProgress = ViewProgressWhiteBinding.bind(viewProgress);

      // Reached only after all eighteen lookups succeed, so every constructor argument is
      // non-null.
      return new FragmentTicketParkingBinding((FrameLayout) rootView, binding_cardViewLayout,
          circleView, closeTicket, container, countdownMinutes, countdownOvertime, imgCar,
          imgCarContainer, imgCarPhoto, imgTicketStatus, info, layoutTimerOpacityCar,
          layoutTimerWarning, mainLayout, parkingBoxOvertime, textviewTimerWarning, timeParking,
          binding_viewError, binding_viewProgress);
    }
    // Turns the id that failed into its resource name. For example, if timeParking is absent, the
    // message carries the name of R.id.timeParking. That name is thrown inside a
    // NullPointerException, so a layout mismatch fails at bind time instead of later on field
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
