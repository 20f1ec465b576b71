/*
 * Span that forces a fixed typeface and text size onto the text it covers, and also a text colour
 * when the text is drawn. Measuring and drawing apply the same typeface and size, so layout and
 * rendering agree.
 */
package com.dalsavik.driver.extensions

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
    private val typeface: Typeface,
    private val textSize: Float,
    private val textColor: Int
) :
    MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface, textSize)
        ds.color = textColor
    }

    /**
     * Colour is left out here because it does not change text metrics.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface, textSize)
    }

    private fun applyCustomTypeFace(paint: TextPaint, tf: Typeface, textSize: Float) {
        paint.typeface = tf
        paint.textSize = textSize
    }
}
