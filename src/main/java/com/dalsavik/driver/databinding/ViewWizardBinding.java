/*
 * Binds the view_wizard layout, a ConstraintLayout root with a middle Guideline, an image and two
 * text views for a page. bind looks up the four children in a fixed order and throws at the first
 * missing one. The private constructor only runs after all four lookups succeed, so every public
 * field is non-null.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ViewWizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is looked up by ID like the other
   * children, and it must exist for bind to succeed.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final TextView pageMessage;

  @NonNull
  public final TextView pageTitle;

  /**
   * The two TextView parameters sit next to each other, so swapping pageMessage and pageTitle
   * would still compile; the order must match the call in bind.
   */
  private ViewWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline middleGuideline, @NonNull ImageView pageImage,
      @NonNull TextView pageMessage, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.middleGuideline = middleGuideline;
    this.pageImage = pageImage;
    this.pageMessage = pageMessage;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so with attachToParent true a null parent
    // throws there.
    View root = inflater.inflate(R.layout.view_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWizardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if pageMessage is missing, the guideline and
    // image are found, id is R.id.pageMessage at the break, and the message names it; pageTitle is
    // never checked.
    missingId: {
      id = R.id.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.pageImage;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.pageMessage;
      TextView pageMessage = ViewBindings.findChildViewById(rootView, id);
      if (pageMessage == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ViewWizardBinding((ConstraintLayout) rootView, middleGuideline, pageImage,
          pageMessage, pageTitle);
    }
    // The numeric ID is resolved to its resource name so the failure points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
