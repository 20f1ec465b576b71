/*
 * Wraps the inflated slots list row. The inflate methods pass a freshly inflated layout to bind.
 * bind looks up ten required child views by id and hands them, with the LinearLayout root, to the
 * private constructor. The labelled block missingId turns any absent view into a single
 * NullPointerException that names that view's resource.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ItemListSlotsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaAddress;

    @NonNull
    public final TextView areaDistance;

    @NonNull
    public final TextView areaName;

    @NonNull
    public final TextView areaState;

    @NonNull
    public final LinearLayout boxSlots;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView directionsMap;

    @NonNull
    public final ImageView imgAreaLogo;

    @NonNull
    public final TextView parkingLabelBold;

    @NonNull
    public final TextView parkingLabelRegular;

    private ItemListSlotsBinding(@NonNull LinearLayout rootView, @NonNull TextView areaAddress, @NonNull TextView areaDistance, @NonNull TextView areaName, @NonNull TextView areaState, @NonNull LinearLayout boxSlots, @NonNull CardView cardView, @NonNull ImageView directionsMap, @NonNull ImageView imgAreaLogo, @NonNull TextView parkingLabelBold, @NonNull TextView parkingLabelRegular) {
        this.rootView = rootView;
        this.areaAddress = areaAddress;
        this.areaDistance = areaDistance;
        this.areaName = areaName;
        this.areaState = areaState;
        this.boxSlots = boxSlots;
        this.cardView = cardView;
        this.directionsMap = directionsMap;
        this.imgAreaLogo = imgAreaLogo;
        this.parkingLabelBold = parkingLabelBold;
        this.parkingLabelRegular = parkingLabelRegular;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListSlotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true, in
        // which case parent must be non-null.
        View root = inflater.inflate(R.layout.item_list_slots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListSlotsBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // id that failed. Lookups run in this fixed order, so if several views are missing only
        // the first one in this order is reported.
        int id;
        missingId: {
            id = R.id.areaAddress;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches.
            TextView areaAddress = ViewBindings.findChildViewById(rootView, id);
            if (areaAddress == null) {
                break missingId;
            }

            id = R.id.areaDistance;
            TextView areaDistance = ViewBindings.findChildViewById(rootView, id);
            if (areaDistance == null) {
                break missingId;
            }

            id = R.id.areaName;
            TextView areaName = ViewBindings.findChildViewById(rootView, id);
            if (areaName == null) {
                break missingId;
            }

            id = R.id.areaState;
            TextView areaState = ViewBindings.findChildViewById(rootView, id);
            if (areaState == null) {
                break missingId;
            }

            id = R.id.boxSlots;
            LinearLayout boxSlots = ViewBindings.findChildViewById(rootView, id);
            if (boxSlots == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.directionsMap;
            ImageView directionsMap = ViewBindings.findChildViewById(rootView, id);
            if (directionsMap == null) {
                break missingId;
            }

            id = R.id.img_area_logo;
            ImageView imgAreaLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgAreaLogo == null) {
                break missingId;
            }

            id = R.id.parkingLabelBold;
            TextView parkingLabelBold = ViewBindings.findChildViewById(rootView, id);
            if (parkingLabelBold == null) {
                break missingId;
            }

            id = R.id.parkingLabelRegular;
            TextView parkingLabelRegular = ViewBindings.findChildViewById(rootView, id);
            if (parkingLabelRegular == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast assumes the layout's root is a
            // LinearLayout.
            return new ItemListSlotsBinding((LinearLayout) rootView, areaAddress, areaDistance,
                    areaName, areaState, boxSlots, cardView, directionsMap, imgAreaLogo,
                    parkingLabelBold, parkingLabelRegular);
        }
        // getResourceName returns the full name, giving a message such as "Missing required view
        // with ID: com.dalsavik.driver:id/areaState".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
