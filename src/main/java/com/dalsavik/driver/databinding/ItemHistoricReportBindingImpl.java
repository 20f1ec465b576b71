/*
 * Fills the historic report row from a Sanction_old item. The cost, plate and zone texts come from
 * the item, and the click listener goes on the root. Setters record dirty bits, with 0x1 for the
 * item, 0x2 for the listener and 0x4 for a full refresh. executeBindings reads and clears those
 * bits and rewrites only the affected views. The title views and the cancel text are mapped by id
 * but never written here.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class ItemHistoricReportBindingImpl extends ItemHistoricReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleCar, 4);
        sViewsWithIds.put(R.id.titleZone, 5);
        sViewsWithIds.put(R.id.titleCancel, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemHistoricReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into 8 slots: 4 bound views plus 4 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to the base fields as follows. plate is 1, zone is 2, money is 3, titleCar is 4,
     * titleZone is 5, titleCancel is 6 and cancel is 7. Only the bound views, money, plate, zone
     * and the root, have their tags cleared.
     */
    private ItemHistoricReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.money.setTag(null);
        this.plate.setTag(null);
        this.zone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A value of 0x4 fits both the 0x5 and 0x6 masks, so the next pass writes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 means the item and id 1 means the click listener. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.api.Sanction_old) variable);
        }
        else if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x1 causes only the three text views to be rebound. The listener is left
     * untouched.
     */
    public void setItem(@Nullable com.dalsavik.driver.model.api.Sanction_old Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is covered only by the 0x6 mask.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are swapped to 0 under the lock, so a setter that runs during binding schedules
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsavik.driver.model.api.Sanction_old item = mItem;
        java.lang.String itemShowCostSantion = null;
        java.lang.String itemAreaType = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String itemLicensePlate = null;

        // For a null item all three strings stay null and are still written. The texts are
        // therefore cleared rather than left from an earlier item.
        if (((dirtyFlags & 0x5L) != 0) && (item != null)) {
                // read item.showCostSantion()
                itemShowCostSantion = item.showCostSantion();
                // read item.areaType
                itemAreaType = item.getAreaType();
                // read item.licensePlate
                itemLicensePlate = item.getLicensePlate();
        }
        // Also runs after invalidateAll, so a null listener is written out and any earlier one is
        // removed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.money, itemShowCostSantion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plate, itemLicensePlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zone, itemAreaType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
