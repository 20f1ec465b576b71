/*
 * Implements the country picker row binding with a bitmask of dirty flags. Each setter stores its
 * value, sets its flag and requests a rebind. Later, executeBindings takes and clears the mask and
 * updates only the views whose inputs changed. Bit 0x1 stands for the click listener, 0x2 for the
 * item, and 0x4 for invalidateAll, which forces both to refresh.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCountryPickerBindingImpl extends ItemCountryPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id lookups are declared, so view mapping relies only on
        // the layout's own tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCountryPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views into an array: the root LinearLayout at index 0, the icon at 1, and the
        // title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCountryPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, which matches onFieldChange ignoring all changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The three tags are cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.rowIcon.setTag(null);
        this.rowTitle.setTag(null);
        setRootTag(root);
        // Invalidating in the constructor ensures the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit. Because both masks in executeBindings include it (0x6 and
                // 0x5), the whole row is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; the check runs under the lock that the setters
            // and executeBindings also use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setItem((com.dalsavik.driver.model.appuse.Country) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.dalsavik.driver.model.appuse.Country Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setter that runs during the binding
        // pass therefore marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // item
        com.dalsavik.driver.model.appuse.Country item = mItem;
        // item.getFlag()
        int itemFlag = 0;
        // item.getName()
        java.lang.String itemName = null;

        // Mask 0x6 covers the item bit and the invalidate-all bit. With a null item, itemFlag
        // stays 0 and itemName stays null, and those values are still applied.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                itemName = item.getName();
                itemFlag = item.getFlag();
            }
        }
        // Mask 0x5 covers the listener bit and invalidate-all. After only setItem, the flags are
        // 0x2, and 0x2 & 0x5 equals 0, so the listener is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The icon and title are written together, since both come from the same item.
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindImageFromId(this.rowIcon, itemFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTitle, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
