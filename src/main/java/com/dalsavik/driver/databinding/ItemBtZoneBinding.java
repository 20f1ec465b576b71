/*
 * Binds the views of one zone list row: an icon, three text fields for area name, address and
 * type, and the root LinearLayout. Inflate creates the row and passes it to bind, which checks
 * each required child by id and throws, naming the id, as soon as one is absent. The private
 * constructor is reached only from bind.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ItemBtZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconZone;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textAreaAddress;

  @NonNull
  public final TextView textAreaName;

  @NonNull
  public final TextView textAreaType;

  private ItemBtZoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIconZone,
      @NonNull LinearLayout mainLayout, @NonNull TextView textAreaAddress,
      @NonNull TextView textAreaName, @NonNull TextView textAreaType) {
    this.rootView = rootView;
    this.imgIconZone = imgIconZone;
    this.mainLayout = mainLayout;
    this.textAreaAddress = textAreaAddress;
    this.textAreaName = textAreaName;
    this.textAreaType = textAreaType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so the returned view is the row itself, which bind needs.
    // Attaching then happens by hand, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bt_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the shared exception below; only a complete set of views reaches
    // the return.
    missingId: {
      id = R.id.img_icon_zone;
      ImageView imgIconZone = ViewBindings.findChildViewById(rootView, id);
      if (imgIconZone == null) {
        break missingId;
      }

      // The root doubles as mainLayout without a lookup. The cast requires the layout's root to be
      // a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.text_area_address;
      TextView textAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAreaAddress == null) {
        break missingId;
      }

      id = R.id.text_area_name;
      TextView textAreaName = ViewBindings.findChildViewById(rootView, id);
      if (textAreaName == null) {
        break missingId;
      }

      id = R.id.text_area_type;
      TextView textAreaType = ViewBindings.findChildViewById(rootView, id);
      if (textAreaType == null) {
        break missingId;
      }

      return new ItemBtZoneBinding((LinearLayout) rootView, imgIconZone, mainLayout, textAreaAddress,
          textAreaName, textAreaType);
    }
    // Converts the last id tried into its resource name for the message. If text_area_name is
    // absent, for example, that name is reported, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
