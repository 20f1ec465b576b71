package com.dalsavik.driver.ui.section.parking

/**
 * Told when a BaseFragment's network action starts and finishes.
 */
interface NotifyStateChange {
    fun started()
    fun finished()
}
