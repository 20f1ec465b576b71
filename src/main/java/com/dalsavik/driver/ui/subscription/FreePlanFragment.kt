/*
 * Shows the free plan page, filling its price from the free-tier formatted price of the premium
 * product, and either advances the pager or closes the screen from its two buttons.
 */
package com.dalsavik.driver.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalsavik.driver.App
import com.dalsavik.driver.databinding.FragmentFreePlanBinding

class FreePlanFragment : Fragment() {

    private var _binding: FragmentFreePlanBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFreePlanBinding.inflate(inflater, container, false)

        val billingManager = (requireActivity().application as App).billingManager
        // Pricing is read under the premium product id, and a null result leaves txtPriceFree with
        // its layout text.
        val freePlan = billingManager.getSubscriptionPricing("premium")

        if (freePlan != null) {
            binding.txtPriceFree.text = freePlan.freeFormattedPrice
        }

        // The as? cast makes the tap do nothing when the host activity is not a
        // SubscriptionScreen.
        binding.btnGoToPremium.setOnClickListener {
            (activity as? SubscriptionScreen)?.goToNextPage()
        }
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
