/*
 * Builds the navigation actions that leave the ticket screen: three argument-free actions, to
 * home, information and settings, plus a pass-through to the graph-wide area detail action.
 */
package com.dalsavik.driver.ui.ticket

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class TicketFragmentDirections private constructor() {
  companion object {
    fun actionTicketFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ticketFragment_to_homeFragment)

    fun actionTicketFragmentToInformation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ticketFragment_to_information)

    fun actionTicketFragmentToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ticketFragment_to_settings)

    /**
     * Delegates to NavGraphDirections, so this screen reuses the shared global action.
     */
    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
