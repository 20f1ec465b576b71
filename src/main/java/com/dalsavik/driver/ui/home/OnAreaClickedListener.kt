/*
 * Callback a screen implements to receive the area object that was clicked.
 */
package com.dalsavik.driver.ui.home

import com.dalsavik.driver.model.api.AreasResponseFromBT

interface OnAreaClickedListener {
fun onAreaClicked(area: AreasResponseFromBT)
}
