/*
 * Declares the data-binding holder for the view_progress_white layout: a FrameLayout
 * progressIndicator plus one bindable Boolean, isVisible. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in the base bind, using the default
 * component when none is given. These create the concrete subclass that implements setIsVisible.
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

public abstract class ViewProgressWhiteBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setIsVisible; getIsVisible returns it as is, and it is null
   * until a value is set.
   */
  @Bindable
  protected Boolean mIsVisible;

  @NonNull
  public final FrameLayout progressIndicator;

  /**
   * Subclasses pass the binding component, root view and count of observed local fields straight
   * to ViewDataBinding, then store the indicator view.
   */
  protected ViewProgressWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
  }

  /**
   * Abstract so that the subclass decides whether setting the value also marks bindings dirty.
   */
  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static ViewProgressWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), so callers that never set a
    // default component pass null through.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProgressWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProgressWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToParent directly.
    return ViewDataBinding.<ViewProgressWhiteBinding>inflateInternal(inflater, R.layout.view_progress_white, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewProgressWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewProgressWhiteBinding>inflateInternal(inflater, R.layout.view_progress_white, null, false, component);
  }

  @NonNull
  public static ViewProgressWhiteBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProgressWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout ID; the cast assumes it produced a
    // ViewProgressWhiteBinding.
    return (ViewProgressWhiteBinding)bind(component, view, R.layout.view_progress_white);
  }
}
