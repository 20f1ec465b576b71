/*
 * Binds one Sanction item onto a detail screen's text views, button and limit row, plus an
 * included progress layout. Setting the item, or invalidating everything, raises bits in a
 * dirty-flag mask and schedules a rebind. executeBindings then snapshots and clears that mask,
 * reads every item field once when bit 0x2 or 0x4 is set, and writes the values to the views.
 * Changes reported by the included progress binding raise bit 0x1, which only re-runs that child's
 * bindings. The mask is touched only inside synchronized(this).
 */
package com.dalsavik.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavik.driver.R;

public class FragmentSanctionDetailBindingImpl extends FragmentSanctionDetailBinding {

    /**
     * Describes the layouts pulled in by include tags; the static block sizes it for 20 binding
     * slots, the same count that mapBindings receives in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Slot 0, the root container, includes view_progress_white, and that included binding
        // lands in slot 18 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"view_progress_white"},
            new int[] {18},
            new int[] {com.dalsavik.driver.R.layout.view_progress_white});
        // Views that have an id but no bound expression still get slots so the constructor can
        // reach them: the toolbar goes to slot 17 and the transparent progress bar to slot 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalsavik.driver.R.id.toolbar, 17);
        sViewsWithIds.put(com.dalsavik.driver.R.id.progress_transparent, 19);
    }

    public FragmentSanctionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns an array of 20 views indexed
        // by slot, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSanctionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the included progress binding,
        // handled as local field 0 in onFieldChange. Slot 17 holds the included toolbar's root
        // view, so it is wrapped in its own binding, or passed as null when the layout lacks it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , bindings[17] != null ? com.dalsavik.driver.databinding.ToolbarWhiteCloseBinding.bind((View) bindings[17]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.dalsavik.driver.databinding.ViewProgressWhiteBinding) bindings[18]
            );
        // Clears the tag on each bound view, which held the marker mapBindings used to find that
        // view.
        this.areaAddress.setTag(null);
        this.areaCity.setTag(null);
        this.areaCode.setTag(null);
        this.areaTimetable.setTag(null);
        this.areaType.setTag(null);
        this.btnSearchSanction.setTag(null);
        this.layoutLimit.setTag(null);
        this.mainContainer.setTag(null);
        this.sanctionCancelable.setTag(null);
        this.sanctionCancelationAmount.setTag(null);
        this.sanctionDate.setTag(null);
        this.sanctionLimit.setTag(null);
        this.sanctionPaymentDate.setTag(null);
        this.sanctionValue.setTag(null);
        this.timeParking.setTag(null);
        this.vehiclePlate.setTag(null);
        this.vehicleType.setTag(null);
        // Registers the included progress binding as a child so that its rebinding follows this
        // one.
        setContainedBinding(this.viewProgress);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first executeBindings pass to write every view, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone already makes executeBindings refresh
                // every item view, and it also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated separately because its views are refreshed only by its own
        // bindings, which run at the end of executeBindings.
        viewProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit set or the included progress binding still has
     * work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the item; any other id returns false so the caller knows this layout
        // has no such variable.
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.api.Sanction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalsavik.driver.model.api.Sanction Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item as changed; through the 0x6 mask in executeBindings it
            // triggers a full reread of the item's fields.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's item property, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included progress layout observes with the same lifecycle owner as this
        // one.
        viewProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included progress binding registered in the constructor; returning
        // true asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewProgress((com.dalsavik.driver.databinding.ViewProgressWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewProgress(com.dalsavik.driver.databinding.ViewProgressWhiteBinding ViewProgress, int fieldId) {
        // Field id 0 means all properties of the child changed, and only then is bit 0x1 raised;
        // other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setItem arriving during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSanctionCancelationAmountString = null;
        int colorSanctionCancelable = 0;
        java.lang.String itemCode = null;
        java.lang.String itemSanctionTypeDescription = null;
        // The item is read once into a local so that every view in this pass reflects the same
        // object even if setItem runs concurrently.
        com.dalsavik.driver.model.api.Sanction item = mItem;
        boolean itemIsSanctionPaid = false;
        java.lang.String itemLicensePlate = null;
        java.lang.String itemAreaType = null;
        java.lang.String itemAreaCity = null;
        int viewGoneItemSanctionPaid = 0;
        java.lang.String textSanctionCancelable = null;
        java.lang.String itemSanctionTypeName = null;
        java.lang.Boolean itemSanctionIsCancelable = null;
        boolean itemSanctionIsCancelableUnboxed = false;
        java.lang.String itemAreaCode = null;
        java.lang.String itemSanctionCancelDeadLineString = null;
        java.lang.String itemShowHourFormat = null;
        java.lang.String itemShowPaymentDateFormat = null;
        java.lang.String itemAreaAddress = null;
        java.lang.String itemSanctionCost = null;

        // Bits 0x2 (item set) and 0x4 (invalidate all) both select this block, so a pass raised
        // only by bit 0x1 skips it. When item is null the locals keep their defaults: every text
        // is set to null, isSanctionPaid counts as false and isCancellable as false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.sanctionTypeDescription
                    itemSanctionTypeDescription = item.getSanctionTypeDescription();
                    // read item.cityName
                    itemAreaCity = item.getCityName();
                    // read item.licensePlate
                    itemLicensePlate = item.getLicensePlate();
                    // read item.areaCode
                    itemAreaCode = item.getAreaCode();
                    // read item.code
                    itemCode = item.getCode();
                    // read item.sanctionTypeName
                    itemSanctionTypeName = item.getSanctionTypeName();
                    // read item.showPaymentDateFormat()
                    itemShowPaymentDateFormat = item.showPaymentDateFormat();
                    // read item.showCost()
                    itemSanctionCost = item.showCost();
                    // read item.address
                    itemAreaAddress = item.getAddress();
                    // read item.isSanctionPaid()
                    itemIsSanctionPaid = item.isSanctionPaid();
                    // read item.isCancellable
                    itemSanctionIsCancelable = item.isCancellable();
                    // read item.areaType
                    itemAreaType = item.getAreaType();
                    // read item.showCancelationCost()
                    itemSanctionCancelationAmountString = item.showCancelationCost();
                    // read item.showHourFormat()
                    itemShowHourFormat = item.showHourFormat();
                    // read item.showCancelDeadLine()
                    itemSanctionCancelDeadLineString = item.showCancelDeadLine();
                }
        // The bits ORed here go only into the local copy and record which branch was taken; they
        // are never written back to mDirtyFlags.
        if((dirtyFlags & 0x6L) != 0) {
            if(itemIsSanctionPaid) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


            // read item.isSanctionPaid() ? View.GONE : View.VISIBLE
            viewGoneItemSanctionPaid = itemIsSanctionPaid ? android.view.View.GONE : android.view.View.VISIBLE;
            // read androidx.databinding.ViewDataBinding.safeUnbox(item.isCancellable)
            itemSanctionIsCancelableUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemSanctionIsCancelable);
            // safeUnbox turns a null isCancellable into false. For example, Boolean.TRUE gives the
            // state_ok colour, the yes string and true for the limit row's visibility adapter,
            // while null or FALSE gives state_ko, the no string and false.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemSanctionIsCancelableUnboxed) {
                        dirtyFlags |= 0x110L;
                }
                else {
                        dirtyFlags |= 0x88L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(item.isCancellable) ? @color/state_ok : @color/state_ko
            colorSanctionCancelable = itemSanctionIsCancelableUnboxed ? getColorFromResource(sanctionCancelable, R.color.state_ok) : getColorFromResource(sanctionCancelable, R.color.state_ko);
            // read androidx.databinding.ViewDataBinding.safeUnbox(item.isCancellable) ? @string/yes : @string/no
            textSanctionCancelable = itemSanctionIsCancelableUnboxed ? sanctionCancelable.getResources().getString(R.string.yes) : sanctionCancelable.getResources().getString(R.string.no);
        }
        // Views are written only when the item changed or everything was invalidated, using the
        // values collected above.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaAddress, itemAreaAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaCity, itemAreaCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaCode, itemAreaCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaTimetable, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaType, itemSanctionTypeName);
            // A paid sanction hides the search button with GONE, freeing its space; an unpaid one,
            // or a null item, shows it.
            this.btnSearchSanction.setVisibility(viewGoneItemSanctionPaid);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.setVisibility(this.layoutLimit, itemSanctionIsCancelableUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionCancelable, textSanctionCancelable);
            // The colour was resolved from the sanctionCancelable view's own resources, as
            // state_ok or state_ko.
            this.sanctionCancelable.setTextColor(colorSanctionCancelable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionCancelationAmount, itemSanctionCancelationAmountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionDate, itemShowHourFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionLimit, itemSanctionCancelDeadLineString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionPaymentDate, itemShowPaymentDateFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sanctionValue, itemSanctionCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeParking, itemSanctionTypeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehiclePlate, itemLicensePlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleType, itemAreaType);
        }
        // Runs on every pass, so a rebind raised only by the progress child's bit 0x1 still
        // refreshes that child.
        executeBindingsOn(viewProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewProgress
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flags 3, 7 (0x8L, 0x80L): androidx.databinding.ViewDataBinding.safeUnbox(item.isCancellable) is false
        flags 4, 8 (0x10L, 0x100L): androidx.databinding.ViewDataBinding.safeUnbox(item.isCancellable) is true
        flag 5 (0x20L): item.isSanctionPaid() is false
        flag 6 (0x40L): item.isSanctionPaid() is true
    flag mapping end*/
}
