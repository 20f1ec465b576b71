package com.dalsavik.driver.ui.base

import com.dalsavik.driver.R
import com.dalsavik.driver.utils.EdgeToEdgeUtils

/**
 * BaseFragment2 with a transparent status bar over its content while the screen is resumed.
 */
abstract class BaseFragmentTransparentStatusBar : BaseFragment2() {

    override fun onResume() {
        super.onResume()
        EdgeToEdgeUtils.setStatusBarColor(requireActivity(), resources.getColor(R.color.transparent, null))
    }
}
