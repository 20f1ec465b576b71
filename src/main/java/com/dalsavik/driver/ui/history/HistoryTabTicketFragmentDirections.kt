/*
 * Supplies navigation directions for the history tab through its companion object, since the class
 * cannot be instantiated: two action-only directions identified by resource id, and one global
 * action delegated to NavGraphDirections.
 */
package com.dalsavik.driver.ui.history

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class HistoryTabTicketFragmentDirections private constructor() {
    companion object {
        fun actionHistoryToInformation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_history_to_information)


        fun actionHistoryToSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_history_to_settings)


        fun actionGlobalToAreaDetailFragment() =
                NavGraphDirections.actionGlobalToAreaDetailFragment()


    }
}
