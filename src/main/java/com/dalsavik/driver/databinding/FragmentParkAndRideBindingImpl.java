/*
 * Concrete binding for the park-and-ride layout that pushes three values into views: the ticket's
 * area code into txtOverlay, the validation point's description into txtValidInfoSubtitle, and the
 * view model's loading LiveData into the included progress layout's visibility. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes only the views whose inputs
 * changed. The included progress binding is kept in step by forwarding invalidation, pending
 * checks, lifecycle owner and execution to it.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class FragmentParkAndRideBindingImpl extends FragmentParkAndRideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots cover every view this layout binds; slot 0 is the root, whose include of
        // view_progress_white fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"view_progress_white"},
            new int[] {4},
            new int[] {R.layout.view_progress_white});
        // Maps view ids to array slots; slots 1 and 2 do not appear here, as those two text views
        // are not looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_error, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.layout_framelayout, 8);
        sViewsWithIds.put(R.id.img_area, 9);
        sViewsWithIds.put(R.id.layout_validation_info, 10);
        sViewsWithIds.put(R.id.img_icon_map, 11);
        sViewsWithIds.put(R.id.btn_more_info, 12);
        sViewsWithIds.put(R.id.constraint_layout_red, 13);
        sViewsWithIds.put(R.id.txt_valid_limit, 14);
        sViewsWithIds.put(R.id.scanButton, 15);
        sViewsWithIds.put(R.id.btn_cancel, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentParkAndRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 17-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentParkAndRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the included progress binding
        // and slot 1 for the loading LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (bindings[3] != null) ? com.dalsavik.driver.databinding.ViewErrorBinding.bind((View) bindings[3]) : null
            , (com.dalsavik.driver.databinding.ViewProgressWhiteBinding) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the runtime used to locate these views during mapping, leaving their tag
        // free.
        this.mboundView0.setTag(null);
        this.txtOverlay.setTag(null);
        this.txtValidInfoSubtitle.setTag(null);
        // Registers the include so that a rebind it requests is routed through this binding.
        setContainedBinding(this.viewProgress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, and every mask tested in executeBindings (0x24,
                // 0x28, 0x32) contains it, so all three bound values are recomputed.
                mDirtyFlags = 0x20L;
        }
        viewProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending here too.
        if (viewProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 3, 4 and 5 are handled; any other id returns false so the caller can tell the
        // variable was not applied.
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.api.Ticket.ValidationPoint) variable);
        }
        else if (4 == variableId) {
            setTicket((com.dalsavik.driver.model.api.Ticket) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.dalsavik.driver.ui.section.parking.ParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalsavik.driver.model.api.Ticket.ValidationPoint Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is the item bit, tested through the 0x24 mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTicket(@Nullable com.dalsavik.driver.model.api.Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            // 0x8 is the ticket bit, tested through the 0x28 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dalsavik.driver.ui.section.parking.ParkingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 only reaches the 0x32 mask, so a new view model rereads isLoading and
            // re-registers its LiveData but leaves both text views alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner so LiveData used in its own expressions is observed on
        // the same lifecycle.
        viewProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of the contained binding or of the registered LiveData; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewProgress((com.dalsavik.driver.databinding.ViewProgressWhiteBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewProgress(com.dalsavik.driver.databinding.ViewProgressWhiteBinding ViewProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x2 so the next pass rereads the LiveData
        // value through the 0x32 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDescription = null;
        com.dalsavik.driver.model.api.Ticket.ValidationPoint item = mItem;
        java.lang.String ticketAreaCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.dalsavik.driver.model.api.Ticket ticket = mTicket;
        com.dalsavik.driver.ui.section.parking.ParkingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGetValue = null;

        // Example: after only setTicket the flags are 0x8; 0x8 & 0x24 is 0, so the description is
        // not reread and txtValidInfoSubtitle keeps its text, while 0x8 & 0x28 is non-zero and
        // txtOverlay is updated.
        if ((dirtyFlags & 0x24L) != 0) {



                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {



                if (ticket != null) {
                    // read ticket.areaCode
                    ticketAreaCode = ticket.getAreaCode();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                // With a null view model the LiveData stays null, which removes the observer in
                // slot 1 and sends a null visibility to the include.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Moves the observer in slot 1 to the current LiveData and drops any earlier one,
                // so later value changes reach onChangeViewModelIsLoading.
                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOverlay, ticketAreaCode);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtValidInfoSubtitle, itemDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The Boolean is null when there is no view model, no LiveData or no value yet.
            this.viewProgress.setIsVisible(viewModelIsLoadingGetValue);
        }
        // Runs the include's pending bindings after its visibility variable is set, so it shows
        // the new value in this same pass.
        executeBindingsOn(viewProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewProgress
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): item
        flag 3 (0x8L): ticket
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
