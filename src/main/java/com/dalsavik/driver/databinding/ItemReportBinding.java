/*
 * Abstract data-binding base for the item_report row: it holds seven TextView references and two
 * bindable variables, a Sanction_old item and a click listener, whose setters a subclass
 * implements to mark them dirty and refresh the views. Every inflate and bind overload ends in a
 * ViewDataBinding helper with the item_report layout id, using DataBindingUtil's default component
 * when none is passed.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.Sanction_old;

public abstract class ItemReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView titleCancel;

  @NonNull
  public final TextView titleCar;

  @NonNull
  public final TextView titleZone;

  @NonNull
  public final TextView zone;

  /**
   * Read by getItem; only the subclass setter assigns it, and the text views reflect it after the
   * next binding pass.
   */
  @Bindable
  protected Sanction_old mItem;

  /**
   * Same pattern as mItem, for the listener the subclass puts on the row's root layout.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
   */
  protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView money, TextView plate, TextView titleCancel, TextView titleCar,
      TextView titleZone, TextView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.money = money;
    this.plate = plate;
    this.titleCancel = titleCancel;
    this.titleCar = titleCar;
    this.titleZone = titleZone;
    this.zone = zone;
  }

  public abstract void setItem(@Nullable Sanction_old item);

  @Nullable
  public Sanction_old getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_report and returns its binding, typed as ItemReportBinding by
    // the type argument.
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, since no parent is given.
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, null, false, component);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_report layout; the general bind result is cast to this
    // type.
    return (ItemReportBinding)bind(component, view, R.layout.item_report);
  }
}
