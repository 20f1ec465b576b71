/*
 * Builds the navigation actions that leave the sanction detail screen. The payment-success action
 * is a private data class, so callers can only get it from the companion object, which also
 * forwards the global area-detail action.
 */
package com.dalsavik.driver.ui.sanction

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class SanctionFragmentDirections private constructor() {
  private data class ActionSanctionDetailFragmentToSuccesPaymentFragment(
    val resultOk: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_sanctionDetailFragment_to_succesPaymentFragment

    /**
     * A new Bundle is built on every read, holding resultOk under the result_ok key the
     * destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("result_ok", this.resultOk)
        return result
      }
  }

  companion object {
    fun actionSanctionDetailFragmentToSuccesPaymentFragment(resultOk: Boolean): NavDirections =
        ActionSanctionDetailFragmentToSuccesPaymentFragment(resultOk)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
