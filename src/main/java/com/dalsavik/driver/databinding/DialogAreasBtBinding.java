/*
 * Binds the dialog_areas_bt layout, whose root is a ConstraintLayout, to five typed child views: a
 * close button, a LinearLayout, a RecyclerView and two text views. Every inflate path ends in
 * bind. bind looks the ids up in field order and either returns a fully populated binding or
 * throws for the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class DialogAreasBtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Only a reference is kept here; nothing in this binding sets an adapter or layout manager, so
   * the caller must supply both before items appear.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textAreaDialogSubtitle;

  @NonNull
  public final TextView textAreaDialogTitle;

  private DialogAreasBtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull LinearLayout linearLayout4, @NonNull RecyclerView list,
      @NonNull TextView textAreaDialogSubtitle, @NonNull TextView textAreaDialogTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linearLayout4 = linearLayout4;
    this.list = list;
    this.textAreaDialogSubtitle = textAreaDialogSubtitle;
    this.textAreaDialogTitle = textAreaDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreasBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreasBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so bind always
    // receives the inflated root itself, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_areas_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreasBtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The ids text_area_dialog_subtitle and text_area_dialog_title back camelCase fields, so
      // layout renames must be mirrored in these constants.
      id = R.id.text_area_dialog_subtitle;
      TextView textAreaDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textAreaDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.text_area_dialog_title;
      TextView textAreaDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAreaDialogTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all five children are found.
      return new DialogAreasBtBinding((ConstraintLayout) rootView, closeButton, linearLayout4, list,
          textAreaDialogSubtitle, textAreaDialogTitle);
    }
    // id holds the constant that failed, for example R.id.list when the RecyclerView is absent,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
