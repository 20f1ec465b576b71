/*
 * Binds the ticket detail layout, which holds parking area, timing and vehicle fields, to a typed
 * holder with one final reference per view. inflate creates the tree from
 * R.layout.screen_ticket_detail, attaches it to parent only on request, and then delegates to
 * bind. bind resolves all twenty required children by ID in declaration order. The first child
 * that is absent aborts the lookups with a NullPointerException naming it. Otherwise every view
 * goes to the private constructor, and getRoot returns the root, which must be a
 * CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

/**
 * Each public field points into one specific inflated tree and is set once; none of them is ever
 * null after bind returns.
 */
public final class ScreenTicketDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView areaAddress;

  @NonNull
  public final TextView areaCity;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView areaTimetable;

  @NonNull
  public final TextView areaType;

  @NonNull
  public final ImageView emissionType;

  /**
   * Not found by ID: bind sets it to the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextView timeExit;

  @NonNull
  public final TextView timeLimit;

  @NonNull
  public final TextView timeMax;

  @NonNull
  public final TextView timeParking;

  @NonNull
  public final TextView timeStart;

  /**
   * The three vehicleBox fields are LinearLayout containers, while their sibling vehicle* fields
   * are TextView; bind casts each to its own declared type.
   */
  @NonNull
  public final LinearLayout vehicleBoxEmissions;

  @NonNull
  public final LinearLayout vehicleBoxSector;

  @NonNull
  public final LinearLayout vehicleBoxUsage;

  @NonNull
  public final TextView vehicleEmissions;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehiclePlate;

  @NonNull
  public final TextView vehicleSector;

  @NonNull
  public final TextView vehicleType;

  @NonNull
  public final TextView vehicleUsage;

  /**
   * Receives references in the same order as the fields are declared; it performs no checks,
   * because bind only calls it after every lookup succeeded.
   */
  private ScreenTicketDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView areaAddress,
      @NonNull TextView areaCity, @NonNull TextView areaCode, @NonNull TextView areaTimetable,
      @NonNull TextView areaType, @NonNull ImageView emissionType,
      @NonNull CoordinatorLayout mainContainer, @NonNull TextView timeExit,
      @NonNull TextView timeLimit, @NonNull TextView timeMax, @NonNull TextView timeParking,
      @NonNull TextView timeStart, @NonNull LinearLayout vehicleBoxEmissions,
      @NonNull LinearLayout vehicleBoxSector, @NonNull LinearLayout vehicleBoxUsage,
      @NonNull TextView vehicleEmissions, @NonNull TextView vehicleName,
      @NonNull TextView vehiclePlate, @NonNull TextView vehicleSector, @NonNull TextView vehicleType,
      @NonNull TextView vehicleUsage) {
    this.rootView = rootView;
    this.areaAddress = areaAddress;
    this.areaCity = areaCity;
    this.areaCode = areaCode;
    this.areaTimetable = areaTimetable;
    this.areaType = areaType;
    this.emissionType = emissionType;
    this.mainContainer = mainContainer;
    this.timeExit = timeExit;
    this.timeLimit = timeLimit;
    this.timeMax = timeMax;
    this.timeParking = timeParking;
    this.timeStart = timeStart;
    this.vehicleBoxEmissions = vehicleBoxEmissions;
    this.vehicleBoxSector = vehicleBoxSector;
    this.vehicleBoxUsage = vehicleBoxUsage;
    this.vehicleEmissions = vehicleEmissions;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
    this.vehicleSector = vehicleSector;
    this.vehicleType = vehicleType;
    this.vehicleUsage = vehicleUsage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params, so its width and
    // height attributes are not applied from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attachToParent is
    // honoured by the addView call below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.screen_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a missing view throws after the tree has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenTicketDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // Lookups go from areaAddress down to vehicleUsage; id always tracks the current one, so a
    // break leaves it on the first view that was not found.
    missingId: {
      id = R.id.areaAddress;
      // The generic result is cast to TextView on assignment; a view with this ID of another class
      // raises ClassCastException, not the missing-view error.
      TextView areaAddress = ViewBindings.findChildViewById(rootView, id);
      if (areaAddress == null) {
        break missingId;
      }

      id = R.id.areaCity;
      TextView areaCity = ViewBindings.findChildViewById(rootView, id);
      if (areaCity == null) {
        break missingId;
      }

      id = R.id.areaCode;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.areaTimetable;
      TextView areaTimetable = ViewBindings.findChildViewById(rootView, id);
      if (areaTimetable == null) {
        break missingId;
      }

      id = R.id.areaType;
      TextView areaType = ViewBindings.findChildViewById(rootView, id);
      if (areaType == null) {
        break missingId;
      }

      id = R.id.emissionType;
      ImageView emissionType = ViewBindings.findChildViewById(rootView, id);
      if (emissionType == null) {
        break missingId;
      }

      // This cast runs only after the six area and emission lookups. A tree lacking one of those
      // is reported as a missing view even if its root is not a CoordinatorLayout; otherwise a
      // wrong root type fails here with ClassCastException.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.timeExit;
      TextView timeExit = ViewBindings.findChildViewById(rootView, id);
      if (timeExit == null) {
        break missingId;
      }

      id = R.id.timeLimit;
      TextView timeLimit = ViewBindings.findChildViewById(rootView, id);
      if (timeLimit == null) {
        break missingId;
      }

      id = R.id.timeMax;
      TextView timeMax = ViewBindings.findChildViewById(rootView, id);
      if (timeMax == null) {
        break missingId;
      }

      id = R.id.timeParking;
      TextView timeParking = ViewBindings.findChildViewById(rootView, id);
      if (timeParking == null) {
        break missingId;
      }

      id = R.id.timeStart;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      // Example: if vehicleBoxEmissions is absent but every earlier view exists, the break happens
      // here with id equal to R.id.vehicleBoxEmissions, and vehicleBoxSector is never searched
      // for.
      id = R.id.vehicleBoxEmissions;
      LinearLayout vehicleBoxEmissions = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBoxEmissions == null) {
        break missingId;
      }

      id = R.id.vehicleBoxSector;
      LinearLayout vehicleBoxSector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBoxSector == null) {
        break missingId;
      }

      id = R.id.vehicleBoxUsage;
      LinearLayout vehicleBoxUsage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBoxUsage == null) {
        break missingId;
      }

      id = R.id.vehicleEmissions;
      TextView vehicleEmissions = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEmissions == null) {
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

      id = R.id.vehicleSector;
      TextView vehicleSector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSector == null) {
        break missingId;
      }

      id = R.id.vehicleType;
      TextView vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicleUsage;
      TextView vehicleUsage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleUsage == null) {
        break missingId;
      }

      // Reached only with all twenty lookups non-null; rootView and mainContainer end up holding
      // the same root object.
      return new ScreenTicketDetailBinding((CoordinatorLayout) rootView, areaAddress, areaCity,
          areaCode, areaTimetable, areaType, emissionType, mainContainer, timeExit, timeLimit,
          timeMax, timeParking, timeStart, vehicleBoxEmissions, vehicleBoxSector, vehicleBoxUsage,
          vehicleEmissions, vehicleName, vehiclePlate, vehicleSector, vehicleType, vehicleUsage);
    }
    // The resource name has the form package:type/entry, e.g.
    // "com.dalsavik.driver:id/vehicleUsage" when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to handle a layout that lacks a required view; no
    // partially built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
