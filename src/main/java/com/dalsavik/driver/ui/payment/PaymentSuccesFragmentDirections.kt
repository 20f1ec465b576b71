/*
 * Lists the navigation actions that leave the payment result screen. One goes to sanction detail
 * and carries a sanctionId string. The other is a global action to area detail that delegates to
 * NavGraphDirections. The private constructor leaves the companion factories as the only entry
 * points.
 */
package com.dalsavik.driver.ui.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class PaymentSuccesFragmentDirections private constructor() {
  private data class ActionPaymentSuccesFragmentToSanctionDetailFragment(
    val sanctionId: String
  ) : NavDirections {
    /**
     * The NavController resolves this action id to its destination.
     */
    override val actionId: Int = R.id.action_paymentSuccesFragment_to_sanctionDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("sanctionId", this.sanctionId)
        return result
      }
  }

  companion object {
    fun actionPaymentSuccesFragmentToSanctionDetailFragment(sanctionId: String): NavDirections =
        ActionPaymentSuccesFragmentToSanctionDetailFragment(sanctionId)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
