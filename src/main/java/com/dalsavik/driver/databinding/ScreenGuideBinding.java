/*
 * Binds the guide screen: a LinearLayout root with a close button, two start buttons, a TabLayout,
 * a ViewPager2 and a CircleIndicator3. inflate builds the tree from R.layout.screen_guide and
 * passes the root to bind, which looks up the six children in field order. The first absent child
 * stops the search and raises a NullPointerException with its resource name, so a returned binding
 * never has an unset field. No field refers to the root; it is reached only through getRoot.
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

public final class ScreenGuideBinding implements ViewBinding {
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

  @NonNull
  public final MaterialButton startButton1;

  @NonNull
  public final MaterialButton startButton2;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ScreenGuideBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton,
      @NonNull CircleIndicator3 indicator, @NonNull TabLayout intoTabLayout,
      @NonNull ViewPager2 pager, @NonNull MaterialButton startButton1,
      @NonNull MaterialButton startButton2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.intoTabLayout = intoTabLayout;
    this.pager = pager;
    this.startButton1 = startButton1;
    this.startButton2 = startButton2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and its layout_ attributes get
    // no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the LinearLayout itself, which bind casts; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the failed view. Example: a layout
    // without startButton2 passes five checks and reports R.id.startButton2.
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

      id = R.id.startButton1;
      MaterialButton startButton1 = ViewBindings.findChildViewById(rootView, id);
      if (startButton1 == null) {
        break missingId;
      }

      id = R.id.startButton2;
      MaterialButton startButton2 = ViewBindings.findChildViewById(rootView, id);
      if (startButton2 == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a LinearLayout throws
      // ClassCastException here, after all six children were found.
      return new ScreenGuideBinding((LinearLayout) rootView, closeButton, indicator, intoTabLayout,
          pager, startButton1, startButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
