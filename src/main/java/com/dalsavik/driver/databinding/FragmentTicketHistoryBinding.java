/*
 * Binds the fragment_ticket_history layout to typed, non-null view references. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id in a fixed order,
 * wraps the included progress layout in ViewProgressWhiteBinding, and hands everything to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. getRoot
 * returns the LinearLayout that all the fields hang from.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

/**
 * Holds one final reference per required view, each set once in the constructor. None can be null,
 * because bind builds an instance only after every lookup has succeeded.
 */
public final class FragmentTicketHistoryBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot. bind casts it to LinearLayout, so a layout whose
   * root is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSearchSanction;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgHomeVehicle;

  @NonNull
  public final ImageView imgHomeVehicleLong;

  @NonNull
  public final FrameLayout layoutContainerRecycler;

  @NonNull
  public final LinearLayout lightBlueLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final SwipeRefreshLayout swipeNoResults;

  @NonNull
  public final TextView textNoResults;

  @NonNull
  public final TextView textNoResultsSubtext;

  @NonNull
  public final TextView txtPremiumContent;

  /**
   * The included progress layout, kept as its own binding rather than a bare View, so its children
   * are reached through this object's fields.
   */
  @NonNull
  public final ViewProgressWhiteBinding viewProgress;

  private FragmentTicketHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSearchSanction, @NonNull ImageView imgHelp,
      @NonNull ImageView imgHomeVehicle, @NonNull ImageView imgHomeVehicleLong,
      @NonNull FrameLayout layoutContainerRecycler, @NonNull LinearLayout lightBlueLayout,
      @NonNull RecyclerView list, @NonNull ProgressBar pgbLoading,
      @NonNull SwipeRefreshLayout swipe, @NonNull SwipeRefreshLayout swipeNoResults,
      @NonNull TextView textNoResults, @NonNull TextView textNoResultsSubtext,
      @NonNull TextView txtPremiumContent, @NonNull ViewProgressWhiteBinding viewProgress) {
    this.rootView = rootView;
    this.btnSearchSanction = btnSearchSanction;
    this.imgHelp = imgHelp;
    this.imgHomeVehicle = imgHomeVehicle;
    this.imgHomeVehicleLong = imgHomeVehicleLong;
    this.layoutContainerRecycler = layoutContainerRecycler;
    this.lightBlueLayout = lightBlueLayout;
    this.list = list;
    this.pgbLoading = pgbLoading;
    this.swipe = swipe;
    this.swipeNoResults = swipeNoResults;
    this.textNoResults = textNoResults;
    this.textNoResultsSubtext = textNoResultsSubtext;
    this.txtPremiumContent = txtPremiumContent;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container: no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root rather
    // than parent, which is what bind needs; the parent still supplies layout params. When
    // attachToParent is true the root is added afterwards, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches beneath rootView, and
   * the search stops at the first id that has no view.
   */
  @NonNull
  public static FragmentTicketHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this labeled block leaves it at the
    // id that failed. Example: btn_search_sanction is found, img_help is not, so id equals
    // R.id.img_help when control reaches the throw.
    missingId: {
      id = R.id.btn_search_sanction;
      MaterialButton btnSearchSanction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchSanction == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_home_vehicle;
      ImageView imgHomeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeVehicle == null) {
        break missingId;
      }

      id = R.id.img_home_vehicle_long;
      ImageView imgHomeVehicleLong = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeVehicleLong == null) {
        break missingId;
      }

      id = R.id.layout_container_recycler;
      FrameLayout layoutContainerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerRecycler == null) {
        break missingId;
      }

      id = R.id.light_blue_layout;
      LinearLayout lightBlueLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightBlueLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pgb_loading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.swipe_no_results;
      SwipeRefreshLayout swipeNoResults = ViewBindings.findChildViewById(rootView, id);
      if (swipeNoResults == null) {
        break missingId;
      }

      id = R.id.text_no_results;
      TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      id = R.id.text_no_results_subtext;
      TextView textNoResultsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textNoResultsSubtext == null) {
        break missingId;
      }

      id = R.id.txt_premium_content;
      TextView txtPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumContent == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }
      // view_progress is found as a plain View and then passed to ViewProgressWhiteBinding.bind,
      // so the include gets its own binding object.
      ViewProgressWhiteBinding binding_viewProgress = ViewProgressWhiteBinding.bind(viewProgress);

      return new FragmentTicketHistoryBinding((LinearLayout) rootView, btnSearchSanction, imgHelp,
          imgHomeVehicle, imgHomeVehicleLong, layoutContainerRecycler, lightBlueLayout, list,
          pgbLoading, swipe, swipeNoResults, textNoResults, textNoResultsSubtext, txtPremiumContent,
          binding_viewProgress);
    }
    // getResourceName gives the package-qualified name of the failing id, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
