/*
 * Builds NavDirections for leaving the sign-in screen: one local action leading to the home
 * screen, and one that reuses the graph-wide route to area details.
 */
package com.dalsavik.driver.ui.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class SigninFragmentDirections private constructor() {
  companion object {
    fun actionSigninFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signinFragment_to_homeFragment)

    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
