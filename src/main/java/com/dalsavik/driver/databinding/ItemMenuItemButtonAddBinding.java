/*
 * Wraps the item_menu_item_button_add layout, whose root view is itself a MaterialButton, so
 * getRoot and addVehicleButton expose the same object. Both inflate overloads end in bind, which
 * can also be called on an existing view.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class ItemMenuItemButtonAddBinding implements ViewBinding {
    private final MaterialButton rootView;

    public final MaterialButton addVehicleButton;

    private ItemMenuItemButtonAddBinding(MaterialButton rootView, MaterialButton addVehicleButton) {
        this.rootView = rootView;
        this.addVehicleButton = addVehicleButton;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    public static ItemMenuItemButtonAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMenuItemButtonAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root; attachToParent true
        // with a null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_menu_item_button_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuItemButtonAddBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a MaterialButton, otherwise this cast throws ClassCastException.
        MaterialButton addVehicleButton = (MaterialButton) rootView;

        return new ItemMenuItemButtonAddBinding((MaterialButton) rootView, addVehicleButton);
    }
}
