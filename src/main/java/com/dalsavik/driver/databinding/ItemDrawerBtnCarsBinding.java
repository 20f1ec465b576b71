/*
 * Binds the views of a vehicle row in the drawer: an edit button, three text fields for list, name
 * and plate, and the root LinearLayout. Inflate creates the row and calls bind, which finds each
 * required child by id. If a child is absent, bind throws with that child's resource name, so a
 * returned binding always has every field set.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ItemDrawerBtnCarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton editButton;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayout itemDrawerBtnMainLayout;

  @NonNull
  public final TextView vehicleList;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehiclePlate;

  /**
   * Only bind calls this constructor, after confirming each view exists.
   */
  private ItemDrawerBtnCarsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editButton, @NonNull LinearLayout itemDrawerBtnMainLayout,
      @NonNull TextView vehicleList, @NonNull TextView vehicleName, @NonNull TextView vehiclePlate) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.itemDrawerBtnMainLayout = itemDrawerBtnMainLayout;
    this.vehicleList = vehicleList;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBtnCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerBtnCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind receives the row root. Attaching
    // is done by hand below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_btn_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBtnCarsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Null checks all break to the shared exit after this block; success returns from inside it.
    missingId: {
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The root is reused without a lookup. The cast fails if the layout's root is not a
      // LinearLayout.
      LinearLayout itemDrawerBtnMainLayout = (LinearLayout) rootView;

      id = R.id.vehicleList;
      TextView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      TextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      return new ItemDrawerBtnCarsBinding((LinearLayout) rootView, editButton, itemDrawerBtnMainLayout,
          vehicleList, vehicleName, vehiclePlate);
    }
    // Reached only when a lookup failed. The id still holds that view's id, for example
    // R.id.vehiclePlate, whose resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
