/*
 * Data binding adapters that map layout attributes onto view visibility, text, colors and images.
 * Each one runs when its bound expression changes; most return early or keep the current state on
 * null, while a few throw instead. The EditText pairs convert between text and nullable Float or
 * Int for two-way binding, and the image adapters hand URLs to Glide with different crop modes.
 */
package com.dalsavik.driver.bindingadapters

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.checkbox.MaterialCheckBox
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import android.text.Html
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@BindingAdapter("isGone")
fun bindIsGone(view: View, isGone: Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * Null and empty lists both hide the view.
 */
@BindingAdapter("hideEmptyList")
fun bindHideEmptyList(view: View, list: List<Any>?) {
    view.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
}

/**
 * Only the Loading state shows the view; every other state, and null, hides it.
 */
@BindingAdapter("isLoadingGone")
fun bindLoadingIsGone(view: View, networkResponse: NetworkResponse<*,*>?) {
    view.visibility = if (networkResponse is NetworkResponse.Loading) View.VISIBLE else View.GONE
}

@BindingAdapter("htmText")
fun MaterialCheckBox.htmText(desc: String?) {
    // Null leaves the existing text in place instead of clearing it.
    if (desc == null) return
    this.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
}

@BindingAdapter("htmText")
fun TextView.htmText(desc: String?) {
    if (desc == null) return
    this.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
}

@BindingAdapter("android:text")
fun EditText.setText(value: Float?) {
    value?.let {
        // Skipping equal values stops two-way binding from resetting the text and the cursor. For
        // example, 2.5 against "2.50" keeps the text. Non-numeric text such as "-" is replaced.
        if (text.isEmpty() || value != text.toString().toFloatOrNull()) {
            setText(value.toString())
        }
    }
}

@InverseBindingAdapter(attribute = "android:text", event = "android:textAttrChanged")
fun EditText.getTextString(): Float? {
    // Empty text, or text that is not a number yet such as "-", maps back to null rather than 0.
    return if (text.isEmpty()) null else text.toString().toFloatOrNull()
}

@BindingAdapter("android:text")
fun EditText.setTextInt(value: Int?) {
    value?.let {
        // Text like "1.5" or "-" is not an int, so it is replaced.
        if (text.isEmpty() || value != text.toString().toIntOrNull()) {
            setText(value.toString())
        }
    }
}

/**
 * Same mapping as getTextString, so text such as "1.5" or "-" reads back as null.
 */
@InverseBindingAdapter(attribute = "android:text", event = "android:textAttrChanged")
fun EditText.getTextInt(): Int? {
    return if (text.isEmpty()) null else text.toString().toIntOrNull()
}

@BindingAdapter("error")
fun EditText.error(errorString: String?) {
    error = errorString
}

/**
 * Null prints as zero. The value is rounded to two decimals, so 3.456 becomes 3.46, using the
 * default locale's decimal separator.
 */
@BindingAdapter("textCurrency")
fun TextView.textCurrency(coin: Float?) {
    text = "%.2f €".format(coin ?: 0f)
}

@BindingAdapter("dateTime")
fun TextView.dateTime(date: Date?) {
    date ?: return
    // Uses short date and time styles in the default locale, but the time is always shown in UTC
    // whatever the device time zone is.
    DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.SHORT,
        Locale.getDefault()
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
        .also { text = it.format(date) }
}

@BindingAdapter("isBold")
fun TextView.isBold(isBold:Boolean) {
    setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * The value goes straight to setBackgroundColor as an ARGB color int; null throws a
 * RuntimeException.
 */
@BindingAdapter("bgColorFromId")
fun View.viewBackGroundColorFromId(id: Int?) {
    this.setBackgroundColor(id ?: throw RuntimeException("Falta el drawable placeholder"))
}

/**
 * Both attributes must be set for this adapter to apply; a null amount prints as 0.00.
 */
@BindingAdapter("bind:amount", "bind:currency")
fun loadAmount(textView: TextView, amount: Double?, currency: String?) {
    textView.text = String.format("%.2f %s", amount ?: 0.0, currency)
}

/**
 * An empty string leaves the background unchanged; any other string goes to Color.parseColor,
 * which throws on a format it cannot read.
 */
@BindingAdapter("bgColorFromString")
fun View.viewBackGroundColorFromString(color: String) {
    if (color.isNotEmpty()) this.setBackgroundColor(Color.parseColor(color))
}

@BindingAdapter("imageFromId")
fun ImageView.bindImageFromId(id: Int?) {
    id?.let {
        setImageResource(id)
    }
}

@BindingAdapter("imageFromUri")
fun ImageView.bindImageFromUri(uri: Uri?) {
    uri ?: return
    setImageURI(uri)
}

/**
 * Unlike the Uri overload, a null string throws instead of being ignored.
 */
@BindingAdapter("imageFromUri")
fun ImageView.bindImageFromUri(uri: String?) {
    setImageURI(Uri.parse(uri ?: throw RuntimeException("Falta el drawable placeholder")))
}

/**
 * A null or empty URL leaves whatever image the view already shows.
 */
@BindingAdapter("imageFromUrl")
fun ImageView.bindImageFromUrl(imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(this.context)
            .load(imageUrl)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

@BindingAdapter("imageFromUrlFit")
fun ImageView.bindImageFromUrlFit(imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(this.context)
            .load(imageUrl)
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

/**
 * Hides the view when there is no URL, and otherwise makes it visible again before loading.
 */
@BindingAdapter("imageFromUrlOrNull")
fun ImageView.imageFromUrlOrNull(imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        visibility = View.VISIBLE
        Glide.with(this.context)
            .load(imageUrl)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    } else visibility = View.GONE
}

/**
 * centerCrop fills the bounds first, then circleCrop masks the result to a circle.
 */
@BindingAdapter("imageRoundFromUrl")
fun ImageView.bindImageRoundFromUrl(imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(this.context)
            .load(imageUrl)
            .centerCrop()
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

/**
 * The placeholder is used only when the URL is missing, and both attributes are needed for the
 * adapter to apply.
 */
@BindingAdapter("imageUrl", "placeHolder")
fun ImageView.bindImageFromUrlWithPlaceHolder(imageUrl: String?, placeholder: Drawable?) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(this.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    } else if (placeholder != null) setImageDrawable(placeholder)
}

/**
 * Only logs the view's current and measured heights with the flag; it does not change the view.
 */
@BindingAdapter("viewExpandedAnimation")
fun viewExpandedAnimation(view: View, expanded : Boolean) {
    Log.d("BindingAdapters",
        "EspandedAnimation " + view.height.toString() + " - " + view.measuredHeight.toString() + " - " + expanded.toString()
    )
}

/**
 * Gives the same result as isGone with the flag inverted.
 */
@BindingAdapter("app:visibility")
fun setVisibility(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}
