/*
 * Declares the base binding for a parking history row. It holds six text views and an icon, along
 * with a bindable Ticket item and a click listener, and a subclass supplies the setters that
 * schedule rebinding. Every inflate and bind overload ends at the item_list_historic layout, and
 * those without a component use DataBindingUtil's default component.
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
import com.dalsavik.driver.model.api.Ticket;

public abstract class ItemListHistoricBinding extends ViewDataBinding {

    @NonNull
    public final TextView areaAddress;
    @NonNull
    public final TextView areaName;
    @NonNull
    public final TextView areaType;
    @NonNull
    public final TextView city;
    @NonNull
    public final ImageView imgIconZone;
    @NonNull
    public final TextView parkingMinutes;
    @NonNull
    public final TextView parkingStarted;
    /**
     * Readable through getItem. It is changed only by the subclass setter, which marks the item
     * views dirty.
     */
    @Bindable
    protected Ticket mItem;
    /**
     * The subclass attaches this listener to the row's root when it binds.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The argument order must match the slot indices the subclass passes in. Putting them out of
     * order would swap which view each field points to.
     */
    protected ItemListHistoricBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView areaAddress, TextView areaName, TextView areaType, TextView city,
        ImageView imgIconZone, TextView parkingMinutes, TextView parkingStarted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaAddress = areaAddress;
        this.areaName = areaName;
        this.areaType = areaType;
        this.city = city;
        this.imgIconZone = imgIconZone;
        this.parkingMinutes = parkingMinutes;
        this.parkingStarted = parkingStarted;
    }

    public abstract void setItem(@Nullable Ticket item);

    @Nullable
    public Ticket getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates under root, optionally attaching, using the default component.
     */
    @NonNull
    public static ItemListHistoricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here. inflateInternal builds the binding class that matches
     * item_list_historic.
     */
    @NonNull
    @Deprecated
    public static ItemListHistoricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListHistoricBinding>inflateInternal(inflater, R.layout.item_list_historic, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attach, so no layout params from a parent are applied.
     */
    @NonNull
    public static ItemListHistoricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListHistoricBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListHistoricBinding>inflateInternal(inflater, R.layout.item_list_historic, null, false, component);
    }

    /**
     * Binds an existing view, which must come from item_list_historic for the cast in the next
     * overload to succeed.
     */
    public static ItemListHistoricBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws ClassCastException if the view's layout produces a different binding type.
     */
    @Deprecated
    public static ItemListHistoricBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListHistoricBinding)bind(component, view, R.layout.item_list_historic);
    }}
