/*
 * Holds direct references to the views of the parking result layout, found by id once when the
 * binding is created, so callers need no repeated lookups. inflate builds the layout from its
 * resource and hands the root to bind. bind resolves each required view in a fixed order and
 * either builds the binding or fails on the first view it cannot find. The root is a LinearLayout
 * exposed both through getRoot and as mainLinearLayout, and the included area card comes wrapped
 * in its own binding. No data is bound here; callers set text, listeners and visibility on the
 * fields themselves.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.dalsavik.driver.R;

public final class FragmentParkingResultBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included area card, built from the view found under the cardViewLayout id so
   * its inner views are reachable as fields.
   */
  @NonNull
  public final DetailAreaCardViewBinding cardViewLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icExtend;

  @NonNull
  public final ImageView icParking;

  @NonNull
  public final TextView labelSubtitleExtend;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTitleExtend;

  @NonNull
  public final TextView labelTitleHelp;

  @NonNull
  public final LinearLayout layoutChangeVehicle;

  @NonNull
  public final LinearLayout layoutTicketExtension;

  @NonNull
  public final ConstraintLayout layoutVehicle;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * A child found by id, unlike mainLinearLayout, which is the root view itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final MaterialSwitch materialSwitch;

  @NonNull
  public final ImageView moreInformation;

  @NonNull
  public final TextView parkingLimit;

  @NonNull
  public final TextView parkingState;

  @NonNull
  public final TextView parkingTimetableLabel;

  @NonNull
  public final TextView parkingTimetableValue;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final MaterialButton startParking;

  @NonNull
  public final ShapeableImageView toolbarCarEmision;

  @NonNull
  public final TextView toolbarCarName;

  @NonNull
  public final ImageView toolbarImgCar;

  @NonNull
  public final TextView toolbarPlate;

  /**
   * Private, so every instance comes from bind, which passes only views it actually found.
   */
  private FragmentParkingResultBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAreaCardViewBinding cardViewLayout, @NonNull ImageButton closeButton,
      @NonNull ImageView icCalendar, @NonNull ImageView icExtend, @NonNull ImageView icParking,
      @NonNull TextView labelSubtitleExtend, @NonNull TextView labelTime,
      @NonNull TextView labelTitleExtend, @NonNull TextView labelTitleHelp,
      @NonNull LinearLayout layoutChangeVehicle, @NonNull LinearLayout layoutTicketExtension,
      @NonNull ConstraintLayout layoutVehicle, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout mainLinearLayout,
      @NonNull MaterialSwitch materialSwitch, @NonNull ImageView moreInformation,
      @NonNull TextView parkingLimit, @NonNull TextView parkingState,
      @NonNull TextView parkingTimetableLabel, @NonNull TextView parkingTimetableValue,
      @NonNull View separator, @NonNull View separator2, @NonNull MaterialButton startParking,
      @NonNull ShapeableImageView toolbarCarEmision, @NonNull TextView toolbarCarName,
      @NonNull ImageView toolbarImgCar, @NonNull TextView toolbarPlate) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.closeButton = closeButton;
    this.icCalendar = icCalendar;
    this.icExtend = icExtend;
    this.icParking = icParking;
    this.labelSubtitleExtend = labelSubtitleExtend;
    this.labelTime = labelTime;
    this.labelTitleExtend = labelTitleExtend;
    this.labelTitleHelp = labelTitleHelp;
    this.layoutChangeVehicle = layoutChangeVehicle;
    this.layoutTicketExtension = layoutTicketExtension;
    this.layoutVehicle = layoutVehicle;
    this.linearLayout5 = linearLayout5;
    this.mainLayout = mainLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.materialSwitch = materialSwitch;
    this.moreInformation = moreInformation;
    this.parkingLimit = parkingLimit;
    this.parkingState = parkingState;
    this.parkingTimetableLabel = parkingTimetableLabel;
    this.parkingTimetableValue = parkingTimetableValue;
    this.separator = separator;
    this.separator2 = separator2;
    this.startParking = startParking;
    this.toolbarCarEmision = toolbarCarEmision;
    this.toolbarCarName = toolbarCarName;
    this.toolbarImgCar = toolbarImgCar;
    this.toolbarPlate = toolbarPlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; a non-null parent is still used to
    // generate the root's layout params.
    View root = inflater.inflate(R.layout.fragment_parking_result, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingResultBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails the error message names that view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.cardViewLayout;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      View cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }
      // Wraps the found include in its own binding before the remaining lookups run.
      DetailAreaCardViewBinding binding_cardViewLayout = DetailAreaCardViewBinding.bind(cardViewLayout);

      id = R.id.closeButton;
      // The result type comes from the variable it is assigned to; a view of another class under
      // this id causes a ClassCastException, not a null.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.ic_extend;
      ImageView icExtend = ViewBindings.findChildViewById(rootView, id);
      if (icExtend == null) {
        break missingId;
      }

      id = R.id.ic_parking;
      ImageView icParking = ViewBindings.findChildViewById(rootView, id);
      if (icParking == null) {
        break missingId;
      }

      id = R.id.label_subtitle_extend;
      TextView labelSubtitleExtend = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitleExtend == null) {
        break missingId;
      }

      id = R.id.labelTime;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.label_title_extend;
      TextView labelTitleExtend = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleExtend == null) {
        break missingId;
      }

      id = R.id.label_title_help;
      TextView labelTitleHelp = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleHelp == null) {
        break missingId;
      }

      id = R.id.layout_change_vehicle;
      LinearLayout layoutChangeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeVehicle == null) {
        break missingId;
      }

      id = R.id.layout_ticket_extension;
      LinearLayout layoutTicketExtension = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketExtension == null) {
        break missingId;
      }

      // Unlike most lookups this one expects a ConstraintLayout, so the layout must keep that view
      // class for the cast to hold.
      id = R.id.layout_vehicle;
      ConstraintLayout layoutVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicle == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root itself is the main linear layout, so it needs no lookup and cannot be missing;
      // the cast fails if the layout's top view is of another class.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.materialSwitch;
      MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      id = R.id.moreInformation;
      ImageView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.parkingLimit;
      TextView parkingLimit = ViewBindings.findChildViewById(rootView, id);
      if (parkingLimit == null) {
        break missingId;
      }

      id = R.id.parkingState;
      TextView parkingState = ViewBindings.findChildViewById(rootView, id);
      if (parkingState == null) {
        break missingId;
      }

      id = R.id.parkingTimetableLabel;
      TextView parkingTimetableLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimetableLabel == null) {
        break missingId;
      }

      id = R.id.parkingTimetableValue;
      TextView parkingTimetableValue = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimetableValue == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.startParking;
      MaterialButton startParking = ViewBindings.findChildViewById(rootView, id);
      if (startParking == null) {
        break missingId;
      }

      // The order of lookups only decides which missing view is reported when several are absent.
      id = R.id.toolbar_car_emision;
      ShapeableImageView toolbarCarEmision = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCarEmision == null) {
        break missingId;
      }

      id = R.id.toolbar_car_name;
      TextView toolbarCarName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCarName == null) {
        break missingId;
      }

      id = R.id.toolbar_img_car;
      ImageView toolbarImgCar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgCar == null) {
        break missingId;
      }

      id = R.id.toolbar_plate;
      TextView toolbarPlate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlate == null) {
        break missingId;
      }

      // Reached only after all 27 id lookups returned a view; rootView fills both the root and the
      // mainLinearLayout arguments.
      return new FragmentParkingResultBinding((LinearLayout) rootView, binding_cardViewLayout,
          closeButton, icCalendar, icExtend, icParking, labelSubtitleExtend, labelTime,
          labelTitleExtend, labelTitleHelp, layoutChangeVehicle, layoutTicketExtension,
          layoutVehicle, linearLayout5, mainLayout, mainLinearLayout, materialSwitch, moreInformation,
          parkingLimit, parkingState, parkingTimetableLabel, parkingTimetableValue, separator,
          separator2, startParking, toolbarCarEmision, toolbarCarName, toolbarImgCar, toolbarPlate);
    }
    // getResourceName turns the numeric id into its resource name in package:type/entry form, so a
    // failed toolbar_plate lookup reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
