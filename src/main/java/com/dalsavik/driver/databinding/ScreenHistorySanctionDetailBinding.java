/*
 * Declares the typed holder for the sanction detail screen: one final field per view in layout
 * screen_history_sanction_detail and a bindable HistoricViewModel slot. A subclass supplies the
 * views to the constructor and implements setViewModel, while the static inflate and bind methods
 * create or attach an instance for that layout. The inflate and bind overloads without a component
 * argument look up DataBindingUtil's default component and forward to the overloads that take one,
 * which hand the layout id to ViewDataBinding.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;
import com.dalsavik.driver.ui.section.historic.HistoricViewModel;

public abstract class ScreenHistorySanctionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleCancelValue;

  @NonNull
  public final TextView titleCity;

  @NonNull
  public final TextView titleDateReport;

  @NonNull
  public final TextView titleLimitCancel;

  @NonNull
  public final TextView titlePayDate;

  @NonNull
  public final TextView titlePlate;

  @NonNull
  public final TextView titleReportType;

  @NonNull
  public final TextView titleZone;

  @NonNull
  public final TextView titleZoneCode;

  @NonNull
  public final TextView valueAddress;

  @NonNull
  public final TextView valueCancelValue;

  @NonNull
  public final TextView valueCity;

  @NonNull
  public final TextView valueDateReport;

  @NonNull
  public final TextView valueLimitCancel;

  @NonNull
  public final TextView valuePayDAte;

  @NonNull
  public final TextView valuePlate;

  @NonNull
  public final TextView valueTypeReport;

  @NonNull
  public final TextView valueZone;

  @NonNull
  public final TextView valueZoneCode;

  /**
   * Holds the model whose LiveData feeds the views; only the subclass's setViewModel writes it,
   * and it stays null until then.
   */
  @Bindable
  protected HistoricViewModel mViewModel;

  /**
   * Stores the views the subclass picked out of the mapped layout, in this parameter order;
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the subclass's
   * LiveData registrations.
   */
  protected ScreenHistorySanctionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, MaterialButton download, ImageView image,
      CoordinatorLayout mainContainer, ProgressBar pgbLoading, View separator1, View separator2,
      TextView titleAddress, TextView titleCancelValue, TextView titleCity, TextView titleDateReport,
      TextView titleLimitCancel, TextView titlePayDate, TextView titlePlate, TextView titleReportType,
      TextView titleZone, TextView titleZoneCode, TextView valueAddress, TextView valueCancelValue,
      TextView valueCity, TextView valueDateReport, TextView valueLimitCancel, TextView valuePayDAte,
      TextView valuePlate, TextView valueTypeReport, TextView valueZone, TextView valueZoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.download = download;
    this.image = image;
    this.mainContainer = mainContainer;
    this.pgbLoading = pgbLoading;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.titleAddress = titleAddress;
    this.titleCancelValue = titleCancelValue;
    this.titleCity = titleCity;
    this.titleDateReport = titleDateReport;
    this.titleLimitCancel = titleLimitCancel;
    this.titlePayDate = titlePayDate;
    this.titlePlate = titlePlate;
    this.titleReportType = titleReportType;
    this.titleZone = titleZone;
    this.titleZoneCode = titleZoneCode;
    this.valueAddress = valueAddress;
    this.valueCancelValue = valueCancelValue;
    this.valueCity = valueCity;
    this.valueDateReport = valueDateReport;
    this.valueLimitCancel = valueLimitCancel;
    this.valuePayDAte = valuePayDAte;
    this.valuePlate = valuePlate;
    this.valueTypeReport = valueTypeReport;
    this.valueZone = valueZone;
    this.valueZoneCode = valueZoneCode;
  }

  /**
   * The implementation stores the model, marks the bindings dirty and requests a rebind, so the
   * views change on the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable HistoricViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called.
   */
  @Nullable
  public HistoricViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning, and
   * root, when given, supplies layout parameters to the inflated root.
   */
  @NonNull
  public static ScreenHistorySanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout by resource id through ViewDataBinding and returns the binding created for
   * it with the given component.
   */
  @NonNull
  @Deprecated
  public static ScreenHistorySanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenHistorySanctionDetailBinding>inflateInternal(inflater, R.layout.screen_history_sanction_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ScreenHistorySanctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenHistorySanctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenHistorySanctionDetailBinding>inflateInternal(inflater, R.layout.screen_history_sanction_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ScreenHistorySanctionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenHistorySanctionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of screen_history_sanction_detail, since that layout id is passed
    // along with it.
    return (ScreenHistorySanctionDetailBinding)bind(component, view, R.layout.screen_history_sanction_detail);
  }
}
