/*
 * Binds the web screen: a CoordinatorLayout root holding an error TextView, a ProgressBar and a
 * WebView. inflate creates the tree from R.layout.screen_generic_web, and bind resolves each child
 * by id in field order. The first missing child stops it with a NullPointerException that names
 * the id, so a returned binding has all four fields set.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ScreenGenericWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final WebView webview;

  private ScreenGenericWebBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView error,
      @NonNull ProgressBar loading, @NonNull CoordinatorLayout mainContainer,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.error = error;
    this.loading = loading;
    this.mainContainer = mainContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGenericWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenGenericWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the CoordinatorLayout itself, which bind needs as its
    // root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_generic_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGenericWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Cast instead of searched, because findChildViewById skips the root; a root of another type
      // throws ClassCastException here.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ScreenGenericWebBinding((CoordinatorLayout) rootView, error, loading,
          mainContainer, webview);
    }
    // Example: a layout without the WebView passes the error and loading checks, then breaks with
    // id equal to R.id.webview, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
