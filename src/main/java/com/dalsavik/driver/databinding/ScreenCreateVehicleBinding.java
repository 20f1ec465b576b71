/*
 * Holds typed references to the views of the vehicle-creation layout, so callers use fields
 * instead of looking up ids. The inflate overloads build the view tree from
 * R.layout.screen_create_vehicle and pass its root to bind. bind finds each required child by id,
 * wraps the toolbar view in its own ToolbarBinding, and hands everything to the private
 * constructor. A missing id stops bind with a NullPointerException that names it, so a returned
 * instance has every field set. No state is kept beyond these final references.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsavik.driver.R;

/**
 * Instances come from bind, either directly on an existing view or through inflate, and every
 * field is assigned once in the constructor.
 */
public final class ScreenCreateVehicleBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; this is the view getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView acTxtBrand;

  @NonNull
  public final LinearLayout boxEmissions;

  @NonNull
  public final TextInputLayout boxProfessionalOptions;

  @NonNull
  public final LinearLayout boxUsageType;

  @NonNull
  public final MaterialButton btnChangeImage;

  @NonNull
  public final AppCompatButton buttonOption01;

  @NonNull
  public final AppCompatButton buttonOption02;

  @NonNull
  public final ImageView iconPlate;

  @NonNull
  public final ImageView iconRepeatPlate;

  @NonNull
  public final ImageButton imageVehicle;

  @NonNull
  public final ImageView imgIconAdd;

  @NonNull
  public final TextInputLayout inputBrand;

  @NonNull
  public final TextInputLayout inputCountry;

  @NonNull
  public final EditText inputPlate;

  @NonNull
  public final EditText inputRepeatPlate;

  @NonNull
  public final TextInputLayout inputType;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RecyclerView listEmission;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout plateConfirmation;

  @NonNull
  public final TextInputEditText spinnerCountry;

  @NonNull
  public final TextInputEditText spinnerSector;

  @NonNull
  public final TextInputEditText spinnerType;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final SwitchCompat switchPMR;

  @NonNull
  public final TextView textAdd;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtPicture;

  @NonNull
  public final View viewSeparator;

  /**
   * Private so that only bind can create an instance, after it has checked every view; the
   * argument order must match the call at the end of bind.
   */
  private ScreenCreateVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView acTxtBrand, @NonNull LinearLayout boxEmissions,
      @NonNull TextInputLayout boxProfessionalOptions, @NonNull LinearLayout boxUsageType,
      @NonNull MaterialButton btnChangeImage, @NonNull AppCompatButton buttonOption01,
      @NonNull AppCompatButton buttonOption02, @NonNull ImageView iconPlate,
      @NonNull ImageView iconRepeatPlate, @NonNull ImageButton imageVehicle,
      @NonNull ImageView imgIconAdd, @NonNull TextInputLayout inputBrand,
      @NonNull TextInputLayout inputCountry, @NonNull EditText inputPlate,
      @NonNull EditText inputRepeatPlate, @NonNull TextInputLayout inputType,
      @NonNull LinearLayout layoutContainer, @NonNull RecyclerView listEmission,
      @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout plateConfirmation,
      @NonNull TextInputEditText spinnerCountry, @NonNull TextInputEditText spinnerSector,
      @NonNull TextInputEditText spinnerType, @NonNull MaterialButton submitButton,
      @NonNull SwitchCompat switchPMR, @NonNull TextView textAdd, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txtPicture, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.acTxtBrand = acTxtBrand;
    this.boxEmissions = boxEmissions;
    this.boxProfessionalOptions = boxProfessionalOptions;
    this.boxUsageType = boxUsageType;
    this.btnChangeImage = btnChangeImage;
    this.buttonOption01 = buttonOption01;
    this.buttonOption02 = buttonOption02;
    this.iconPlate = iconPlate;
    this.iconRepeatPlate = iconRepeatPlate;
    this.imageVehicle = imageVehicle;
    this.imgIconAdd = imgIconAdd;
    this.inputBrand = inputBrand;
    this.inputCountry = inputCountry;
    this.inputPlate = inputPlate;
    this.inputRepeatPlate = inputRepeatPlate;
    this.inputType = inputType;
    this.layoutContainer = layoutContainer;
    this.listEmission = listEmission;
    this.mainContainer = mainContainer;
    this.plateConfirmation = plateConfirmation;
    this.spinnerCountry = spinnerCountry;
    this.spinnerSector = spinnerSector;
    this.spinnerType = spinnerType;
    this.submitButton = submitButton;
    this.switchPMR = switchPMR;
    this.textAdd = textAdd;
    this.toolbar = toolbar;
    this.txtPicture = txtPicture;
    this.viewSeparator = viewSeparator;
  }

  /**
   * The returned view is not attached anywhere unless inflate was asked to attach it, so the
   * caller must place it in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root comes back detached and its layout_ attributes get no
   * LayoutParams from any container.
   */
  @NonNull
  public static ScreenCreateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ScreenCreateVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies LayoutParams and the result
    // is the layout's own top view; with true, LayoutInflater would return the parent instead,
    // which bind could not use as this root.
    View root = inflater.inflate(R.layout.screen_create_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so inflate and bind fail the same way on an incomplete layout.
    return bind(root);
  }

  /**
   * Checks the required views in field order and returns only when all are found. A missing id
   * raises NullPointerException, and a root that is not a ConstraintLayout raises
   * ClassCastException at the mainContainer cast, provided the earlier lookups passed.
   */
  @NonNull
  public static ScreenCreateVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on break it names exactly the view that failed, and
    // views after it are never searched. Example: if ac_txt_brand is found but boxEmissions is
    // not, id equals R.id.boxEmissions when control leaves the block.
    missingId: {
      id = R.id.ac_txt_brand;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches instead of throwing.
      AutoCompleteTextView acTxtBrand = ViewBindings.findChildViewById(rootView, id);
      if (acTxtBrand == null) {
        break missingId;
      }

      id = R.id.boxEmissions;
      LinearLayout boxEmissions = ViewBindings.findChildViewById(rootView, id);
      if (boxEmissions == null) {
        break missingId;
      }

      id = R.id.boxProfessionalOptions;
      TextInputLayout boxProfessionalOptions = ViewBindings.findChildViewById(rootView, id);
      if (boxProfessionalOptions == null) {
        break missingId;
      }

      id = R.id.boxUsageType;
      LinearLayout boxUsageType = ViewBindings.findChildViewById(rootView, id);
      if (boxUsageType == null) {
        break missingId;
      }

      id = R.id.btn_change_image;
      MaterialButton btnChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeImage == null) {
        break missingId;
      }

      id = R.id.buttonOption01;
      AppCompatButton buttonOption01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOption01 == null) {
        break missingId;
      }

      id = R.id.buttonOption02;
      AppCompatButton buttonOption02 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOption02 == null) {
        break missingId;
      }

      id = R.id.iconPlate;
      ImageView iconPlate = ViewBindings.findChildViewById(rootView, id);
      if (iconPlate == null) {
        break missingId;
      }

      id = R.id.iconRepeatPlate;
      ImageView iconRepeatPlate = ViewBindings.findChildViewById(rootView, id);
      if (iconRepeatPlate == null) {
        break missingId;
      }

      id = R.id.imageVehicle;
      ImageButton imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
        break missingId;
      }

      id = R.id.img_icon_add;
      ImageView imgIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgIconAdd == null) {
        break missingId;
      }

      id = R.id.inputBrand;
      TextInputLayout inputBrand = ViewBindings.findChildViewById(rootView, id);
      if (inputBrand == null) {
        break missingId;
      }

      id = R.id.input_country;
      TextInputLayout inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.inputPlate;
      EditText inputPlate = ViewBindings.findChildViewById(rootView, id);
      if (inputPlate == null) {
        break missingId;
      }

      id = R.id.inputRepeatPlate;
      EditText inputRepeatPlate = ViewBindings.findChildViewById(rootView, id);
      if (inputRepeatPlate == null) {
        break missingId;
      }

      id = R.id.input_type;
      TextInputLayout inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.listEmission;
      RecyclerView listEmission = ViewBindings.findChildViewById(rootView, id);
      if (listEmission == null) {
        break missingId;
      }

      // Neither a lookup nor an id update is made here: the root is the main container, and the
      // child search above would never match the root's own id.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.plateConfirmation;
      LinearLayout plateConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (plateConfirmation == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      TextInputEditText spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerSector;
      TextInputEditText spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      TextInputEditText spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.switchPMR;
      SwitchCompat switchPMR = ViewBindings.findChildViewById(rootView, id);
      if (switchPMR == null) {
        break missingId;
      }

      id = R.id.textAdd;
      TextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View because it is handed to ToolbarBinding.bind, which produces the
      // nested binding stored in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the last two lookups, so any exception from the toolbar's bind surfaces
      // before txt_picture and view_separator are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txt_picture;
      TextView txtPicture = ViewBindings.findChildViewById(rootView, id);
      if (txtPicture == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, which is what makes the non-null field
      // annotations hold.
      return new ScreenCreateVehicleBinding((ConstraintLayout) rootView, acTxtBrand, boxEmissions,
          boxProfessionalOptions, boxUsageType, btnChangeImage, buttonOption01, buttonOption02,
          iconPlate, iconRepeatPlate, imageVehicle, imgIconAdd, inputBrand, inputCountry,
          inputPlate, inputRepeatPlate, inputType, layoutContainer, listEmission, mainContainer,
          plateConfirmation, spinnerCountry, spinnerSector, spinnerType, submitButton, switchPMR,
          textAdd, binding_toolbar, txtPicture, viewSeparator);
    }
    // getResourceName turns the integer id into its readable package:type/name form, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here exposes an incomplete layout at bind time, not later when a field would be
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
