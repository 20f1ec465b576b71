/*
 * Holds the views and the bindable view model for the parking search layout, for data binding. The
 * static inflate and bind factories hand the layout resource id and a binding component to
 * ViewDataBinding, which builds the concrete subclass; the overloads without a component use
 * DataBindingUtil's default one. The subclass fills the six view fields through the protected
 * constructor and implements setViewModel, which stores into mViewModel and schedules a rebind;
 * getViewModel just reads that field back.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;
import com.dalsavik.driver.ui.section.parking.ParkingViewModel;

public abstract class FragmentParkingSearchBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialButton manual;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final MaterialButton selectMapButton;

  @Bindable
  protected ParkingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 2, one for the response LiveData and one for btSearch.
   */
  protected FragmentParkingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieContainer, ConstraintLayout mainContainer, MaterialButton manual,
      ProgressBar pgbLoading, MaterialButton scanButton, MaterialButton selectMapButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieContainer = lottieContainer;
    this.mainContainer = mainContainer;
    this.manual = manual;
    this.pgbLoading = pgbLoading;
    this.scanButton = scanButton;
    this.selectMapButton = selectMapButton;
  }

  /**
   * Implementations must store the model, flag it dirty and request a rebind so the views pick up
   * the new model's state.
   */
  public abstract void setViewModel(@Nullable ParkingViewModel viewModel);

  @Nullable
  public ParkingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentParkingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed to the layout inflation; with false, root only supplies layout
    // parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentParkingSearchBinding>inflateInternal(inflater, R.layout.fragment_parking_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentParkingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentParkingSearchBinding>inflateInternal(inflater, R.layout.fragment_parking_search, null, false, bindingComponent);
  }

  public static FragmentParkingSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParkingSearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general ViewDataBinding, which is cast to this type for the
    // fragment_parking_search layout.
    return (FragmentParkingSearchBinding)bind(bindingComponent, view, R.layout.fragment_parking_search);
  }
}
