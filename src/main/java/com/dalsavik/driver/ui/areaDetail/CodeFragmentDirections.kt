/*
 * Exposes the global navigation action to the area detail screen by delegating to the shared graph
 * directions.
 */
package com.dalsavik.driver.ui.areaDetail

import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections

class CodeFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToAreaDetailFragment(): NavDirections = NavGraphDirections.actionGlobalToAreaDetailFragment()
    }
}
