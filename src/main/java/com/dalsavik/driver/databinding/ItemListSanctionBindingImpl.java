/*
 * Binds one sanction list row. It holds a Sanction item and a click listener and records which of
 * them changed as bits in mDirtyFlags. The setters and invalidateAll only set bits and request a
 * rebind. executeBindings then reads and clears the bits under the object lock. It refreshes the
 * texts, the status icon, the status background and the amount when the item bit or the
 * full-refresh bit is set. It reattaches the listener on both clickable layouts when the listener
 * bit or the full-refresh bit is set.
 */
package com.dalsavik.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class ItemListSanctionBindingImpl extends ItemListSanctionBinding  {

    /**
     * Null because this row has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are listed here so mapBindings still
        // places them in the bindings array: the icon zone at slot 11 and the blur view at slot
        // 12, after slots 0 to 10 for the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon_zone, 11);
        sViewsWithIds.put(R.id.blurView, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final android.widget.TextView boundStatusText;
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundConstraintLayout;
    @NonNull
    private final android.widget.TextView boundAmountText;
    /**
     * Bit 0x1 marks a new item, 0x2 a new click listener and 0x4 a full refresh. The -1L start
     * value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemListSanctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns a 13-slot array whose indexes
        // are the ones read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemListSanctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no observable fields, which is why
        // onFieldChange has nothing to handle. Slots 4, 3, 12, 5, 8, 11, 1 and 6 fill the
        // superclass's view fields in its parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (eightbitlab.com.blurview.BlurView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.areaAddress.setTag(null);
        this.areaName.setTag(null);
        this.city.setTag(null);
        this.imageView.setTag(null);
        this.mainLayout.setTag(null);
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.boundFrameLayout.setTag(null);
        this.boundStatusText = (android.widget.TextView) bindings[10];
        this.boundStatusText.setTag(null);
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[2];
        this.boundLinearLayout.setTag(null);
        this.boundConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.boundConstraintLayout.setTag(null);
        this.boundAmountText = (android.widget.TextView) bindings[9];
        this.boundAmountText.setTag(null);
        this.parkingStarted.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then marks a full
        // refresh so that the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 on its own matches both the 0x5 and 0x6 masks in
                // executeBindings, so this one bit refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one set by a setter after the last executeBindings,
            // means the views do not yet show the current values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 1 are the values the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.api.Sanction) variable);
        }
        else if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalsavik.driver.model.api.Sanction Item) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // This follows the same pattern as setItem, using bit 0x2. A listener change alone leaves
        // texts and drawables untouched, because 0x2 & 0x5 is 0.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields, so no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during binding
        // sets fresh bits. hasPendingBindings reports those bits and the next pass handles them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass uses one item and one listener.
        com.dalsavik.driver.model.api.Sanction item = mItem;
        android.view.View.OnClickListener listener = mClickListener;
        java.lang.Double itemCostSanction = null;
        java.lang.String itemShowHourFormat = null;
        java.lang.String itemAreaCode = null;
        java.lang.String itemAddress = null;
        java.lang.String itemCurrency = null;
        java.lang.String itemCityName = null;
        int amountVisibility = 0;
        java.lang.String statusText = null;
        android.graphics.drawable.Drawable statusIcon = null;
        android.graphics.drawable.Drawable statusBackground = null;

        // Example: setItem on a clean binding leaves flags 0x1. 0x1 & 0x5 is 0x1, so this branch
        // runs, while 0x1 & 0x6 is 0, so the listener block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Boolean itemIsProcessed = null;
            java.lang.Boolean itemIsRevocked = null;
            // With a null item every value stays null, and safeUnbox turns the null Booleans into
            // false. The row then takes the pending branch below with the amount visible.
            if (item != null) {
                itemIsProcessed = item.isProcessed();
                itemCityName = item.getCityName();
                itemCostSanction = item.getCostSanction();
                itemAreaCode = item.getAreaCode();
                itemShowHourFormat = item.showHourFormat();
                itemCurrency = item.getCurrency();
                itemIsRevocked = item.isRevocked();
                itemAddress = item.getAddress();
            }
            boolean processed = ViewDataBinding.safeUnbox(itemIsProcessed);
            boolean revoked = ViewDataBinding.safeUnbox(itemIsRevocked);
            // Visibility depends on revoked alone. An item that is both processed and revoked
            // shows the processed status but still hides the amount.
            amountVisibility = revoked ? android.view.View.GONE : android.view.View.VISIBLE;

            // processed wins over revoked, revoked wins over the paid state
            if (processed) {
                statusText = boundStatusText.getResources().getString(R.string.sanction_processed);
                statusIcon = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_processed);
                statusBackground = AppCompatResources.getDrawable(boundConstraintLayout.getContext(), R.drawable.background_sanctions_processed);
            } else if (revoked) {
                statusText = boundStatusText.getResources().getString(R.string.sanction_revoked);
                statusIcon = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_close_white);
                statusBackground = AppCompatResources.getDrawable(boundConstraintLayout.getContext(), R.drawable.background_sanctions_revoked);
            } else {
                // isPaid is read only when the item is neither processed nor revoked. A null item
                // or a null result gives false, which selects the pending text, the unpaid icon
                // and the unpaid background.
                boolean paid = ViewDataBinding.safeUnbox(item != null ? item.isPaid() : null);
                statusText = boundStatusText.getResources().getString(paid ? R.string.sanction_payed : R.string.sanction_pending);
                statusIcon = AppCompatResources.getDrawable(imageView.getContext(), paid ? R.drawable.ic_payed : R.drawable.ic_unpayed);
                statusBackground = AppCompatResources.getDrawable(boundConstraintLayout.getContext(),
                        paid ? R.drawable.background_sanctions_payed : R.drawable.background_sanctions_unpayed);
            }
        }
        // The values computed above are applied together. When the item is null, its null values
        // are passed on to the adapters as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaAddress, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaName, itemAreaCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, itemCityName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, statusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundStatusText, statusText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundConstraintLayout, statusBackground);
            this.boundAmountText.setVisibility(amountVisibility);
            // Runs even when the amount view is GONE, so its content already matches the item if a
            // later item is not revoked.
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.loadAmount(this.boundAmountText, itemCostSanction, itemCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingStarted, itemShowHourFormat);
        }
        // Mask 0x6 covers the listener bit and the full-refresh bit. Both layouts get the same
        // listener, and a null listener removes the earlier one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mainLayout.setOnClickListener(listener);
            this.boundLinearLayout.setOnClickListener(listener);
        }
    }
}
