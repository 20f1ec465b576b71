/*
 * Pairs a language code with its display name string resource.
 */
package com.dalsavik.driver.base

data class Language(val code: String, val nameResId: Int)
