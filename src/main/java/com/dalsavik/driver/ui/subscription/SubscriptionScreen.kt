/*
 * Shows the subscription tiers as swipeable ViewPager2 pages with a linked tab indicator, and
 * opens on the middle page. It reports the screen to Firebase Analytics on creation and again
 * under the tier name each time a page is selected. The analytics instance must exist before the
 * page callback is registered, because the callback dereferences it with !! and setCurrentItem can
 * trigger it during onCreate.
 */
package com.dalsavik.driver.ui.subscription

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.databinding.ScreenSubscriptionBinding
import com.dalsavik.driver.utils.EdgeToEdgeUtils

class SubscriptionScreen : BaseActivity() {
    private lateinit var binding: ScreenSubscriptionBinding
    /**
     * Looked up by page position in onPageSelected, so any page beyond index 2 would throw.
     */
    private val names = arrayOf("Free", "Premium", "Business")
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set from the intent in onCreate; when true the close button is hidden.
     */
    private var showRegister = false
    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            firebaseAnalytics!!.setCurrentScreen(
                this@SubscriptionScreen,
                names[position],
                this@SubscriptionScreen.javaClass.simpleName
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Zero resource ids suppress the enter transition animation.
        overridePendingTransition(0, 0)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics!!.setCurrentScreen(this, "SubscriptionScreen", javaClass.simpleName)
        binding.closeButton.setOnClickListener { v -> this.closeScreen() }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.setAdapter(SubscriptionAdapter(this))
        binding.pager.setCurrentItem(1, false)

        // Defaults to true when the extra is missing, so the close button is hidden unless the
        // caller passes false.
        showRegister = intent.getBooleanExtra(KEY_SHOW_REGISTER, true)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        EdgeToEdgeUtils.applyWindowInsetsToTopRightLeft(binding.getRoot(), window)
        EdgeToEdgeUtils.applyLightStatusBar(window)

        // The empty configuration lambda gives tabs no text, so they only mirror the current page.
        TabLayoutMediator(
            binding.intoTabLayout,
            binding.pager
        ) { tab: TabLayout.Tab, position: Int -> }.attach()

        if (showRegister) {
            // INVISIBLE keeps the button's layout space while preventing taps.
            binding.closeButton.visibility = View.INVISIBLE
        }
    }

    /**
     * ViewPager2 clamps the index to the adapter's range, so on the last page this leaves the
     * pager where it is.
     */
    fun goToNextPage() {
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    private fun closeScreen() {
        finish()
    }


    companion object {
        const val KEY_SHOW_REGISTER = "show_register"
    }
}
