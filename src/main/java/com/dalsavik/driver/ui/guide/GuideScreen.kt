/*
 * Runs an onboarding guide: a ViewPager2 of guide pages linked to tabs, a button that moves one
 * page forward, and on the page at index LAST_ITEMS a second button that either opens
 * PermissionScreen or just closes. The KEY_SHOW_REGISTER extra chooses between those two actions.
 * Each page selection is also logged to Firebase Analytics under that page's name from names.
 */
package com.dalsavik.driver.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.databinding.ScreenGuideBinding

class GuideScreen : BaseActivity() {

    companion object {
        /**
         * Index of the page where the advance button is swapped for the finish button; with the
         * value 2, that is the third page.
         */
        private const val LAST_ITEMS = 2

        const val KEY_SHOW_REGISTER = "show_register"
    }

    private var showRegister = false
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * onPageSelected indexes this array by page position, so it needs an entry for each page.
     */
    private val names = arrayOf("Wizard 1", "Wizard 2", "Wizard 3", "Wizard 4")

    private lateinit var binding: ScreenGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing 0 for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics!!.setCurrentScreen(this, "Wizard", javaClass.simpleName)

        binding.closeButton.setOnClickListener {
            closeScreen()
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = GuideAdapter(this)

        binding.startButton1.setOnClickListener {
            // The currentItem setter scrolls smoothly to the next page.
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
        // A missing extra defaults to true, so the register flow is the default path.
        showRegister = intent.getBooleanExtra(KEY_SHOW_REGISTER, true)
        if (showRegister) {
            binding.startButton2.setOnClickListener {
                nextScreen()
            }
        } else {
            binding.startButton2.setOnClickListener {
                closeScreen()
            }
        }
        // The empty lambda gives the tabs no text or icon; the mediator only keeps the selected
        // tab in step with the pager.
        TabLayoutMediator(binding.intoTabLayout, binding.pager) { _, _ ->
        }.attach()
        if (showRegister) {
            // INVISIBLE keeps the button's space in the layout, so the layout does not shift; in
            // this flow the screen is left through startButton2.
            binding.closeButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the permission screen and finishes this one.
     */
    private fun nextScreen() {
        startActivity(Intent(this, PermissionScreen::class.java))
        // Finishing removes the guide from the back stack, so Back from PermissionScreen does not
        // return here.
        finish()
    }

    /**
     * Closes the screen.
     */
    private fun closeScreen() {
        finish()
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Inside this object, javaClass is the callback's anonymous class, so the class name
            // logged here differs from the one logged in onCreate.
            firebaseAnalytics!!.setCurrentScreen(this@GuideScreen, names[position], javaClass.simpleName)
            // Example: with LAST_ITEMS at 2, selecting position 2 shows startButton2 and removes
            // startButton1 from the layout, while any other position does the reverse.
            if (position == LAST_ITEMS) {
                binding.startButton2.visibility = View.VISIBLE
                binding.startButton1.visibility = View.GONE
            } else {
                binding.startButton2.visibility = View.GONE
                binding.startButton1.visibility = View.VISIBLE
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
