/*
 * Declares the abstract data-binding type for the dialog_country_picker layout, holding a close
 * button, a country RecyclerView and a search field. Its static factories hand the layout id to
 * ViewDataBinding, which inflates or binds the views and returns a concrete subclass such as
 * DialogCountryPickerBindingImpl. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.R;

public abstract class DialogCountryPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView listCountries;

  @NonNull
  public final EditText search;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the three view
   * fields are final and fixed for the binding's lifetime.
   */
  protected DialogCountryPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, RecyclerView listCountries, EditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.listCountries = listCountries;
    this.search = search;
  }

  public static DialogCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal returns the binding cast to the type argument; the layout constant selects
    // which binding class is built.
    return ViewDataBinding.<DialogCountryPickerBinding>inflateInternal(inflater, R.layout.dialog_country_picker, root, attachToRoot, component);
  }

  public static DialogCountryPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCountryPickerBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogCountryPickerBinding>inflateInternal(inflater, R.layout.dialog_country_picker, null, false, component);
  }

  public static DialogCountryPickerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCountryPickerBinding bind(View view, Object component) {
    // The static bind inherited from ViewDataBinding returns the base type, hence the cast; the
    // view is expected to be the root of this layout.
    return (DialogCountryPickerBinding)bind(component, view, R.layout.dialog_country_picker);
  }
}
