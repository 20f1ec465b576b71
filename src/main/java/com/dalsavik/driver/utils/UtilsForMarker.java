/*
 * Builds Google Maps marker options whose icon is a bitmap drawn from an inflated layout showing
 * zone text. Each createLabel overload inflates its layout, sets the text and passes a view to
 * createBitmapFromView, which measures, lays out and draws it onto a new ARGB_8888 bitmap used as
 * the icon.
 */
package com.dalsavik.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalsavik.driver.R;

public class UtilsForMarker {
    public static MarkerOptions createLabel(Context context,
                                            LatLng latLng,
                                            String currentZone,
                                            int drawable) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);

        View view = View.inflate(context,
                                 R.layout.view_marker_zone,
                                 null);

        TextView marker = view.findViewById(R.id.marker_text);
        marker.setText(currentZone);
        marker.setBackgroundResource(drawable);

        // Only the TextView is rendered, not the inflated root, so its text over the given
        // background drawable forms the whole icon.
        Bitmap bitmap = createBitmapFromView(marker);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));


        return options;
    }

    public static MarkerOptions createLabel(Context context,
                                            LatLng latLng,
                                            String currentZone) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);

        View view = View.inflate(context,
                                 R.layout.view_marker_zone_code,
                                 null);

        TextView marker = view.findViewById(R.id.zone_code);
        marker.setText(currentZone);

        // Here the whole inflated layout is drawn, so everything in view_marker_zone_code around
        // the code text appears in the icon.
        Bitmap bitmap = createBitmapFromView(view);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));


        return options;
    }


    private static Bitmap createBitmapFromView(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measuring must come first because the bitmap takes the measured size; createBitmap
        // throws if that width or height is 0.
        Bitmap returnedBitmap =
                Bitmap.createBitmap(
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas =
                new Canvas(returnedBitmap);

        // The view has no parent, so nothing else lays it out; this places it at the origin with
        // its measured size before drawing.
        view.layout(0,
                    0,
                    view.getMeasuredWidth(),
                    view.getMeasuredHeight());

        view.draw(canvas);

        return returnedBitmap;
    }

}
