/*
 * Shows a vehicle picture in an ImageView. With a photo URL, Picasso loads it center-cropped;
 * without one, a tinted built-in icon chosen by the numeric vehicle type is shown fit-centered.
 * The two methods run the same steps and differ only in the tint color applied to the icon. Each
 * call resets visibility, color filter and scale type, so one view can be reused for different
 * vehicles without keeping earlier state.
 */
package com.dalsavik.driver.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.dalsavik.driver.R
import com.dalsavik.driver.model.api.VehicleRequest
import com.squareup.picasso.Picasso

object UtilsVehicles {

    /**
     * Suppresses lint's API-level warning for the single-argument Context.getColor and
     * Context.getDrawable calls used below.
     */
    @SuppressLint("NewApi")
    fun setImageVehicle(vehicle: VehicleRequest, imageview: ImageView, context: Context) {
        // An unknown type hides the view; a reused view shows again for the next vehicle.
        imageview.visibility = View.VISIBLE
        if (vehicle.photo.isNullOrEmpty()) {
            // SRC_IN paints every opaque pixel of the icon white, so only the drawable's shape is
            // kept.
            imageview.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.SRC_IN)
            // Types 0 through 8 each map to one icon. Any other value, such as 9 or -1, hides the
            // view and leaves whatever drawable it already had.
            when (vehicle.type) {

                0 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_car
                    )
                )

                1 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_trucklight
                    )
                )

                2 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_truck_medium
                    )
                )

                3 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_truck_heavy
                    )
                )

                4 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_comercial
                    )
                )

                5 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_moto
                    )
                )

                6 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_cargobike
                    )
                )

                7 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_motorhome
                    )
                )

                8 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_bus
                    )
                )

                else -> imageview.visibility = View.GONE
            }
            // Set for every type, including hidden ones, so a view last used for a photo does not
            // stay center-cropped.
            imageview.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            // Removes the tint an earlier icon call may have left on a reused view; otherwise the
            // photo would render as a solid silhouette.
            imageview.clearColorFilter()
            imageview.scaleType = ImageView.ScaleType.CENTER_CROP
            // Loading is asynchronous: the header drawable shows until the image arrives, and
            // Picasso replaces any earlier request for this view.
            Picasso.get().load(vehicle.photo).placeholder(R.drawable.header).into(imageview)
        }
    }

    @SuppressLint("NewApi")
    fun setImageVehicleBlack(vehicle: VehicleRequest, imageview: ImageView, context: Context) {
        // Reset for the same reason as in setImageVehicle, since an unknown type below sets GONE.
        imageview.visibility = View.VISIBLE
        if (vehicle.photo.isNullOrEmpty()) {
            // Same flow as setImageVehicle, but icons are tinted nightSea instead of white.
            imageview.setColorFilter(context.getColor(R.color.nightSea), PorterDuff.Mode.SRC_IN)
            when (vehicle.type) {

                0 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_car
                    )
                )

                1 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_trucklight
                    )
                )

                2 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_truck_medium
                    )
                )

                3 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_truck_heavy
                    )
                )

                4 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_comercial
                    )
                )

                5 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_moto
                    )
                )

                6 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_cargobike
                    )
                )

                7 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_motorhome
                    )
                )

                8 -> imageview.setImageDrawable(
                    context.getDrawable(
                        R.drawable.ic_bus
                    )
                )

                else -> imageview.visibility = View.GONE
            }
            imageview.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            imageview.clearColorFilter()
            imageview.scaleType = ImageView.ScaleType.CENTER_CROP
            Picasso.get().load(vehicle.photo).placeholder(R.drawable.header).into(imageview)
        }
    }
}
