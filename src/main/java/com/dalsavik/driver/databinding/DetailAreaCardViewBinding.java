/*
 * Gives typed access to the nine child views of the detail_area_card_view layout, whose root must
 * be a CardView. inflate creates the tree and passes its root to bind. bind finds each child by id
 * in order and builds the holder only when all nine are present; the first missing id is reported
 * by name in a NullPointerException.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

/**
 * Every view is required; no field of this holder may be absent.
 */
public final class DetailAreaCardViewBinding implements ViewBinding {
  /**
   * getRoot returns this CardView; bind casts the given root to it, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView areaAddress;

  @NonNull
  public final TextView areaCity;

  @NonNull
  public final ImageView areaImage;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView demoBadge;

  @NonNull
  public final ImageView imgAreaLogo;

  @NonNull
  public final ImageView imgCityLogo;

  @NonNull
  public final ImageView imgOpenMap;

  @NonNull
  public final TextView title;

  private DetailAreaCardViewBinding(@NonNull CardView rootView, @NonNull TextView areaAddress,
      @NonNull TextView areaCity, @NonNull ImageView areaImage, @NonNull TextView areaName,
      @NonNull TextView demoBadge, @NonNull ImageView imgAreaLogo, @NonNull ImageView imgCityLogo,
      @NonNull ImageView imgOpenMap, @NonNull TextView title) {
    this.rootView = rootView;
    this.areaAddress = areaAddress;
    this.areaCity = areaCity;
    this.areaImage = areaImage;
    this.areaName = areaName;
    this.demoBadge = demoBadge;
    this.imgAreaLogo = imgAreaLogo;
    this.imgCityLogo = imgCityLogo;
    this.imgOpenMap = imgOpenMap;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAreaCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is neither attached nor laid out with parent-generated params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAreaCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the card itself, which is what bind expects. A
    // true attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_area_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAreaCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message below can name it after a break.
    int id;
    missingId: {
      // Order decides the error: a layout lacking both areaCity and title reports areaCity.
      id = R.id.areaAddress;
      TextView areaAddress = ViewBindings.findChildViewById(rootView, id);
      if (areaAddress == null) {
        break missingId;
      }

      id = R.id.areaCity;
      TextView areaCity = ViewBindings.findChildViewById(rootView, id);
      if (areaCity == null) {
        break missingId;
      }

      id = R.id.areaImage;
      ImageView areaImage = ViewBindings.findChildViewById(rootView, id);
      if (areaImage == null) {
        break missingId;
      }

      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.demoBadge;
      TextView demoBadge = ViewBindings.findChildViewById(rootView, id);
      if (demoBadge == null) {
        break missingId;
      }

      id = R.id.img_area_logo;
      ImageView imgAreaLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAreaLogo == null) {
        break missingId;
      }

      id = R.id.img_city_logo;
      ImageView imgCityLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCityLogo == null) {
        break missingId;
      }

      id = R.id.img_open_map;
      ImageView imgOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenMap == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the binding is null.
      return new DetailAreaCardViewBinding((CardView) rootView, areaAddress, areaCity, areaImage,
          areaName, demoBadge, imgAreaLogo, imgCityLogo, imgOpenMap, title);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
