/*
 * Gives the language selector screen the global area-detail action by delegating to
 * NavGraphDirections.
 */
package com.dalsavik.driver.ui.languageSelector

import androidx.navigation.NavDirections
import com.dalsavik.driver.NavGraphDirections

class LanguageSelectorFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToAreaDetailFragment(): NavDirections =
      NavGraphDirections.actionGlobalToAreaDetailFragment()
  }
}
