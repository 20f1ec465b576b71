/*
 * Hides the status bar through the window's insets controller each time the fragment resumes and
 * shows it again when the fragment pauses, so the hidden bar lasts only while this screen is in
 * front.
 */
package com.dalsavik.driver.ui.base

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * BaseFragment2 with the status bar hidden while the screen is resumed.
 */
abstract class BaseFragmentFullScreen : BaseFragment2() {

    override fun onResume() {
        super.onResume()
        statusBar(false)
    }

    override fun onPause() {
        statusBar(true)
        super.onPause()
    }

    private fun statusBar(show: Boolean) {
        val window = requireActivity().window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (show) controller.show(WindowInsetsCompat.Type.statusBars())
        else controller.hide(WindowInsetsCompat.Type.statusBars())
    }
}
