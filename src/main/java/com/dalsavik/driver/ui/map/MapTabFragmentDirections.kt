/*
 * Builds navigation directions from the map tab: two local actions addressed by resource id, plus
 * a global area-detail action delegated to NavGraphDirections.
 */
package com.dalsavik.driver.ui.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class MapTabFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id, without arguments.
         */
        fun actionMapTabFragmentToInformation(): NavDirections = ActionOnlyNavDirections(R.id.action_mapTabFragment_to_information)

        fun actionGlobalToAreaDetailFragment(): NavDirections = NavGraphDirections.actionGlobalToAreaDetailFragment()

        fun actionMapTabFragmentToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_mapTabFragment_to_settings)
    }
}
