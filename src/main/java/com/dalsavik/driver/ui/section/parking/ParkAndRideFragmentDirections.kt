/*
 * Builds the navigation actions away from the park-and-ride screen. The first three carry only an
 * action id and no arguments, and the area-detail action is taken from NavGraphDirections. The
 * private constructor leaves only the companion functions for callers.
 */
package com.dalsavik.driver.ui.section.parking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class ParkAndRideFragmentDirections private constructor() {
  companion object {
    fun actionParkandrideToTicketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parkandride_to_ticketFragment)

    fun actionParkandrideToInformation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parkandride_to_information)

    fun actionParkandrideToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parkandride_to_settings)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
