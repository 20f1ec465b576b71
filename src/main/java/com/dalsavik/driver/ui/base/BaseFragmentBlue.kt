package com.dalsavik.driver.ui.base

import com.dalsavik.driver.R
import com.dalsavik.driver.utils.EdgeToEdgeUtils

/**
 * BaseFragment2 with the accent (blue) status bar while the screen is resumed.
 */
abstract class BaseFragmentBlue : BaseFragment2() {

    override fun onResume() {
        super.onResume()
        EdgeToEdgeUtils.setStatusBarColor(requireActivity(), resources.getColor(R.color.accent, null))
    }
}
