/*
 * Implements the parking search binding by keeping its views in step with the view model.
 * mapBindings fills a six-slot view array that the constructor unpacks into the parent's fields.
 * Changes reach the binding through setViewModel or through LiveData observers on the model's
 * response and btSearch; each one sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits, reads only what they call for, and passes one boolean about the
 * progress bar to bindIsGone.
 */
package com.dalsavik.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class FragmentParkingSearchBindingImpl extends FragmentParkingSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lottieContainer, 2);
        sViewsWithIds.put(R.id.scanButton, 3);
        sViewsWithIds.put(R.id.selectMapButton, 4);
        sViewsWithIds.put(R.id.manual, 5);
    }

    public FragmentParkingSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one more than the highest index used (5, manual).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentParkingSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match sViewsWithIds and the slots 0 and 1, or the casts below pick the
        // wrong views.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        // The two views mapped without an id entry have their tags reset once mapping has placed
        // them.
        this.mainContainer.setTag(null);
        this.pgbLoading.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the progress bar state is set before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so every earlier bit, including the all-ones start
                // value, becomes just the full-rebind bit, which the 0xf mask in executeBindings
                // still catches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: id of the viewModel variable
        if (5 == variableId) {
            setViewModel((com.dalsavik.driver.ui.section.parking.ParkingViewModel) variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsavik.driver.ui.section.parking.ParkingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model itself as replaced, which makes executeBindings reread both
            // LiveData sources from the new model.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 5, the viewModel variable, before the rebind runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the response LiveData and slot 1 is btSearch, the same numbers executeBindings
        // gives to updateLiveDataRegistration; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResponse((androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelBtSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResponse(androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>> ViewModelResponse, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets a dirty bit; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBtSearch, int fieldId) {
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
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsavik.driver.ui.section.parking.ParkingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>> viewModelResponse = null;
        com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object> viewModelResponseValue = null;
        boolean viewModelResponseTypeLoading = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBtSearch = null;
        boolean notViewModelBtSearch = false;
        boolean viewModelResponseTypeNotLoading = false;
        java.lang.Boolean viewModelBtSearchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtSearchGetValue = false;

        // 0xf covers response, btSearch, the model and full rebind, so a btSearch-only change
        // still rereads the response here.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.response
                    viewModelResponse = viewModel.getResponse();
                }
                // Points observer slot 0 at the current model's response, or at null when there is
                // no model.
                updateLiveDataRegistration(0, viewModelResponse);


                if (viewModelResponse != null) {
                    // read viewModel.response.getValue()
                    viewModelResponseValue = viewModelResponse.getValue();
                }


                // read viewModel.response.getValue() instanceof com.dalsavik.driver.network.networkadapter.NetworkResponse.Loading
                viewModelResponseTypeLoading = viewModelResponseValue instanceof com.dalsavik.driver.network.networkadapter.NetworkResponse.Loading;
            if((dirtyFlags & 0xfL) != 0) {
                // Sets 0x10 or 0x20 in the local copy to choose whether the btSearch block below
                // runs.
                if(viewModelResponseTypeLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read !(viewModel.response.getValue() instanceof com.dalsavik.driver.network.networkadapter.NetworkResponse.Loading)
                viewModelResponseTypeNotLoading = !viewModelResponseTypeLoading;
        }

        // While the response is Loading this block is skipped, so btSearch is not read and its
        // slot-1 registration stays as it was.
        if ((dirtyFlags & 0x20L) != 0) {



                if (viewModel != null) {
                    // read viewModel.btSearch
                    viewModelBtSearch = viewModel.getBtSearch();
                }
                updateLiveDataRegistration(1, viewModelBtSearch);


                if (viewModelBtSearch != null) {
                    // read viewModel.btSearch.getValue()
                    viewModelBtSearchGetValue = viewModelBtSearch.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btSearch.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelBtSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtSearchGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btSearch.getValue())
                notViewModelBtSearch = !androidxDatabindingViewDataBindingSafeUnboxViewModelBtSearchGetValue;
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: response Loading gives false; not Loading with btSearch true gives false;
            // not Loading with btSearch false or null gives true.
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindIsGone(this.pgbLoading, viewModelResponseTypeNotLoading ? notViewModelBtSearch : false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.response
        0x2L: viewModel.btSearch
        0x4L: viewModel
        0x8L: full rebind
        0x10L: viewModel.response.getValue() is Loading
        0x20L: viewModel.response.getValue() is not Loading
    flag mapping end*/
}
