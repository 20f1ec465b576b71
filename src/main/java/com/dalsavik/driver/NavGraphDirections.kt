/*
 * Supplies the navigation action that jumps to the area detail screen from any destination, with
 * no arguments.
 */
package com.dalsavik.driver

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
  companion object {
    public fun actionGlobalToAreaDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_areaDetailFragment)
  }
}
