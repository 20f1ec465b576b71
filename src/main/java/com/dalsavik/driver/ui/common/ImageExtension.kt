/*
 * Loads an image from a URL into an ImageView through Coil, with an SVG decoder registered so
 * vector files can be decoded, and shows the same drawable while loading and on error.
 */
package com.dalsavik.driver.ui.common

import android.widget.ImageView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.dalsavik.driver.R

fun ImageView.loadSvg(url: String?) {
    // A null URL is turned into a string so data() is never given null.
    val requestString = url ?: ""
    val request = ImageRequest.Builder(this.context)
        .crossfade(true)
        .crossfade(50)
        .placeholder(R.drawable.background_border_item_zone)
        .error(R.drawable.background_border_item_zone)
        .data(requestString)
        .target(this)
        .build()
    // Each call builds a new ImageLoader.
    ImageLoader.Builder(this.context)
        .componentRegistry {
            //SVG
            add(SvgDecoder(this@loadSvg.context))
        }
        .build()
        .enqueue(request)
}
