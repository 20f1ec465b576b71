/*
 * Declares the data-binding contract for the historic screen: three FrameLayout references set at
 * construction, plus a bindable HistoricViewModel slot whose setter a subclass implements. The
 * static inflate and bind overloads delegate to ViewDataBinding with R.layout.fragment_historic.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.ui.section.historic.HistoricViewModel;

public abstract class FragmentHistoricBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerSanctions;

  @NonNull
  public final FrameLayout containerTickets;

  @NonNull
  public final FrameLayout progressIndicator;

  /**
   * Protected so the subclass's setViewModel can write it. getViewModel returns it as is, which is
   * null until a model is set.
   */
  @Bindable
  protected HistoricViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and is the number of observable fields a subclass
   * watches.
   */
  protected FragmentHistoricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerSanctions, FrameLayout containerTickets,
      FrameLayout progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSanctions = containerSanctions;
    this.containerTickets = containerTickets;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setViewModel(@Nullable HistoricViewModel viewModel);

  @Nullable
  public HistoricViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The type argument gives the
    // result this class's type without an explicit cast.
    return ViewDataBinding.<FragmentHistoricBinding>inflateInternal(inflater, R.layout.fragment_historic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoricBinding>inflateInternal(inflater, R.layout.fragment_historic, null, false, component);
  }

  public static FragmentHistoricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoricBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this class, so view must be the root of a fragment_historic
    // tree.
    return (FragmentHistoricBinding)bind(component, view, R.layout.fragment_historic);
  }
}
