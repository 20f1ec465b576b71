/*
 * Wraps the view_marker_zone_code layout. bind looks up the zone_code TextView under the root
 * LinearLayout and returns both in one immutable holder. Both inflate overloads end in bind, so a
 * missing child fails the same way whether the tree was inflated here or passed in.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

public final class ViewMarkerZoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zoneCode;

  private ViewMarkerZoneCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView zoneCode) {
    this.rootView = rootView;
    this.zoneCode = zoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerZoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while false defers
    // attaching to the explicit addView below. With attachToParent true, a null parent throws
    // there.
    View root = inflater.inflate(R.layout.view_marker_zone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerZoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.zone_code;
      TextView zoneCode = ViewBindings.findChildViewById(rootView, id);
      if (zoneCode == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root tag; a different root type fails here
      // rather than at first use.
      return new ViewMarkerZoneCodeBinding((LinearLayout) rootView, zoneCode);
    }
    // The numeric ID is resolved to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
