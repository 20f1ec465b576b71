/*
 * Holds typed references to the twenty-three child views of the dialog_area layout, whose root is
 * a LinearLayout, so callers reach each view as a final field instead of looking it up by id. Both
 * inflate overloads end in bind. bind resolves every id in a fixed order and calls the private
 * constructor only after all lookups succeed. If an id is absent, bind stops at the first one and
 * throws a NullPointerException naming that resource, so no binding is ever built with a null
 * field.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class DialogAreaBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot and typed as LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaAddress;

  @NonNull
  public final TextView areaCity;

  @NonNull
  public final TextView areaDistance;

  @NonNull
  public final ImageView areaImage;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final LinearLayout boxSlots;

  @NonNull
  public final TextView demoBadge;

  @NonNull
  public final ImageView directionsMap;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icParking;

  @NonNull
  public final ImageView imageCity;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView moreInformation;

  @NonNull
  public final TextView parkingLabelBold;

  @NonNull
  public final TextView parkingLabelRegular;

  @NonNull
  public final TextView parkingLimit;

  @NonNull
  public final TextView parkingState;

  @NonNull
  public final TextView parkingTimetableLabel;

  @NonNull
  public final TextView parkingTimetableValue;

  @NonNull
  public final ProgressBar progress;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton startParking;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so each final
   * field is set once and stays non-null for the binding's lifetime.
   */
  private DialogAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView areaAddress,
      @NonNull TextView areaCity, @NonNull TextView areaDistance, @NonNull ImageView areaImage,
      @NonNull TextView areaName, @NonNull TextView areaTitle, @NonNull LinearLayout boxSlots,
      @NonNull TextView demoBadge, @NonNull ImageView directionsMap, @NonNull ImageView icCalendar,
      @NonNull ImageView icParking, @NonNull ImageView imageCity, @NonNull TextView labelTime,
      @NonNull ImageView moreInformation, @NonNull TextView parkingLabelBold,
      @NonNull TextView parkingLabelRegular, @NonNull TextView parkingLimit,
      @NonNull TextView parkingState, @NonNull TextView parkingTimetableLabel,
      @NonNull TextView parkingTimetableValue, @NonNull ProgressBar progress,
      @NonNull View separator, @NonNull MaterialButton startParking) {
    this.rootView = rootView;
    this.areaAddress = areaAddress;
    this.areaCity = areaCity;
    this.areaDistance = areaDistance;
    this.areaImage = areaImage;
    this.areaName = areaName;
    this.areaTitle = areaTitle;
    this.boxSlots = boxSlots;
    this.demoBadge = demoBadge;
    this.directionsMap = directionsMap;
    this.icCalendar = icCalendar;
    this.icParking = icParking;
    this.imageCity = imageCity;
    this.labelTime = labelTime;
    this.moreInformation = moreInformation;
    this.parkingLabelBold = parkingLabelBold;
    this.parkingLabelRegular = parkingLabelRegular;
    this.parkingLimit = parkingLimit;
    this.parkingState = parkingState;
    this.parkingTimetableLabel = parkingTimetableLabel;
    this.parkingTimetableValue = parkingTimetableValue;
    this.progress = progress;
    this.separator = separator;
    this.startParking = startParking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets LayoutInflater build the root's
    // layout params from the parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.dialog_area, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the value handed to bind as the layout's own root rather than the
      // parent; attachToParent true therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup: a break jumps past the return
    // to the error code below, while success returns from inside the block. The lookups follow
    // field order, so when several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.areaAddress;
      // findChildViewById looks among the root's descendants and returns null when no view has the
      // id; the assignment to TextView is an unchecked cast, so a view of another class under this
      // id fails with ClassCastException instead.
      TextView areaAddress = ViewBindings.findChildViewById(rootView, id);
      if (areaAddress == null) {
        break missingId;
      }

      id = R.id.areaCity;
      TextView areaCity = ViewBindings.findChildViewById(rootView, id);
      if (areaCity == null) {
        break missingId;
      }

      id = R.id.areaDistance;
      TextView areaDistance = ViewBindings.findChildViewById(rootView, id);
      if (areaDistance == null) {
        break missingId;
      }

      id = R.id.areaImage;
      ImageView areaImage = ViewBindings.findChildViewById(rootView, id);
      if (areaImage == null) {
        break missingId;
      }

      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.areaTitle;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.boxSlots;
      LinearLayout boxSlots = ViewBindings.findChildViewById(rootView, id);
      if (boxSlots == null) {
        break missingId;
      }

      id = R.id.demoBadge;
      TextView demoBadge = ViewBindings.findChildViewById(rootView, id);
      if (demoBadge == null) {
        break missingId;
      }

      id = R.id.directionsMap;
      ImageView directionsMap = ViewBindings.findChildViewById(rootView, id);
      if (directionsMap == null) {
        break missingId;
      }

      // The resource ids here are ic_calendar and ic_parking while the fields are icCalendar and
      // icParking, so renaming these ids in the layout means changing these two constants.
      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.ic_parking;
      ImageView icParking = ViewBindings.findChildViewById(rootView, id);
      if (icParking == null) {
        break missingId;
      }

      id = R.id.imageCity;
      ImageView imageCity = ViewBindings.findChildViewById(rootView, id);
      if (imageCity == null) {
        break missingId;
      }

      id = R.id.labelTime;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.moreInformation;
      ImageView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.startParking;
      MaterialButton startParking = ViewBindings.findChildViewById(rootView, id);
      if (startParking == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another class fails here
      // with ClassCastException even after all children are found.
      return new DialogAreaBinding((LinearLayout) rootView, areaAddress, areaCity, areaDistance,
          areaImage, areaName, areaTitle, boxSlots, demoBadge, directionsMap, icCalendar, icParking,
          imageCity, labelTime, moreInformation, parkingLabelBold, parkingLabelRegular, parkingLimit,
          parkingState, parkingTimetableLabel, parkingTimetableValue, progress, separator,
          startParking);
    }
    // Reached only through a break, with id still holding the constant just looked up. Example: if
    // areaAddress and areaCity exist but areaDistance does not, id is R.id.areaDistance and
    // getResourceName yields a name of the form package:id/areaDistance.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so it alone identifies which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
