/*
 * Uppercases the first letter of each space-separated word using the default locale, so "ab  cd"
 * becomes "Ab  Cd".
 */
package com.dalsavik.driver.extensions

import java.util.Locale

fun String.capitalizeWords(): String = split(" ").map {
    it.replaceFirstChar { char ->
        if (char.isLowerCase()) char.titlecase(
            Locale.getDefault()
        ) else char.toString()
    }
}.joinToString(" ")
