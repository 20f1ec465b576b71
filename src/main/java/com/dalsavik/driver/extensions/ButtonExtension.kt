/*
 * MaterialButton extensions that swap the button's icon for an indeterminate circular spinner and
 * back, optionally changing the enabled state. stopProgress does not remember the earlier icon, so
 * callers must keep the original drawable and pass it back.
 */
package com.dalsavik.driver.extensions

import android.graphics.drawable.Drawable

import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.dalsavik.driver.R

/**
 * The default tint is taken from iconTint, so the spinner matches the current icon colour unless a
 * colour is passed.
 */
fun MaterialButton.showProgress(
    tintColor: Int = iconTint.defaultColor,
    iconGravity: Int = MaterialButton.ICON_GRAVITY_START,
    disableButton: Boolean = false
) {
    // The extra-small Material3 style sizes the spinner like an icon, and it is drawn in the
    // single tint colour.
    val progressIndicatorSpec = CircularProgressIndicatorSpec(
        context, null, 0,
        R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
    ).apply {
        indicatorColors = intArrayOf(tintColor)
    }

    val circularProgressDrawable = IndeterminateDrawable.createCircularDrawable(
        context,
        progressIndicatorSpec,
    )

    icon = circularProgressDrawable
    setIconGravity(iconGravity)

    // This only disables: passing false leaves the enabled state unchanged.
    if (disableButton) {
        isEnabled = false
    }
}

fun MaterialButton.stopProgress(
    drawable: Drawable?,
    iconGravity: Int = MaterialButton.ICON_GRAVITY_START,
    enableButton: Boolean = true
) {
    // A null drawable clears the icon and skips gravity, since there is nothing to position.
    if (drawable != null) {
        icon = drawable
        setIconGravity(iconGravity)
    } else {
        icon = null
    }

    // This only enables: passing false leaves the button disabled if showProgress disabled it.
    if (enableButton) {
        isEnabled = true
    }
}
