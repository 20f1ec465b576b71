package com.dalsavik.driver.ui.section

/**
 * Implemented by the activity hosting HeaderFragment screens.
 */
interface NavigationManager {
    fun closeDrawer()
}
