/*
 * Delegates to NavGraphDirections for the global area-detail action; the private constructor
 * leaves only companion-object calls.
 */
package com.dalsavik.driver.ui.section.information

import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections

class InformationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToAreaDetailFragment(): NavDirections =
        NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
