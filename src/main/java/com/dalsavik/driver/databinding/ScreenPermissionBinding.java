/*
 * Gives typed access to the screen_permission layout: its FrameLayout root and the
 * requestPermissions button. The inflate overloads build the view tree, attach it to the parent
 * when asked and hand the root to bind, which looks up the button and throws NullPointerException
 * naming the missing id if it is absent.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

/**
 * A view binding class for the layout file {@code screen_permission.xml}
 */
public final class ScreenPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton requestPermissions;

  private ScreenPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton requestPermissions) {
    this.rootView = rootView;
    this.requestPermissions = requestPermissions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards so bind always receives the layout root;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.screen_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the id that failed, which the error path
    // below turns into a resource name.
    missingId: {
      id = R.id.requestPermissions;
      MaterialButton requestPermissions = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissions == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of any other type fails here with
      // ClassCastException.
      return new ScreenPermissionBinding((FrameLayout) rootView, requestPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
