/*
 * Shows the business subscription page, where the user picks a monthly or yearly price, sees
 * prices from the app's billing manager and starts the purchase with the chosen offer. The choice
 * lives in the two price layouts' isSelected flags. The click handlers switch those flags together
 * with the backgrounds and check marks, and the purchase button reads the flags when tapped. The
 * view binding is valid only between onCreateView and onDestroyView.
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
import com.dalsavik.driver.databinding.FragmentBusinessPlanBinding

class BusinessPlanFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, and the binding getter below throws
     * outside that span.
     */
    private var _binding: FragmentBusinessPlanBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBusinessPlanBinding.inflate(inflater, container, false)

        binding.btnGoToBusiness.setOnClickListener {
            (activity as? SubscriptionScreen)?.goToNextPage()
        }
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val billingManager = (requireActivity().application as App).billingManager

        // Monthly starts selected, so a purchase made without touching either layout uses the
        // monthly offer.
        binding.layoutPriceYearly.isSelected = false
        binding.layoutPriceMonthly.isSelected = true
        binding.layoutPriceYearly.background = resources.getDrawable(R.drawable.background_price, null)
        binding.layoutPriceMonthly.background = resources.getDrawable(R.drawable.background_price_selected, null)
        binding.chkYearly.visibility = View.GONE
        binding.chkMonthly.visibility = View.VISIBLE
        // The offer id is picked at click time from the yearly layout's flag: selected gives
        // business-year, otherwise business-month, always under product business.
        binding.btnGoToBusiness.setOnClickListener {
            val offerId = if (binding.layoutPriceYearly.isSelected) "business-year" else "business-month"
            billingManager.launchSubscriptionFlow(requireActivity(), "business", offerId)
        }

        binding.layoutPriceYearly.isSelected = false
        binding.layoutPriceMonthly.isSelected = true
        // Each handler sets both flags, both backgrounds and both check marks, so exactly one
        // option looks and counts as selected.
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

        // When this returns null, the price texts, intro offer and savings keep their layout
        // defaults.
        val prices = billingManager.getSubscriptionPricing("business")

        // Example for the savings line below: monthly 10,000,000 and annual 100,000,000 micros
        // give (120M − 100M) / 120M × 100 = 16.67, which toInt truncates to 16.
        if (prices != null) {
            binding.txtPriceBusinessMonthly.text = prices.monthlyFormattedPrice
            binding.txtPriceBusinessYearly.text = prices.annualFormattedPrice

            // The intro price shows only when its text is non-empty and both its micros and cycle
            // count are positive. The regular price is then struck through and shrunk to 16sp, and
            // otherwise only the strike-through bit is cleared with the inverted mask.
            if (prices.monthlyIntroFormattedPrice.isNotEmpty() && prices.monthlyIntroPriceMicros > 0 && prices.monthlyIntroCycles > 0) {
                binding.txtPriceOfferBusinessMonthly.visibility = View.VISIBLE
                binding.txtPriceOfferBusinessMonthly.text = prices.monthlyIntroFormattedPrice
                binding.txtPriceOfferBusinessMonthly.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

                binding.txtPriceBusinessMonthly.paintFlags = binding.txtPriceBusinessMonthly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.txtPriceBusinessMonthly.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                binding.txtPriceOfferBusinessMonthly.visibility = View.GONE
                binding.txtPriceBusinessMonthly.paintFlags = binding.txtPriceBusinessMonthly.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // Percentage saved by the yearly plan compared to twelve monthly payments
            binding.txtSavings.text = getString(R.string.subs_business_plan_offer, ((prices.monthlyPriceMicros.toDouble() * 12 - prices.annualPriceMicros) / (prices.monthlyPriceMicros.toDouble() * 12) * 100).toInt())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment instance.
        _binding = null
    }
}
