/*
 * Wraps the vehicle list card: a CardView root plus fourteen child views, all looked up by id in
 * bind. The views range from text views and image buttons to the layout-only Guideline and Space.
 * A missing view of any kind, even one that only shapes the layout, makes bind throw a
 * NullPointerException naming it. Removing or renaming any of these ids in the layout therefore
 * breaks every bind of this row.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsavik.driver.R;

public final class ItemListVehicleBinding implements ViewBinding {
  /**
   * Kept with its CardView type so getRoot returns the card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout blurOverlay;

  @NonNull
  public final ImageView imageEmissions;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final ImageButton imgButtonMenu;

  @NonNull
  public final ShapeableImageView imgPlanLogo;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Space space1;

  @NonNull
  public final ImageButton vehicleDelete;

  @NonNull
  public final ImageButton vehicleEdit;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehiclePlate;

  @NonNull
  public final TextView vehicleTicket;

  private ItemListVehicleBinding(@NonNull CardView rootView, @NonNull ConstraintLayout blurOverlay,
      @NonNull ImageView imageEmissions, @NonNull ImageView imagePlaceholder,
      @NonNull ImageButton imgButtonMenu, @NonNull ShapeableImageView imgPlanLogo,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout linearLayout3,
      @NonNull Guideline middleGuideline, @NonNull Space space1, @NonNull ImageButton vehicleDelete,
      @NonNull ImageButton vehicleEdit, @NonNull TextView vehicleName,
      @NonNull TextView vehiclePlate, @NonNull TextView vehicleTicket) {
    this.rootView = rootView;
    this.blurOverlay = blurOverlay;
    this.imageEmissions = imageEmissions;
    this.imagePlaceholder = imagePlaceholder;
    this.imgButtonMenu = imgButtonMenu;
    this.imgPlanLogo = imgPlanLogo;
    this.layoutMain = layoutMain;
    this.linearLayout3 = linearLayout3;
    this.middleGuideline = middleGuideline;
    this.space1 = space1;
    this.vehicleDelete = vehicleDelete;
    this.vehicleEdit = vehicleEdit;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTicket = vehicleTicket;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself when attachToParent is true, so parent must then
    // be non-null. bind always gets the card root.
    View root = inflater.inflate(R.layout.item_list_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVehicleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id that was not found.
    // Checks run in field order, and the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.blurOverlay;
      ConstraintLayout blurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blurOverlay == null) {
        break missingId;
      }

      id = R.id.imageEmissions;
      ImageView imageEmissions = ViewBindings.findChildViewById(rootView, id);
      if (imageEmissions == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.imgButtonMenu;
      ImageButton imgButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonMenu == null) {
        break missingId;
      }

      id = R.id.imgPlanLogo;
      ShapeableImageView imgPlanLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanLogo == null) {
        break missingId;
      }

      // Field names drop underscores from the layout ids, so layout_main becomes layoutMain here,
      // and space_1 becomes space1 below.
      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.middleGuideline;
      // The Guideline and the Space are looked up like any other view, so they are required as
      // well.
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.vehicleDelete;
      ImageButton vehicleDelete = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDelete == null) {
        break missingId;
      }

      id = R.id.vehicleEdit;
      ImageButton vehicleEdit = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEdit == null) {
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

      id = R.id.vehicleTicket;
      TextView vehicleTicket = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTicket == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's root is a
      // CardView.
      return new ItemListVehicleBinding((CardView) rootView, blurOverlay, imageEmissions,
          imagePlaceholder, imgButtonMenu, imgPlanLogo, layoutMain, linearLayout3, middleGuideline,
          space1, vehicleDelete, vehicleEdit, vehicleName, vehiclePlate, vehicleTicket);
    }
    // Example message: "Missing required view with ID: com.dalsavik.driver:id/vehiclePlate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
