/*
 * Picasso load callback used by VehiclesAdapter; it takes no action on success or failure.
 */
package com.dalsavik.driver.ui.vehicle

import com.squareup.picasso.Callback

class PhotoLoadCallback : Callback {

  override fun onSuccess() {
  }

  override fun onError(e: Exception) {
  }
}
