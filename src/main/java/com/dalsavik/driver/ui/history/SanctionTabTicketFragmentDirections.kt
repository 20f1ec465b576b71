/*
 * Builds navigation directions for the sanctions tab; callers use the companion factories because
 * the constructor is private.
 */
package com.dalsavik.driver.ui.history

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class SanctionTabTicketFragmentDirections private constructor() {
    /**
     * Carries the sanction id for the detail action; being a data class, two instances with the
     * same id compare equal.
     */
    private data class ActionSanctionsToSanctionDetail(val sanctionId: String) : NavDirections {
        override val actionId: Int = R.id.action_sanctions_to_sanctionDetail

        /**
         * Creates a new Bundle on every read and stores the id under the key sanctionId, which is
         * the name the receiving side must use to read it.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("sanctionId", this.sanctionId)
            return result
        }
    }

    companion object {
        fun actionSanctionsToSanctionDetail(sanctionId: String): NavDirections =
                ActionSanctionsToSanctionDetail(sanctionId)

        fun actionSanctionsToSearchSanction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_sanctions_to_searchSanction)


        fun actionSanctionsToInformation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_sanctions_to_information)


        fun actionSanctionsToSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_sanctions_to_settings)


        /**
         * Delegates to the shared graph-level action.
         */
        fun actionGlobalToAreaDetailFragment() =
                NavGraphDirections.actionGlobalToAreaDetailFragment()


    }
}
