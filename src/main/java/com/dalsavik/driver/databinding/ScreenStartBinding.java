/*
 * Gives typed access to the screen_start layout: a ConstraintLayout root, also exposed as base,
 * plus a container FrameLayout, a guideline and the imageLogo image. inflate creates the tree
 * unattached, adds it to the parent on request and calls bind, which finds each child by id in a
 * fixed order and builds the holder, or throws NullPointerException naming the first id it could
 * not find.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

/**
 * A view binding class for the layout file {@code screen_start.xml}
 */
public final class ScreenStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageLogo;

  private ScreenStartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull FrameLayout container, @NonNull Guideline guideline, @NonNull ImageView imageLogo) {
    this.rootView = rootView;
    this.base = base;
    this.container = container;
    this.guideline = guideline;
    this.imageLogo = imageLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the view passed to bind as the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path reports whichever view was missing first;
      // container is checked before guideline and imageLogo.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // base is not looked up: it is the root view itself, so base and getRoot() return the same
      // object.
      ConstraintLayout base = (ConstraintLayout) rootView;

      return new ScreenStartBinding((ConstraintLayout) rootView, base, container, guideline,
          imageLogo);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
