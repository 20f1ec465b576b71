/*
 * Tab fragment base reporting a string resource id per position.
 */
package com.dalsavik.driver.base

import androidx.fragment.app.Fragment

abstract class AbsTabFragments: Fragment() {

    abstract fun getNameResourceId(pos: Int = 0): Int
}
