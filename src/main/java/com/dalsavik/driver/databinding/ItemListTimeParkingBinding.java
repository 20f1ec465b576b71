/*
 * Wraps the time parking row, a LinearLayout root holding the bonusTime and bonusType text views.
 * inflate passes the new view to bind, which requires both children to be found by id.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ItemListTimeParkingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bonusTime;

    @NonNull
    public final TextView bonusType;

    private ItemListTimeParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusTime, @NonNull TextView bonusType) {
        this.rootView = rootView;
        this.bonusTime = bonusTime;
        this.bonusType = bonusType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListTimeParkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListTimeParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the view to parent only on request, in which case parent
        // must not be null.
        View root = inflater.inflate(R.layout.item_list_time_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListTimeParkingBinding bind(@NonNull View rootView) {
        int id;
        // id always names the lookup in progress, so a break out of this block reports the view
        // that was not found. bonusTime is checked first, so it is the one reported when both are
        // missing.
        missingId: {
            id = R.id.bonusTime;
            TextView bonusTime = ViewBindings.findChildViewById(rootView, id);
            if (bonusTime == null) {
                break missingId;
            }

            id = R.id.bonusType;
            TextView bonusType = ViewBindings.findChildViewById(rootView, id);
            if (bonusType == null) {
                break missingId;
            }

            return new ItemListTimeParkingBinding((LinearLayout) rootView, bonusTime, bonusType);
        }
        // Example message when bonusType is absent: "Missing required view with ID:
        // com.dalsavik.driver:id/bonusType".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
