/*
 * Declares the row binding for the country picker: two views plus two bindable variables, a
 * Country item and a click listener. The setters are abstract; the subclass implements them to
 * mark its state dirty and schedule a rebind. The static inflate and bind methods go through the
 * data binding library, which picks the concrete class for the layout id and maps the views.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.appuse.Country;

public abstract class ItemCountryPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView rowTitle;

  /**
   * Stores the item and listener as set through the subclass setters; the getters only read these
   * fields.
   */
  @Bindable
  protected Country mItem;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The superclass constructor receives the component, root and observed-field count before the
   * two views are stored.
   */
  protected ItemCountryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rowIcon, TextView rowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
  }

  /**
   * Implementations must record the new value and trigger a rebind, because the getter only
   * returns the stored field.
   */
  public abstract void setItem(@Nullable Country item);

  @Nullable
  public Country getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemCountryPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates item_country_picker and returns the binding matching that layout; the
    // type argument fixes the result type.
    return ViewDataBinding.<ItemCountryPickerBinding>inflateInternal(inflater, R.layout.item_country_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no root and no attachment, so the row is created
    // detached.
    return ViewDataBinding.<ItemCountryPickerBinding>inflateInternal(inflater, R.layout.item_country_picker, null, false, component);
  }

  public static ItemCountryPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCountryPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this row type.
    return (ItemCountryPickerBinding)bind(component, view, R.layout.item_country_picker);
  }
}
