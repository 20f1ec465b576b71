/*
 * Concrete binding for item_report: it collects the inflated views into slots, tracks which of the
 * item and listener changed with bit flags, and in executeBindings copies five Sanction_old
 * strings into text views and sets the root's click listener. Setters and invalidateAll set bits
 * under the object's lock and request a rebind; executeBindings takes and clears the bits and
 * updates only the views whose inputs changed.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.Sanction_old;

public class ItemReportBindingImpl extends ItemReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids but no bound expressions, with their slot in the bindings array: titleCar
        // is 6 and titleCancel is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleCar, 6);
        sViewsWithIds.put(R.id.titleCancel, 7);
    }

    /**
     * Bits: 0x1 item changed, 0x2 listener changed, 0x4 rebind everything; starting at -1 sets
     * every bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemReportBindingImpl(
            @Nullable DataBindingComponent bindingComponent, 
            @NonNull View root) {
        // Collects 8 views: slot 0 is the root layout, 1 to 5 are the bound text views, 6 and 7
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemReportBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        super(
            bindingComponent, 
            root, 
            0,
            (TextView) bindings[4], 
            (TextView) bindings[5], 
            (TextView) bindings[1], 
            (TextView) bindings[7], 
            (TextView) bindings[6], 
            (TextView) bindings[2], 
            (TextView) bindings[3]
        );

        // Only bound views and the root get their tags cleared; the two title views are left as
        // they are.
        this.cancel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.money.setTag(null);
        this.plate.setTag(null);
        this.titleZone.setTag(null);
        this.zone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x4 alone suffices because both masks in
            // executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // Binding variable ids: 3 = item, 1 = clickListener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false without throwing; a known id with a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((Sanction_old) variable);
        } else if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable Sanction_old Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, 
            @Nullable Object object, 
            int fieldId) {

        // With a local field count of 0 there are no observed fields, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter running during this pass sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        
        Sanction_old item = mItem;
        android.view.View.OnClickListener clickListener = mClickListener;

        java.lang.String itemShowCostSantion = null;
        java.lang.String itemAreaType = null;
        java.lang.String itemLicensePlate = null;
        java.lang.String itemShowCancelDeadLine = null;
        java.lang.String itemAreaCode = null;

        // 0x5 means item changed or full rebind; after setItem alone the flags are 0x1, so this
        // block runs while the 0x6 check fails and the listener is untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the five strings stay null and each text view is cleared.
                if (item != null) {
                    // read item.showCostSantion()
                    itemShowCostSantion = item.showCostSantion();
                    // read item.getAreaType()
                    itemAreaType = item.getAreaType();
                    // read item.getLicensePlate()
                    itemLicensePlate = item.getLicensePlate();
                    // read item.showCancelDeadLine()
                    itemShowCancelDeadLine = item.showCancelDeadLine();
                    // read item.getAreaCode()
                    itemAreaCode = item.getAreaCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, itemShowCancelDeadLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.money, itemShowCostSantion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plate, itemLicensePlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleZone, itemAreaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zone, itemAreaCode);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener removes any earlier click listener from the root layout.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
