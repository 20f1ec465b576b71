/*
 * Picasso Target base whose loaded and prepare callbacks do nothing, so a subclass in this package
 * needs only onBitmapFailed and may override the others.
 */
package com.dalsavik.driver.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

abstract class CustomTarget
        implements Target {

    @Override
    public void onBitmapLoaded(
            Bitmap bitmap,
            Picasso.LoadedFrom from
    ) {
    }

    @Override
    public void onPrepareLoad(
            Drawable drawable
    ) {
    }

}
