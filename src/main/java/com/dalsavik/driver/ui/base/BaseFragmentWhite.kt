package com.dalsavik.driver.ui.base

import com.dalsavik.driver.R
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.utils.EdgeToEdgeUtils

/**
 * BaseFragment2 with a white status bar and dark icons while the screen is resumed.
 */
abstract class BaseFragmentWhite : BaseFragment2() {

    // Kotlin subclasses call getApi() and setToken(); the other JVM names keep them from clashing
    // with the accessors of the api and token properties, which they return and set.
    @JvmName("apiOf")
    protected fun getApi(): RestInterface = api

    @JvmName("tokenTo")
    fun setToken(token: String?) {
        this.token = token
    }

    override fun onResume() {
        super.onResume()
        EdgeToEdgeUtils.setStatusBarColor(requireActivity(), resources.getColor(R.color.white, null))
        EdgeToEdgeUtils.applyLightStatusBar(requireActivity().window)
    }
}
