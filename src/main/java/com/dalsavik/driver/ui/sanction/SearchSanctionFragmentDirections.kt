/*
 * Builds the navigation actions that leave the sanction search screen. The search-to-sanction
 * action is a private data class, so callers can only get it from the companion object, which also
 * forwards the global area-detail action.
 */
package com.dalsavik.driver.ui.sanction

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class SearchSanctionFragmentDirections private constructor() {
  private data class ActionSanctionSearchToSanctionFragment(
    val sanctionId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_sanctionSearch_to_sanctionFragment

    /**
     * A new Bundle is built on every read, holding the id under the sanctionId key the destination
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sanctionId", this.sanctionId)
        return result
      }
  }

  companion object {
    fun actionSanctionSearchToSanctionFragment(sanctionId: String): NavDirections =
        ActionSanctionSearchToSanctionFragment(sanctionId)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
