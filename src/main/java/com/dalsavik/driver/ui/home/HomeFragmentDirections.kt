/*
 * Builds the navigation actions that leave the home screen, each one a NavDirections wrapping an
 * action id from R.id. Most actions carry no arguments. The park-and-ride action packs one string
 * under the "UUID" key, and the global area-detail action is handed off to NavGraphDirections.
 */
package com.dalsavik.driver.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToCodeFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_codeFragment)

    fun actionHomeFragmentToSigninFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_signinFragment)

    fun actionHomeFragmentToTicketFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_ticketFragment)

    fun actionHomeFragmentToInformation(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_information)

    fun actionHomeFragmentToSettings(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_settings)

    fun actionHomeFragmentToMapHomeFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_homeFragment_to_mapHomeFragment)

    /**
     * When no value is given, "0" is passed on as the argument.
     */
    fun actionHomeToParkAndRide(UUID: String = "0"): NavDirections =
      ActionHomeToParkAndRide(UUID)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
      NavGraphDirections.actionGlobalToAreaDetailFragment()
  }

  private data class ActionHomeToParkAndRide(
    val UUID: String = "0"
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_parkAndRide

    /**
     * A fresh Bundle is built on every read, so editing the returned bundle does not change this
     * object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("UUID", this.UUID)
        return result
      }
  }
}
