/*
 * Pushes a HistoricViewModel's sanction record and network response into the sanction detail
 * views. The constructor maps the view tree into a 27-slot array, hands the slots to the parent as
 * typed views and calls invalidateAll to schedule a first full pass. setViewModel and the LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits and redoes only the reads and view updates the set bits select. Each write
 * of mDirtyFlags after construction holds the lock on this binding.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class ScreenHistorySanctionDetailBindingImpl extends ScreenHistorySanctionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 13 to 26 for views that have an id but no binding expression;
     * slots 0 to 12 hold the expression-bound views whose tags the constructor clears. For example
     * R.id.download lands in slot 26, the MaterialButton the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlePlate, 13);
        sViewsWithIds.put(R.id.titleZone, 14);
        sViewsWithIds.put(R.id.titleCity, 15);
        sViewsWithIds.put(R.id.titleZoneCode, 16);
        sViewsWithIds.put(R.id.titleAddress, 17);
        sViewsWithIds.put(R.id.image, 18);
        sViewsWithIds.put(R.id.titleReportType, 19);
        sViewsWithIds.put(R.id.separator1, 20);
        sViewsWithIds.put(R.id.titleDateReport, 21);
        sViewsWithIds.put(R.id.titleLimitCancel, 22);
        sViewsWithIds.put(R.id.separator2, 23);
        sViewsWithIds.put(R.id.titleCancelValue, 24);
        sViewsWithIds.put(R.id.titlePayDate, 25);
        sViewsWithIds.put(R.id.download, 26);
    }

    /**
     * 27 is the slot count: 13 expression-bound views plus the 14 id entries above.
     */
    public ScreenHistorySanctionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * 2 is the number of LiveData slots: 0 for response and 1 for sanction, matching
     * updateLiveDataRegistration and onFieldChange. Each index must line up with the parent
     * constructor's parameter order; a wrong one throws ClassCastException or wires a field to the
     * wrong view, e.g. description must come from slot 8.
     */
    private ScreenHistorySanctionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings relied on to find the expression-bound views.
        this.description.setTag(null);
        this.mainContainer.setTag(null);
        this.pgbLoading.setTag(null);
        this.valueAddress.setTag(null);
        this.valueCancelValue.setTag(null);
        this.valueCity.setTag(null);
        this.valueDateReport.setTag(null);
        this.valueLimitCancel.setTag(null);
        this.valuePayDAte.setTag(null);
        this.valuePlate.setTag(null);
        this.valueTypeReport.setTag(null);
        this.valueZone.setTag(null);
        this.valueZoneCode.setTag(null);
        // Records this binding on the root view so a lookup of the binding from the root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dalsavik.driver.ui.section.historic.HistoricViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsavik.driver.ui.section.historic.HistoricViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResponse((androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelSanction((androidx.lifecycle.MutableLiveData<com.dalsavik.driver.model.api.Sanction_old>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResponse(androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>> ViewModelResponse, int fieldId) {
        // LiveData reports with field id 0; only bit 0 is set, and since 0x1 & 0xe is 0 the next
        // pass refreshes the progress bar without touching the sanction texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSanction(androidx.lifecycle.MutableLiveData<com.dalsavik.driver.model.api.Sanction_old> ViewModelSanction, int fieldId) {
        // Bit 1 only; 0x2 & 0xd is 0, so a new sanction value redraws the texts and dates but
        // leaves the progress bar alone.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts null, so a missing view model, LiveData or sanction value reaches the
        // views and adapters as null.
        java.util.Date viewModelSanctionSanctionDate = null;
        com.dalsavik.driver.ui.section.historic.HistoricViewModel viewModel = mViewModel;
        java.lang.String viewModelSanctionSanctionTypeDes = null;
        androidx.lifecycle.LiveData<com.dalsavik.driver.network.networkadapter.NetworkResponse<java.lang.Object, java.lang.Object>> viewModelResponse = null;
        com.dalsavik.driver.network.networkadapter.NetworkResponse viewModelResponseValue = null;
        java.lang.String viewModelSanctionAreaType = null;
        java.lang.String viewModelSanctionShowCancelationCost = null;
        java.lang.String viewModelSanctionSanctionType = null;
        java.lang.String viewModelSanctionCityName = null;
        androidx.lifecycle.MutableLiveData<com.dalsavik.driver.model.api.Sanction_old> viewModelSanction = null;
        java.lang.String viewModelSanctionAreaCode = null;
        com.dalsavik.driver.model.api.Sanction_old viewModelSanctionValue = null;
        java.lang.String viewModelSanctionAddress = null;
        java.util.Date viewModelSanctionCancellationDeadline = null;
        java.util.Date viewModelSanctionCancellationPaymentDate = null;
        java.lang.String viewModelSanctionLicensePlate = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.response
                            viewModelResponse = viewModel.getResponse();
                        }
                        // Runs even when the model is null so the slot's old observer is dropped;
                        // given a LiveData it starts observing that object.
                        updateLiveDataRegistration(0, viewModelResponse);


                        if (viewModelResponse != null) {
                            // read viewModel.response.getValue()
                            viewModelResponseValue = viewModelResponse.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sanction
                            viewModelSanction = viewModel.getSanction();
                        }
                        // Same for slot 1; after this call a change to the sanction value reaches
                        // onChangeViewModelSanction.
                        updateLiveDataRegistration(1, viewModelSanction);


                        if (viewModelSanction != null) {
                            // read viewModel.sanction.getValue()
                            viewModelSanctionValue = viewModelSanction.getValue();
                        }


                        // All sanction fields come from one value snapshot; without a value every
                        // field stays null.
                        if (viewModelSanctionValue != null) {
                            // read viewModel.sanction.value.sanctionDate
                            viewModelSanctionSanctionDate = viewModelSanctionValue.getSanctionDate();
                            // read viewModel.sanction.value.areaType
                            viewModelSanctionAreaType = viewModelSanctionValue.getAreaType();
                            // read viewModel.sanction.value.showCancelationCost()
                            viewModelSanctionShowCancelationCost = viewModelSanctionValue.showCancelationCost();
                            // read viewModel.sanction.value.sanctionType
                            viewModelSanctionSanctionType = viewModelSanctionValue.getSanctionType();
                            // read viewModel.sanction.value.cityName
                            viewModelSanctionCityName = viewModelSanctionValue.getCityName();
                            // read viewModel.sanction.value.sanctionTypeDes
                            viewModelSanctionSanctionTypeDes = viewModelSanctionValue.getSanctionTypeDes();
                            // read viewModel.sanction.value.areaCode
                            viewModelSanctionAreaCode = viewModelSanctionValue.getAreaCode();
                            // read viewModel.sanction.value.address
                            viewModelSanctionAddress = viewModelSanctionValue.getAddress();
                            // read viewModel.sanction.value.cancellationDeadline
                            viewModelSanctionCancellationDeadline = viewModelSanctionValue.getCancellationDeadline();
                            // read viewModel.sanction.value.cancellationPaymentDate
                            viewModelSanctionCancellationPaymentDate = viewModelSanctionValue.getCancellationPaymentDate();
                            // read viewModel.sanction.value.licensePlate
                            viewModelSanctionLicensePlate = viewModelSanctionValue.getLicensePlate();
                        }
                }
        }
        // Plain texts go through TextViewBindingAdapter.setText, the three dates go as
        // java.util.Date to the dateTime adapter, and the cancellation cost shows the string from
        // showCancelationCost().
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelSanctionSanctionTypeDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueAddress, viewModelSanctionAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueCancelValue, viewModelSanctionShowCancelationCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueCity, viewModelSanctionCityName);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.dateTime(this.valueDateReport, viewModelSanctionSanctionDate);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.dateTime(this.valueLimitCancel, viewModelSanctionCancellationDeadline);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.dateTime(this.valuePayDAte, viewModelSanctionCancellationPaymentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePlate, viewModelSanctionLicensePlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTypeReport, viewModelSanctionSanctionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueZone, viewModelSanctionAreaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueZoneCode, viewModelSanctionAreaCode);
        }
        // Passes the response value itself, possibly null, to bindLoadingIsGone.
        if ((dirtyFlags & 0xdL) != 0) {

            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindLoadingIsGone(this.pgbLoading, viewModelResponseValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.response
        flag 1 (0x2L): viewModel.sanction
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
