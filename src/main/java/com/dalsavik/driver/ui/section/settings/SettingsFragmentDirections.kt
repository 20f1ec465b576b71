/*
 * Collects the navigation actions that leave the settings screen. Each returns a NavDirections
 * with no arguments, ready for findNavController().navigate. The global area-detail action is
 * taken from NavGraphDirections rather than built here.
 */
package com.dalsavik.driver.ui.section.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsToSigninFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_signinFragment)

        fun actionSettingsToLanguage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_language)

        fun actionGlobalToAreaDetailFragment(): NavDirections =
            NavGraphDirections.actionGlobalToAreaDetailFragment()
    }
}
