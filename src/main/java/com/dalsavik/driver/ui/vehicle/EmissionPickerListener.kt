/*
 * Callback through which EmissionAdapter reports the emission a user tapped.
 */
package com.dalsavik.driver.ui.vehicle

import com.dalsavik.driver.model.appuse.Emission

interface EmissionPickerListener {
  fun selectEmission(emission: Emission)
}
