/*
 * Binds the section_settings layout, whose root is a CoordinatorLayout, to typed references.
 * inflate creates the views and passes the root to bind. bind checks eight children by id in a
 * fixed order, reuses the root itself as the coordinator field, and then calls the private
 * constructor.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

/**
 * rootView and coordinator end up pointing at the same CoordinatorLayout instance.
 */
public final class SectionSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonDeleteAccount;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwitchCompat enablePush;

  @NonNull
  public final SwitchCompat enableVoice;

  @NonNull
  public final SwitchCompat enableWidget;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtviewVersion;

  @NonNull
  public final RadioGroup warningOptions;

  private SectionSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonDeleteAccount, @NonNull CoordinatorLayout coordinator,
      @NonNull SwitchCompat enablePush, @NonNull SwitchCompat enableVoice,
      @NonNull SwitchCompat enableWidget, @NonNull ImageView imgStatus,
      @NonNull TextView txtLanguage, @NonNull TextView txtviewVersion,
      @NonNull RadioGroup warningOptions) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.coordinator = coordinator;
    this.enablePush = enablePush;
    this.enableVoice = enableVoice;
    this.enableWidget = enableWidget;
    this.imgStatus = imgStatus;
    this.txtLanguage = txtLanguage;
    this.txtviewVersion = txtviewVersion;
    this.warningOptions = warningOptions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind casts to
    // CoordinatorLayout. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's id. The thrown message
    // therefore names the first of the eight children, in this order, that the view lacks.
    missingId: {
      id = R.id.button_delete_account;
      Button buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      // The resource names here mix camelCase and snake_case (enablePush and enableWidget beside
      // enable_voice), so renaming one in the layout means changing it here to match.
      id = R.id.enablePush;
      SwitchCompat enablePush = ViewBindings.findChildViewById(rootView, id);
      if (enablePush == null) {
        break missingId;
      }

      id = R.id.enable_voice;
      SwitchCompat enableVoice = ViewBindings.findChildViewById(rootView, id);
      if (enableVoice == null) {
        break missingId;
      }

      id = R.id.enableWidget;
      SwitchCompat enableWidget = ViewBindings.findChildViewById(rootView, id);
      if (enableWidget == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtview_version;
      TextView txtviewVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtviewVersion == null) {
        break missingId;
      }

      id = R.id.warning_options;
      RadioGroup warningOptions = ViewBindings.findChildViewById(rootView, id);
      if (warningOptions == null) {
        break missingId;
      }

      // coordinator is the root itself, not a looked-up child. findChildViewById only searches
      // beneath rootView, so it could not return the root.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new SectionSettingsBinding((CoordinatorLayout) rootView, buttonDeleteAccount,
          coordinator, enablePush, enableVoice, enableWidget, imgStatus, txtLanguage,
          txtviewVersion, warningOptions);
    }
    // Reached only through a break; turns the failing int id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
