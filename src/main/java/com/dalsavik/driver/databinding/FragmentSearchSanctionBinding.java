/*
 * Holds direct references to the views of the sanction-search layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through inflate, which then calls bind, or
 * pass an already-inflated view to bind. bind looks up each of ten required views by id and throws
 * one exception naming the first id it cannot find, so every field is non-null once an instance
 * exists.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class FragmentSearchSanctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSearchSanction;

  @NonNull
  public final EditText edittextPlate;

  @NonNull
  public final EditText edittextSanctionCode;

  @NonNull
  public final TextView textviewHintPlate;

  @NonNull
  public final TextView textviewHintSanctionCode;

  @NonNull
  public final TextView textviewTitlePlate;

  @NonNull
  public final TextView textviewTitleSanctionCode;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView txtviewTitle;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentSearchSanctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSearchSanction,
      @NonNull EditText edittextPlate, @NonNull EditText edittextSanctionCode,
      @NonNull TextView textviewHintPlate, @NonNull TextView textviewHintSanctionCode,
      @NonNull TextView textviewTitlePlate, @NonNull TextView textviewTitleSanctionCode,
      @NonNull Toolbar toolbar2, @NonNull TextView txtviewTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSearchSanction = btnSearchSanction;
    this.edittextPlate = edittextPlate;
    this.edittextSanctionCode = edittextSanctionCode;
    this.textviewHintPlate = textviewHintPlate;
    this.textviewHintSanctionCode = textviewHintSanctionCode;
    this.textviewTitlePlate = textviewTitlePlate;
    this.textviewTitleSanctionCode = textviewTitleSanctionCode;
    this.toolbar2 = toolbar2;
    this.txtviewTitle = txtviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSanctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSanctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards, so the returned root
    // is the inflated view and not the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_search_sanction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSanctionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the missing resource. Lookups run in a fixed order, so when several views are missing
    // only the first is reported.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the views under rootView and returns null when no view has this
      // id.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_search_sanction;
      MaterialButton btnSearchSanction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchSanction == null) {
        break missingId;
      }

      id = R.id.edittext_plate;
      EditText edittextPlate = ViewBindings.findChildViewById(rootView, id);
      if (edittextPlate == null) {
        break missingId;
      }

      id = R.id.edittext_sanction_code;
      EditText edittextSanctionCode = ViewBindings.findChildViewById(rootView, id);
      if (edittextSanctionCode == null) {
        break missingId;
      }

      id = R.id.textview_hint_plate;
      TextView textviewHintPlate = ViewBindings.findChildViewById(rootView, id);
      if (textviewHintPlate == null) {
        break missingId;
      }

      id = R.id.textview_hint_sanction_code;
      TextView textviewHintSanctionCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewHintSanctionCode == null) {
        break missingId;
      }

      id = R.id.textview_title_plate;
      TextView textviewTitlePlate = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitlePlate == null) {
        break missingId;
      }

      id = R.id.textview_title_sanction_code;
      TextView textviewTitleSanctionCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleSanctionCode == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.txtview_title;
      TextView txtviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtviewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException.
      return new FragmentSearchSanctionBinding((ConstraintLayout) rootView, btnClose,
          btnSearchSanction, edittextPlate, edittextSanctionCode, textviewHintPlate,
          textviewHintSanctionCode, textviewTitlePlate, textviewTitleSanctionCode, toolbar2,
          txtviewTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, for
    // example one ending in id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
