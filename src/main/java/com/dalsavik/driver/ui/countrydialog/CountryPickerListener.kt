/*
 * Callback that a country list uses to report which country the user tapped.
 */
package com.dalsavik.driver.ui.countrydialog

import com.dalsavik.driver.model.appuse.Country

interface CountryPickerListener {
    fun selectCountry(country: Country)
}
