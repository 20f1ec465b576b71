/*
 * Gives typed access to the views of the support form layout. Either inflate builds the tree from
 * R.layout.screen_support and passes its root to bind, or bind is called on a tree that already
 * exists. bind looks up each required child in a fixed order and hands every result to the private
 * constructor. If any child is absent, it stops and throws a NullPointerException naming that
 * child. The object keeps only final references, so it reflects the tree it was bound to and never
 * looks views up again.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

/**
 * Instances come only from bind, because the constructor is private; binding a different tree
 * means calling bind again.
 */
public final class ScreenSupportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blurOverlay;

  /**
   * Not looked up by ID: bind sets it to the root itself, so coordinator and getRoot() return one
   * and the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout dragDropMessage;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputMail1;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Holds a nested binding rather than a View; bind builds it with ViewProgressBinding.bind on the
   * child found under R.id.progressIndicator.
   */
  @NonNull
  public final ViewProgressBinding progressIndicator;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView subscriptionLogo;

  @NonNull
  public final EditText supportMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores its arguments; every reference has already been found and checked by bind before
   * this runs.
   */
  private ScreenSupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout blurOverlay, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout dragDropMessage, @NonNull ImageView iconHelp,
      @NonNull EditText inputCity, @NonNull EditText inputMail1, @NonNull EditText inputName,
      @NonNull LinearLayout mainLayout, @NonNull TextView messageText,
      @NonNull ViewProgressBinding progressIndicator, @NonNull NestedScrollView scrollview,
      @NonNull MaterialButton submitButton, @NonNull ImageView subscriptionLogo,
      @NonNull EditText supportMessage, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurOverlay = blurOverlay;
    this.coordinator = coordinator;
    this.dragDropMessage = dragDropMessage;
    this.iconHelp = iconHelp;
    this.inputCity = inputCity;
    this.inputMail1 = inputMail1;
    this.inputName = inputName;
    this.mainLayout = mainLayout;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.scrollview = scrollview;
    this.submitButton = submitButton;
    this.subscriptionLogo = subscriptionLogo;
    this.supportMessage = supportMessage;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container; use the
    // three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; parent is still
    // passed so the root's layout params are built for it, and attaching happens in the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the inflated view stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // id is set before every lookup, so after a break it holds the ID that was not found; lookups
    // run top to bottom, so when several views are absent only the first is named.
    missingId: {
      id = R.id.blurOverlay;
      // The found view is cast to the type of the variable, so a view with this ID but of another
      // class fails with ClassCastException instead of the missing-view message.
      FrameLayout blurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blurOverlay == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a CoordinatorLayout fails here with
      // ClassCastException, after blurOverlay was found but before the later lookups.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dragDropMessage;
      LinearLayout dragDropMessage = ViewBindings.findChildViewById(rootView, id);
      if (dragDropMessage == null) {
        break missingId;
      }

      id = R.id.iconHelp;
      ImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.inputCity;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputMail1;
      EditText inputMail1 = ViewBindings.findChildViewById(rootView, id);
      if (inputMail1 == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // The nested binding is built as soon as its child is found, so this runs before the
      // scrollview and later lookups.
      ViewProgressBinding binding_progressIndicator = ViewProgressBinding.bind(progressIndicator);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subscriptionLogo;
      ImageView subscriptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLogo == null) {
        break missingId;
      }

      id = R.id.supportMessage;
      EditText supportMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the second cast gives rootView the same object
      // already stored in coordinator.
      return new ScreenSupportBinding((CoordinatorLayout) rootView, blurOverlay, coordinator,
          dragDropMessage, iconHelp, inputCity, inputMail1, inputName, mainLayout, messageText,
          binding_progressIndicator, scrollview, submitButton, subscriptionLogo, supportMessage,
          title, toolbar);
    }
    // id still holds the lookup that failed. For example, if only the toolbar is absent, the
    // message ends with "com.dalsavik.driver:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
