/*
 * Draws the source through a clamped bitmap shader into a pooled ARGB bitmap of the source's size,
 * first as a rounded rectangle and then as a plain rectangle over the right edge strip, so only
 * the left corners stay rounded; updateDiskCacheKey puts the radius in Glide's cache key.
 */
package com.dalsavik.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation rounding only the two left corners by radius pixels.
 */
public class RoundedCornersLeftTransformation extends BitmapTransformation {

    private final int radius;

    public RoundedCornersLeftTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not consulted.
        Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
        output.setHasAlpha(true);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: width 200 and radius 16 round all four corners here, then the strip from x 184
        // to 200 squares the right two.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Squares the right corners again.
        canvas.drawRect(Math.max(0, width - radius), 0, width, height, paint);
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("rounded_corners_left(" + radius + ")").getBytes(CHARSET));
    }
}
