/*
 * Fills a parking history row from a Ticket. It writes five texts, colours the minutes text
 * green-or-red by time status, and puts the click listener on the root. Setters record dirty bits,
 * with 0x1 for the ticket, 0x2 for the listener and 0x4 for a full refresh, and then request a
 * rebind. executeBindings reads and clears those bits, then rewrites only the affected views. The
 * zone icon is mapped by id but not written.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class ItemListHistoricBindingImpl extends ItemListHistoricBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_icon_zone, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemListHistoricBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree into 8 slots: the root, six bound texts and one view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping: areaName is 1, areaType is 2, areaAddress is 3, city is 4, parkingStarted is
     * 5, parkingMinutes is 6 and imgIconZone is 7. Every bound view has its tag cleared. The icon,
     * which has no binding expression, keeps its tag.
     */
    private ItemListHistoricBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.areaAddress.setTag(null);
        this.areaName.setTag(null);
        this.areaType.setTag(null);
        this.city.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parkingMinutes.setTag(null);
        this.parkingStarted.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 hits both masks, so the next pass writes the texts, the colour and the listener.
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
     * Id 3 takes the ticket and id 1 takes the listener. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.api.Ticket) variable);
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
     * Sets bit 0x1, which only the 0x5 mask tests, so the listener is not rewritten.
     */
    public void setItem(@Nullable com.dalsavik.driver.model.api.Ticket Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which is caught only by the 0x6 mask.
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
     * The flags are swapped to 0 under the lock, so a change made during this pass is kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsavik.driver.model.api.Ticket item = mItem;
        java.lang.String itemShowIsInTime = null;
        java.lang.String itemCityName = null;
        java.lang.String itemAreaShortName = null;
        java.lang.String itemAreaCode = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        int colorOkColorKo = 0;
        boolean itemIsInTime = false;
        java.lang.String itemAreaAddress = null;
        java.lang.String itemShowHourFormat = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // For a null ticket every string stays null and isInTime stays false, so the texts are
            // cleared and the minutes show the state_ko colour.
            if (item != null) {
                // read item.showIsInTime()
                itemShowIsInTime = item.showIsInTime();
                // read item.cityName
                itemCityName = item.getCityName();
                // read item.areaShortName
                itemAreaShortName = item.getAreaShortName();
                // read item.areaCode
                itemAreaCode = item.getAreaCode();
                // read item.isInTime()
                itemIsInTime = item.isInTime();
                // read item.areaAddress
                itemAreaAddress = item.getAreaAddress();
                // read item.showHourFormat()
                itemShowHourFormat = item.showHourFormat();
            }
            // Records the chosen branch in the local flags. Only the 0x5 and 0x6 masks are read
            // afterwards.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsInTime) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.isInTime() ? @color/state_ok : @color/state_ko
                colorOkColorKo = ((itemIsInTime) ? (getColorFromResource(parkingMinutes, R.color.state_ok)) : (getColorFromResource(parkingMinutes, R.color.state_ko)));
        }
        // Bit 0x2 or 0x4 sets the listener, including null, on the root.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        // areaName shows the ticket's areaCode and areaType shows its areaShortName. Reordering
        // these calls would not change the output, since each writes a different view.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaAddress, itemAreaAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaName, itemAreaCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaType, itemAreaShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, itemCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingMinutes, itemShowIsInTime);
            this.parkingMinutes.setTextColor(colorOkColorKo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingStarted, itemShowHourFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
