/*
 * Declares the typed handle for the park-and-ride fragment layout: one final field for each view
 * with an id, plus three bindable variables (view model, validation point, ticket) whose setters a
 * concrete subclass must supply. The static inflate overloads build the view tree from the layout
 * resource and bind it in one step. The bind overloads attach to a tree that is already inflated.
 * Every route ends in the data binding runtime, which returns the binding object for this layout.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.Ticket;
import com.dalsavik.driver.ui.section.parking.ParkingViewModel;

public abstract class FragmentParkAndRideBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnMoreInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutRed;

  @NonNull
  public final ImageView imgArea;

  @NonNull
  public final ImageView imgIconMap;

  @NonNull
  public final FrameLayout layoutFramelayout;

  @NonNull
  public final ConstraintLayout layoutValidationInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final TextView txtOverlay;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValidInfoSubtitle;

  @NonNull
  public final TextView txtValidLimit;

  /**
   * Holds the included error layout as its own binding rather than as a bare view; the subclass
   * passes null here when its slot for that include holds no view.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  /**
   * Binding of the included progress layout; the subclass registers it as a contained binding and
   * forwards invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final ViewProgressWhiteBinding viewProgress;

  /**
   * The getters below only read these fields; each is written by the matching setter in the
   * subclass, which also sets its dirty bit and requests a rebind.
   */
  @Bindable
  protected ParkingViewModel mViewModel;

  @Bindable
  protected Ticket.ValidationPoint mItem;

  @Bindable
  protected Ticket mTicket;

  /**
   * _localFieldCount tells the base class how many observable sources this binding may watch (the
   * subclass passes 2); the view arguments arrive already resolved from the mapped bindings array.
   */
  protected FragmentParkAndRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnMoreInfo,
      ConstraintLayout constraintLayoutRed, ImageView imgArea, ImageView imgIconMap,
      FrameLayout layoutFramelayout, ConstraintLayout layoutValidationInfo,
      LinearLayout linearLayout, NestedScrollView nestedScrollView, MaterialButton scanButton,
      TextView txtOverlay, TextView txtTitle, TextView txtValidInfoSubtitle, TextView txtValidLimit,
      ViewErrorBinding viewError, ViewProgressWhiteBinding viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnMoreInfo = btnMoreInfo;
    this.constraintLayoutRed = constraintLayoutRed;
    this.imgArea = imgArea;
    this.imgIconMap = imgIconMap;
    this.layoutFramelayout = layoutFramelayout;
    this.layoutValidationInfo = layoutValidationInfo;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.scanButton = scanButton;
    this.txtOverlay = txtOverlay;
    this.txtTitle = txtTitle;
    this.txtValidInfoSubtitle = txtValidInfoSubtitle;
    this.txtValidLimit = txtValidLimit;
    this.viewError = viewError;
    this.viewProgress = viewProgress;
  }

  /**
   * The subclass stores the value, marks the view-model bit dirty and requests a rebind; null is
   * accepted and leaves the loading value it feeds to the progress layout null.
   */
  public abstract void setViewModel(@Nullable ParkingViewModel viewModel);

  @Nullable
  public ParkingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable Ticket.ValidationPoint item);

  @Nullable
  public Ticket.ValidationPoint getItem() {
    return mItem;
  }

  public abstract void setTicket(@Nullable Ticket ticket);

  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  @NonNull
  public static FragmentParkAndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component currently set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkAndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id to the runtime, which inflates it under root and returns the binding
    // created for the inflated views.
    return ViewDataBinding.<FragmentParkAndRideBinding>inflateInternal(inflater, R.layout.fragment_park_and_ride, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParkAndRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkAndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentParkAndRideBinding>inflateInternal(inflater, R.layout.fragment_park_and_ride, null, false, component);
  }

  @NonNull
  public static FragmentParkAndRideBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkAndRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentParkAndRideBinding)bind(component, view, R.layout.fragment_park_and_ride);
  }
}
