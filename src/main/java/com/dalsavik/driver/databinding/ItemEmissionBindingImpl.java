/*
 * Binds an Emission item and a click listener to a row that holds an image and a text badge. The
 * setters store a value, set a dirty bit and request a rebind. executeBindings later takes those
 * bits and updates only the views that depend on what changed. Bit 0x1 marks the item, 0x2 the
 * listener, and 0x4 a full refresh. The item's select flag chooses the checked or unchecked
 * background and the badge text colour, and whether the image is null decides which of the two
 * views is passed a true gone flag.
 */
package com.dalsavik.driver.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;

public class ItemEmissionBindingImpl extends ItemEmissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree into a 3-slot array. Slot 0 is the root, slot 1 the
     * badge text and slot 2 the image. No ids are mapped, because sViewsWithIds is null.
     */
    public ItemEmissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array and hands slot 2 (cast to ImageView) and slot 1 (cast to TextView)
     * to the base class, which has no observable local fields (count 0). Each tagged view then has
     * its tag cleared. The constructor ends with invalidateAll, so the first executeBindings pass
     * writes every view.
     */
    private ItemEmissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.img.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in. This bit falls inside both the 0x5
     * mask and the 0x6 mask, so the next pass rebinds the item views and the root click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still unconsumed, meaning a set has not yet been
     * followed by executeBindings.
     */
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
     * Sends variable id 3 to setItem and id 1 to setClickListener. Any other id returns false,
     * telling the caller this layout has no such variable. The cast throws if the value has the
     * wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.dalsavik.driver.model.appuse.Emission) variable);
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
     * A null item is allowed. executeBindings then treats select as false and the image as null.
     */
    public void setItem(@Nullable com.dalsavik.driver.model.appuse.Emission Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which only the 0x6 mask checks. A new listener therefore touches only the
     * root's click listener and leaves the item views alone.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields, so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs while binding is in
        // progress flags a new pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsavik.driver.model.appuse.Emission item = mItem;
        boolean booleanItemGetSelect = false;
        java.lang.Integer itemImg = null;
        int itemGetSelectItemGetSelectLightItemGetSelectBackgroundWizard = 0;
        Drawable androidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopCheckedAndroidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked = null;
        Drawable itemGetSelectBackgroundSwitchOptionMiddleTopCheckedItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked = null;
        boolean itemImgNull = false;
        boolean itemImgNotNull = false;
        android.view.View.OnClickListener clickListener = mClickListener;

        // True for a new item (0x1) or a full refresh (0x4). With only 0x2 set, 0x2 & 0x5 is 0 and
        // all item work is skipped.
        if (((dirtyFlags & 0x5L) != 0)) {



                // When the item is null, select stays false and the image stays null, which gives
                // the unchecked look.
                if (item != null) {
                    // read item.getSelect()
                    booleanItemGetSelect = item.getSelect();
                    // read item.getImg()
                    itemImg = item.getImg();
                }
            // Records the chosen branch as extra bits in the local copy of the flags. The shown
            // code only goes on to test the 0x5 and 0x6 masks.
            if((dirtyFlags & 0x5L) != 0) {
                if(booleanItemGetSelect) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.getSelect() ? @color/light : @color/background_wizard
                itemGetSelectItemGetSelectLightItemGetSelectBackgroundWizard = ((booleanItemGetSelect) ? (getColorFromResource(noBadge, R.color.light)) : (getColorFromResource(noBadge, R.color.background_wizard)));
                // read item.getSelect() ? @drawable/background_switch_option_middle_top_checked : @drawable/background_switch_option_middle_top_unchecked
                androidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopCheckedAndroidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked = ((booleanItemGetSelect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(noBadge.getContext(), R.drawable.background_switch_option_middle_top_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(noBadge.getContext(), R.drawable.background_switch_option_middle_top_unchecked)));
                // read item.getSelect() ? @drawable/background_switch_option_middle_top_checked : @drawable/background_switch_option_middle_top_unchecked
                itemGetSelectBackgroundSwitchOptionMiddleTopCheckedItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked = ((booleanItemGetSelect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.background_switch_option_middle_top_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.background_switch_option_middle_top_unchecked)));
                // read item.img == null
                itemImgNull = (itemImg) == (null);
                // read item.img != null
                itemImgNotNull = (itemImg) != (null);
        }
        // True for bit 0x2 or 0x4. For example, 0x2 & 0x6 = 0x2, so only the listener is rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Worked example: an item with select true and a non-null image gives both views the
        // checked drawable and the light text colour. It passes false to bindIsGone for the image
        // and true for the badge. A null image flips both flags.
        if ((dirtyFlags & 0x5L) != 0) {
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindImageFromId(this.img, itemImg);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindIsGone(this.img, itemImgNull);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.img, itemGetSelectBackgroundSwitchOptionMiddleTopCheckedItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked);
            com.dalsavik.driver.bindingadapters.BindingAdaptersKt.bindIsGone(this.noBadge, itemImgNotNull);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.noBadge, androidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopCheckedAndroidGetDrawableItemGetSelectBackgroundSwitchOptionMiddleTopUnchecked);
            this.noBadge.setTextColor(itemGetSelectItemGetSelectLightItemGetSelectBackgroundWizard);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
