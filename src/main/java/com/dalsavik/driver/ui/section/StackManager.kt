package com.dalsavik.driver.ui.section

/**
 * Marks the screens shown through a NavigationManager host.
 */
interface StackManager
