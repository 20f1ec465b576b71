/*
 * Supplies the subscription pager with three pages in fixed order: free, premium and business. Any
 * position other than 0 or 1 yields the business page.
 */
package com.dalsavik.driver.ui.subscription

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SubscriptionAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FreePlanFragment()
            1 -> PremiumPlanFragment()
            else -> BusinessPlanFragment()
        }
    }
}
