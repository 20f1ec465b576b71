/*
 * Gives typed access to the screen_subscription layout: a LinearLayout root holding a close
 * button, a CircleIndicator3, a TabLayout and a ViewPager2. inflate builds the tree without
 * attaching, adds it to the parent when asked and passes it to bind. bind looks up the four
 * children by id in the order closeButton, indicator, into_tab_layout, pager, and either returns a
 * holder for all of them or throws NullPointerException naming the first id not found.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsavik.driver.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * A view binding class for the layout file {@code screen_subscription.xml}
 */
public final class ScreenSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 pager;

  private ScreenSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull CircleIndicator3 indicator,
      @NonNull TabLayout intoTabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.intoTabLayout = intoTabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets bind receive the layout root rather than the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips to the error path with id left on the lookup that failed; a layout without
    // a pager, for example, reports the pager id even though the other three were found.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The resource id into_tab_layout backs the intoTabLayout field.
      id = R.id.into_tab_layout;
      TabLayout intoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new ScreenSubscriptionBinding((LinearLayout) rootView, closeButton, indicator,
          intoTabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
