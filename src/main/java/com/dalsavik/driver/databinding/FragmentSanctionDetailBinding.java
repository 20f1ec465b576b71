/*
 * Declares the data-binding base for R.layout.fragment_sanction_detail. It holds final fields for
 * its views, bindings for two included layouts (toolbar and viewProgress), and a bindable Sanction
 * in mItem. setItem is left abstract, and getItem only returns mItem, so it reflects whatever the
 * implementing class stored. Each inflate and bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. Those overloads
 * then call ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.Sanction;

public abstract class FragmentSanctionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaAddress;

  @NonNull
  public final TextView areaCity;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView areaTimetable;

  @NonNull
  public final TextView areaType;

  @NonNull
  public final MaterialButton btnSearchSanction;

  @NonNull
  public final LinearLayout layoutLimit;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ProgressBar progressTransparent;

  @NonNull
  public final TextView sanctionCancelable;

  @NonNull
  public final TextView sanctionCancelationAmount;

  @NonNull
  public final TextView sanctionDate;

  @NonNull
  public final TextView sanctionLimit;

  @NonNull
  public final TextView sanctionPaymentDate;

  @NonNull
  public final TextView sanctionValue;

  @NonNull
  public final TextView timeParking;

  /**
   * Holds a binding rather than a view, so the views of the included toolbar layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final ToolbarWhiteCloseBinding toolbar;

  @NonNull
  public final TextView vehiclePlate;

  @NonNull
  public final TextView vehicleType;

  @NonNull
  public final ViewProgressWhiteBinding viewProgress;

  @Bindable
  protected Sanction mItem;

  /**
   * Arguments are positional and must follow the field order. _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding, and every other argument is stored as is.
   */
  protected FragmentSanctionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaAddress, TextView areaCity, TextView areaCode, TextView areaTimetable,
      TextView areaType, MaterialButton btnSearchSanction, LinearLayout layoutLimit,
      FrameLayout mainContainer, ProgressBar progressTransparent, TextView sanctionCancelable,
      TextView sanctionCancelationAmount, TextView sanctionDate, TextView sanctionLimit,
      TextView sanctionPaymentDate, TextView sanctionValue, TextView timeParking,
      ToolbarWhiteCloseBinding toolbar, TextView vehiclePlate, TextView vehicleType,
      ViewProgressWhiteBinding viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaAddress = areaAddress;
    this.areaCity = areaCity;
    this.areaCode = areaCode;
    this.areaTimetable = areaTimetable;
    this.areaType = areaType;
    this.btnSearchSanction = btnSearchSanction;
    this.layoutLimit = layoutLimit;
    this.mainContainer = mainContainer;
    this.progressTransparent = progressTransparent;
    this.sanctionCancelable = sanctionCancelable;
    this.sanctionCancelationAmount = sanctionCancelationAmount;
    this.sanctionDate = sanctionDate;
    this.sanctionLimit = sanctionLimit;
    this.sanctionPaymentDate = sanctionPaymentDate;
    this.sanctionValue = sanctionValue;
    this.timeParking = timeParking;
    this.toolbar = toolbar;
    this.vehiclePlate = vehiclePlate;
    this.vehicleType = vehicleType;
    this.viewProgress = viewProgress;
  }

  /**
   * Implemented outside this class. getItem can only return what that implementation stores in
   * mItem.
   */
  public abstract void setItem(@Nullable Sanction item);

  @Nullable
  public Sanction getItem() {
    // Returns null before any item has been stored, or after null has been passed to setItem.
    return mItem;
  }

  @NonNull
  public static FragmentSanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that do not supply one get the same result as
    // the deprecated overload called with getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed. attachToRoot is passed through unchanged, so the attaching rules of ViewDataBinding
    // apply.
    return ViewDataBinding.<FragmentSanctionDetailBinding>inflateInternal(inflater, R.layout.fragment_sanction_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSanctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSanctionDetailBinding>inflateInternal(inflater, R.layout.fragment_sanction_detail, null, false, component);
  }

  @NonNull
  public static FragmentSanctionDetailBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_sanction_detail layout, because the layout id is
    // passed along with it to the lookup below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSanctionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that bind returns to this type.
    return (FragmentSanctionDetailBinding)bind(component, view, R.layout.fragment_sanction_detail);
  }
}
