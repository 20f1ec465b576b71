/*
 * Declares the base binding for a sanction list row. It includes a BlurView, two image views, a
 * nested LinearLayout and text views, plus a bindable Sanction item and a click listener whose
 * setters a subclass supplies. Every inflate and bind overload resolves to the item_list_sanction
 * layout, and those without a component use DataBindingUtil's default component.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.Sanction;

import eightbitlab.com.blurview.BlurView;

public abstract class ItemListSanctionBinding extends ViewDataBinding {

    @NonNull
    public final TextView areaAddress;
    @NonNull
    public final TextView areaName;
    /**
     * A view type from the BlurView library. Inflating the layout needs that library on the
     * classpath.
     */
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final TextView city;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imgIconZone;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView parkingStarted;
    /**
     * Exposed through getItem. Only the subclass setter changes it and schedules a rebind.
     */
    @Bindable
    protected Sanction mItem;
    /**
     * Kept for the subclass, which decides which view receives it during binding.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The order of these view arguments must line up with the mapped slots the subclass passes, or
     * the fields would refer to the wrong views.
     */
    protected ItemListSanctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView areaAddress, TextView areaName, BlurView blurView, TextView city,
        ImageView imageView, ImageView imgIconZone, LinearLayout mainLayout,
        TextView parkingStarted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaAddress = areaAddress;
        this.areaName = areaName;
        this.blurView = blurView;
        this.city = city;
        this.imageView = imageView;
        this.imgIconZone = imgIconZone;
        this.mainLayout = mainLayout;
        this.parkingStarted = parkingStarted;
    }

    /**
     * Left abstract so the subclass can store the Sanction item and mark the views that depend on
     * it as dirty.
     */
    public abstract void setItem(@Nullable Sanction item);

    @Nullable
    public Sanction getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates under root, optionally attaching, using the default binding component.
     */
    @NonNull
    public static ItemListSanctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here. inflateInternal returns the binding type registered for
     * item_list_sanction.
     */
    @NonNull
    @Deprecated
    public static ItemListSanctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListSanctionBinding>inflateInternal(inflater, R.layout.item_list_sanction, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attach, so the caller must add the root view itself.
     */
    @NonNull
    public static ItemListSanctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSanctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListSanctionBinding>inflateInternal(inflater, R.layout.item_list_sanction, null, false, component);
    }

    /**
     * Wraps an existing view, which must be inflated from item_list_sanction.
     */
    public static ItemListSanctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws if the view belongs to a different layout.
     */
    @Deprecated
    public static ItemListSanctionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListSanctionBinding)bind(component, view, R.layout.item_list_sanction);
    }}
