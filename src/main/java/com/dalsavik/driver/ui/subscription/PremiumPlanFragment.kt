/*
 * Shows the premium subscription page, where the user chooses a monthly or yearly price and then
 * starts the purchase. Prices come from the app's billing manager under the premium product id.
 * The choice is kept in the two price layouts' isSelected flags, which the purchase button reads
 * when tapped. The view is reached through a binding that is valid only while the view exists.
 */
package com.dalsavik.driver.ui.subscription

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.FragmentPremiumPlanBinding

class PremiumPlanFragment : Fragment() {

    /**
     * Holds the binding from onCreateView until onDestroyView, and the binding getter below throws
     * outside that span.
     */
    private var _binding: FragmentPremiumPlanBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumPlanBinding.inflate(inflater, container, false)

        binding.btnGoToPremium.setOnClickListener {
            (activity as? SubscriptionScreen)?.goToNextPage()
        }
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val billingManager = (requireActivity().application as App).billingManager

        // Monthly is the default choice, and it is what a buy tap sees if no layout was touched.
        binding.layoutPriceYearly.isSelected = false
        binding.layoutPriceMonthly.isSelected = true
        binding.layoutPriceYearly.background = resources.getDrawable(R.drawable.background_price, null)
        binding.layoutPriceMonthly.background = resources.getDrawable(R.drawable.background_price_selected, null)
        binding.chkYearly.visibility = View.GONE
        binding.chkMonthly.visibility = View.VISIBLE
        // Reads the selection when tapped, not when registered: yearly selected maps to
        // premium-year, anything else to premium-month, both under product premium.
        binding.btnGoToPremium.setOnClickListener {
            val offerId = if (binding.layoutPriceYearly.isSelected) "premium-year" else "premium-month"
            billingManager.launchSubscriptionFlow(requireActivity(), "premium", offerId)
        }

        binding.layoutPriceYearly.isSelected = false
        binding.layoutPriceMonthly.isSelected = true
        // Both handlers update flags, backgrounds and check marks together so the three stay
        // consistent.
        binding.layoutPriceYearly.setOnClickListener {
            binding.layoutPriceYearly.isSelected = true
            binding.layoutPriceMonthly.isSelected = false
            binding.layoutPriceYearly.background = resources.getDrawable(R.drawable.background_price_selected, null)
            binding.layoutPriceMonthly.background = resources.getDrawable(R.drawable.background_price, null)
            binding.chkYearly.visibility = View.VISIBLE
            binding.chkMonthly.visibility = View.GONE
        }
        binding.layoutPriceMonthly.setOnClickListener {
            binding.layoutPriceYearly.isSelected = false
            binding.layoutPriceMonthly.isSelected = true
            binding.layoutPriceYearly.background = resources.getDrawable(R.drawable.background_price, null)
            binding.layoutPriceMonthly.background = resources.getDrawable(R.drawable.background_price_selected, null)
            binding.chkYearly.visibility = View.GONE
            binding.chkMonthly.visibility = View.VISIBLE
        }

        // A null result leaves the prices, intro offer and savings text as the layout defines
        // them.
        val prices = billingManager.getSubscriptionPricing("premium")

        // Savings example for the line below: monthly 5,000,000 and annual 48,000,000 micros give
        // (60M − 48M) / 60M × 100 = 20. With monthly at 0 the double division yields NaN or
        // negative infinity, which toInt turns into 0 or Int.MIN_VALUE.
        if (prices != null) {
            binding.txtPricePremiumMonthly.text = prices.monthlyFormattedPrice
            binding.txtPricePremiumYearly.text = prices.annualFormattedPrice

            // All three intro fields must hold usable values. The regular price is then struck
            // through and reduced to 16sp beside the 18sp intro price, and otherwise only the
            // strike-through bit is cleared.
            if (prices.monthlyIntroFormattedPrice.isNotEmpty() && prices.monthlyIntroPriceMicros > 0 && prices.monthlyIntroCycles > 0) {
                binding.txtPriceOfferPremiumMonthly.visibility = View.VISIBLE
                binding.txtPriceOfferPremiumMonthly.text = prices.monthlyIntroFormattedPrice
                binding.txtPriceOfferPremiumMonthly.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

                binding.txtPricePremiumMonthly.paintFlags = binding.txtPricePremiumMonthly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.txtPricePremiumMonthly.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                binding.txtPriceOfferPremiumMonthly.visibility = View.GONE
                binding.txtPricePremiumMonthly.paintFlags = binding.txtPricePremiumMonthly.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // Percentage saved by the yearly plan compared to twelve monthly payments
            binding.txtSavings.text = getString(R.string.subs_premium_plan_offer, ((prices.monthlyPriceMicros.toDouble() * 12 - prices.annualPriceMicros) / (prices.monthlyPriceMicros.toDouble() * 12) * 100).toInt())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed.
        _binding = null
    }
}
