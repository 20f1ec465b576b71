/*
 * Pairs a language code with the name shown for it.
 */
package com.dalsavik.driver.ui.languageSelector

data class Language(val code: String, val displayName: String)
