/*
 * Data-binding implementation for the sign-in layout, which binds no expressions to views. The
 * public constructor has mapBindings collect the root and 24 id'd views into a 25-slot array. The
 * private constructor hands those slots, cast to their types, to the superclass. invalidateAll
 * sets a dirty bit and requests a rebind, and executeBindings later only clears the bits. Only the
 * view model can be set, and setting it stores the reference without scheduling any rebind.
 */
package com.dalsavik.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class FragmentSigninBindingImpl extends FragmentSigninBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 24, with slot 0
     * left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.btnHelp, 3);
        sViewsWithIds.put(R.id.imgLogo, 4);
        sViewsWithIds.put(R.id.txtWelcome, 5);
        sViewsWithIds.put(R.id.layoutContent, 6);
        sViewsWithIds.put(R.id.mainContainer, 7);
        sViewsWithIds.put(R.id.phonePrefix, 8);
        sViewsWithIds.put(R.id.phoneNumber, 9);
        sViewsWithIds.put(R.id.viewSeparator, 10);
        sViewsWithIds.put(R.id.txtviewTos, 11);
        sViewsWithIds.put(R.id.submitButton, 12);
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.btnOpenSmsCode, 14);
        sViewsWithIds.put(R.id.mainContainerSms, 15);
        sViewsWithIds.put(R.id.btnBack, 16);
        sViewsWithIds.put(R.id.inputSMS1, 17);
        sViewsWithIds.put(R.id.inputSMS2, 18);
        sViewsWithIds.put(R.id.inputSMS3, 19);
        sViewsWithIds.put(R.id.inputSMS4, 20);
        sViewsWithIds.put(R.id.inputSMS5, 21);
        sViewsWithIds.put(R.id.inputSMS6, 22);
        sViewsWithIds.put(R.id.buttonValidate, 23);
        sViewsWithIds.put(R.id.spinner, 24);
    }

    public FragmentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: index 0 for the root plus the 24 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot filled for that id, e.g. bindings[16] is btnBack and
        // bindings[3] is btnHelp; a wrong index fails with ClassCastException or hands over the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            );
        // Clears the tag on layoutConstraint, then setRootTag ties the root view to this binding.
        this.layoutConstraint.setTag(null);
        setRootTag(root);
        // Schedules the first bind; mDirtyFlags starts with all 64 bits set and is replaced here
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings and executeBindings also take.
                // One set bit is enough to report pending work.
                mDirtyFlags = 0x2L;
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
        // Only id 5 is handled; any other id leaves the binding unchanged and returns false.
        if (5 == variableId) {
            setViewModel((com.dalsavik.driver.ui.signin.SplashLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsavik.driver.ui.signin.SplashLoginViewModel ViewModel) {
        // Stores the view model only: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit without writing any view, since the layout has no bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
