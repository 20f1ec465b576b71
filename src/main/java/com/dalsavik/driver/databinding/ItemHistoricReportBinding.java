/*
 * Declares the base binding for a historic report row. It exposes seven text views and two
 * bindable values, a Sanction_old item and a click listener. Setting those values is left to a
 * subclass. The static inflate and bind methods all resolve to the item_historic_report layout,
 * and the overloads without a component fall back to DataBindingUtil's default component.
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

public abstract class ItemHistoricReportBinding extends ViewDataBinding {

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
     * Read through getItem. It is changed only by the subclass's setItem, which also schedules the
     * rebind.
     */
    @Bindable
    protected Sanction_old mItem;
    /**
     * Stored by the subclass's setClickListener and attached to the row's root view during
     * binding.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The view order in these arguments must match how the subclass reads its mapped slots.
     * Swapping two of them would attach a field to the wrong view.
     */
    protected ItemHistoricReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel, TextView money, TextView plate, TextView titleCancel,
        TextView titleCar, TextView titleZone, TextView zone) {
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

    /**
     * Inflates the row and can attach it to root. It delegates using the default binding
     * component.
     */
    @NonNull
    public static ItemHistoricReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The shared inflate path. inflateInternal resolves the layout id and returns the binding that
     * matches the layout.
     */
    @NonNull
    @Deprecated
    public static ItemHistoricReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHistoricReportBinding>inflateInternal(inflater, R.layout.item_historic_report, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, passing null and false, so layout params that depend on a parent
     * are not applied.
     */
    @NonNull
    public static ItemHistoricReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHistoricReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemHistoricReportBinding>inflateInternal(inflater, R.layout.item_historic_report, null, false, component);
    }

    /**
     * Wraps an already inflated view. This needs the view to come from item_historic_report.
     */
    public static ItemHistoricReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails if the view was inflated from a different layout.
     */
    @Deprecated
    public static ItemHistoricReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHistoricReportBinding)bind(component, view, R.layout.item_historic_report);
    }}
