/*
 * Binds sanction entries into data-bound list rows for a RecyclerView. The adapter takes rows and
 * count from the list passed to its constructor. Each holder's bind sets the binding item, shows a
 * blur overlay for premium entries, installs a click handler and fills the area fields. Taps
 * either open the subscription activity or navigate to sanction detail through the injected
 * NavController.
 */
package com.dalsavik.driver.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.ItemListSanctionBinding
import com.dalsavik.driver.diffutil.SanctionDiffUtil
import com.dalsavik.driver.model.api.Sanction
import com.dalsavik.driver.ui.common.loadSvg
import com.dalsavik.driver.ui.subscription.SubscriptionScreen

class SanctionHistoryAdapter (
    private val sanction: ArrayList<Sanction>,
    private val context: Context,
    private val navController: NavController
) :
    ListAdapter<Sanction, SanctionHistoryAdapter.ViewHolder>(SanctionDiffUtil()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: ItemListSanctionBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_list_sanction, parent, false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(sanction[position])
    }

    override fun getItemCount() = sanction.size

    inner class ViewHolder(val binding: ItemListSanctionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Sanction) {
            binding.setItem(item)

            // A null isPremium counts as not premium.
            val isPremium = item.isPremium == true

            // Premium sanctions are blurred and lead to the subscription screen when tapped
            val blurView = binding.blurView
            if (isPremium) {
                blurView.visibility = View.VISIBLE
                val context = binding.root.context
                // Blur is set up only when the row's context is an Activity; otherwise the overlay
                // is made visible without being attached to a source view.
                val activity = context as? Activity
                if (activity != null) {
                    val background = activity.window.decorView.background

                    // Blurs the activity's content view, using the window background to clear each
                    // frame, with radius 2 and automatic redraw as the content changes.
                    blurView.setupWith(
                        activity.findViewById(android.R.id.content)
                    ).setFrameClearDrawable(
                        background
                    ).setBlurRadius(2f).setBlurAutoUpdate(true)
                }
            } else {
                blurView.visibility = View.GONE
            }

            binding.setClickListener {
                if (isPremium) {
                    val intent = Intent(context, SubscriptionScreen::class.java)
                    context.startActivity(intent)
                } else {
                    // A null id makes the tap do nothing.
                    item.id?.let { id ->
                        navController.navigate(
                            SanctionTabTicketFragmentDirections.actionSanctionsToSanctionDetail(
                                id
                            )
                        )
                    }
                }
            }

            // The area fields are taken from the list entry at this holder's position.
            sanction[position].also {

                // A null or empty areaIcon skips loading.
                if (!it.areaIcon.isNullOrEmpty()) {
                    binding.imgIconZone.loadSvg(it.areaIcon)
                }

                binding.areaName.text = it.areaCode
                binding.city.text = it.cityName
                binding.parkingStarted.text = it.showHourFormat()
            }
            // Applies the pending binding changes now rather than on the next frame, so a recycled
            // row shows the new item immediately.
            binding.executePendingBindings()
        }
    }
}
