/*
 * Binds the vehicle list screen: a swipe-to-refresh container around a RecyclerView, a message
 * panel and a nested progress layout. inflate creates the tree from R.layout.screen_vehicles,
 * attaches it to parent only on request, and calls bind. bind finds the children in order, turns
 * the progress child into its own nested binding, and throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ScreenVehiclesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a View, built from the child with ID container_progress.
   */
  @NonNull
  public final ViewProgressBinding containerProgress;

  @NonNull
  public final LinearLayout dragDropMessage;

  @NonNull
  public final RecyclerView list;

  /**
   * Set to the root itself by bind, so it is the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ScreenVehiclesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewProgressBinding containerProgress, @NonNull LinearLayout dragDropMessage,
      @NonNull RecyclerView list, @NonNull CoordinatorLayout mainContainer,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.containerProgress = containerProgress;
    this.dragDropMessage = dragDropMessage;
    this.list = list;
    this.mainContainer = mainContainer;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true; parent only shapes the layout
    // params, and attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenVehiclesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The ID is snake case while the field is camel case; the lookup uses
      // R.id.container_progress.
      id = R.id.container_progress;
      View containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it runs even if a later view such as list turns out
      // to be missing.
      ViewProgressBinding binding_containerProgress = ViewProgressBinding.bind(containerProgress);

      id = R.id.dragDropMessage;
      LinearLayout dragDropMessage = ViewBindings.findChildViewById(rootView, id);
      if (dragDropMessage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A cast, not a search; a root that is not a CoordinatorLayout fails here with
      // ClassCastException, after the first three views were found.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ScreenVehiclesBinding((CoordinatorLayout) rootView, binding_containerProgress,
          dragDropMessage, list, mainContainer, swipeContainer);
    }
    // Names the first missing view, e.g. "com.dalsavik.driver:id/list" when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
