/*
 * Receives the area a user taps in an area list, as built by AreaBtAdapter.
 */
package com.dalsavik.driver.ui.section.parking

import com.dalsavik.driver.model.api.CityArea

interface OnAreaClickedListener {
    fun onAreaClicked(area: CityArea)
}
