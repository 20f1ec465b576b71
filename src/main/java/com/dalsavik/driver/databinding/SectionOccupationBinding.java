/*
 * Binds the occupation section: a ConstraintLayout root holding a swipe-to-refresh RecyclerView
 * and a text view for the empty case. inflate creates the tree from R.layout.section_occupation
 * and passes it to bind, attaching it to parent first if asked. bind casts the root, then looks up
 * three children in order and throws a NullPointerException naming the first one missing.
 * Otherwise it builds the binding, whose getRoot returns the ConstraintLayout.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class SectionOccupationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view by bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private SectionOccupationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinator, @NonNull TextView emptyList,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.emptyList = emptyList;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params, and the addView below
    // attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOccupationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // This cast is the first step, so a root that is not a ConstraintLayout fails immediately
      // with ClassCastException, before any missing view could be reported.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.emptyList;
      // Lookups run emptyList, list, swipeContainer; if both list and swipeContainer are absent,
      // only list is named.
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all three children were found; rootView and coordinator hold the same
      // root object.
      return new SectionOccupationBinding((ConstraintLayout) rootView, coordinator, emptyList, list,
          swipeContainer);
    }
    // Turns the failed ID into its resource name, e.g. "com.dalsavik.driver:id/swipeContainer",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
