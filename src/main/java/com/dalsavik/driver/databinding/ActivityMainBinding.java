/*
 * Gives typed access to the views of the activity_main layout. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * twenty-one required child views by id in a fixed order. Only when all are found does it build an
 * immutable holder whose root and mainDrawerLayout are the same DrawerLayout. A missing view ends
 * in NullPointerException naming the first id that was not found.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.dalsavik.driver.R;

/**
 * Fields are final and set once in the constructor, so an instance always reflects the one view
 * tree it was bound to; binding a new tree needs a new instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object is stored in mainDrawerLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView btnAlarm;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView imgSubsSettings;

  @NonNull
  public final ImageView imgSubsType;

  @NonNull
  public final LinearLayout itemDrawerBtnMainLayout;

  @NonNull
  public final FrameLayout layoutSplash;

  @NonNull
  public final LinearLayout layoutSubscription;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  /**
   * Not looked up by id: it is the root view itself.
   */
  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final NavigationView mainNavigationView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView menuOptionHelp;

  @NonNull
  public final TextView menuOptionSettings;

  @NonNull
  public final ImageView toolbarCarEmision;

  @NonNull
  public final TextView toolbarCarName;

  @NonNull
  public final ImageView toolbarImgCar;

  @NonNull
  public final TextView toolbarPlate;

  @NonNull
  public final TextView txtSubscriptionPhone;

  @NonNull
  public final TextView txtSubscriptionType;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehiclePlate;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnAlarm,
      @NonNull ImageButton editButton, @NonNull ImageView imgSubsSettings,
      @NonNull ImageView imgSubsType, @NonNull LinearLayout itemDrawerBtnMainLayout,
      @NonNull FrameLayout layoutSplash, @NonNull LinearLayout layoutSubscription,
      @NonNull AppBarLayout mainAppbar, @NonNull BottomNavigationView mainBottomNavigationView,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull NavigationView mainNavigationView,
      @NonNull Toolbar mainToolbar, @NonNull TextView menuOptionHelp,
      @NonNull TextView menuOptionSettings, @NonNull ImageView toolbarCarEmision,
      @NonNull TextView toolbarCarName, @NonNull ImageView toolbarImgCar,
      @NonNull TextView toolbarPlate, @NonNull TextView txtSubscriptionPhone,
      @NonNull TextView txtSubscriptionType, @NonNull TextView vehicleName,
      @NonNull TextView vehiclePlate) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.editButton = editButton;
    this.imgSubsSettings = imgSubsSettings;
    this.imgSubsType = imgSubsType;
    this.itemDrawerBtnMainLayout = itemDrawerBtnMainLayout;
    this.layoutSplash = layoutSplash;
    this.layoutSubscription = layoutSubscription;
    this.mainAppbar = mainAppbar;
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainNavigationView = mainNavigationView;
    this.mainToolbar = mainToolbar;
    this.menuOptionHelp = menuOptionHelp;
    this.menuOptionSettings = menuOptionSettings;
    this.toolbarCarEmision = toolbarCarEmision;
    this.toolbarCarName = toolbarCarName;
    this.toolbarImgCar = toolbarImgCar;
    this.toolbarPlate = toolbarPlate;
    this.txtSubscriptionPhone = txtSubscriptionPhone;
    this.txtSubscriptionType = txtSubscriptionType;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
  }

  /**
   * Returns the DrawerLayout itself, typed more narrowly than the View the interface requires.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view as the layout root.
    // Inflating with attach true would return the parent instead, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block, skipping construction and falling through to the
    // exception below.
    missingId: {
      id = R.id.btn_alarm;
      // Lookups run in this fixed order and stop at the first miss: if both img_subs_type and
      // toolbar_plate are absent, the message names only img_subs_type.
      ImageView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.img_subs_settings;
      ImageView imgSubsSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsSettings == null) {
        break missingId;
      }

      id = R.id.img_subs_type;
      ImageView imgSubsType = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsType == null) {
        break missingId;
      }

      id = R.id.itemDrawerBtnMainLayout;
      LinearLayout itemDrawerBtnMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawerBtnMainLayout == null) {
        break missingId;
      }

      id = R.id.layout_splash;
      FrameLayout layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }

      id = R.id.layout_subscription;
      LinearLayout layoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscription == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      BottomNavigationView mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_navigation_view;
      NavigationView mainNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.menu_option_help;
      TextView menuOptionHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionHelp == null) {
        break missingId;
      }

      id = R.id.menu_option_settings;
      TextView menuOptionSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_car_emision;
      ImageView toolbarCarEmision = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_subscription_phone;
      TextView txtSubscriptionPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionPhone == null) {
        break missingId;
      }

      id = R.id.txt_subscription_type;
      TextView txtSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionType == null) {
        break missingId;
      }

      // Ids mix naming styles such as vehicleName and toolbar_plate; each must match the layout
      // exactly, since a renamed id is reported as missing at bind time.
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

      // A cast, not a lookup; a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      // The root is passed twice, once as rootView and once as mainDrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, btnAlarm, editButton, imgSubsSettings,
          imgSubsType, itemDrawerBtnMainLayout, layoutSplash, layoutSubscription, mainAppbar,
          mainBottomNavigationView, mainDrawerLayout, mainNavigationView, mainToolbar,
          menuOptionHelp, menuOptionSettings, toolbarCarEmision, toolbarCarName, toolbarImgCar,
          toolbarPlate, txtSubscriptionPhone, txtSubscriptionType, vehicleName, vehiclePlate);
    }
    // getResourceName gives the id in package:type/entry form, such as one ending in id/btn_alarm
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a null binding, so a value returned by
    // bind can be used without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
