/*
 * Feeds the guide's pager one page per Page enum constant, in declaration order, and binds each
 * page's image, title and message resources into a ViewWizardBinding.
 */
package com.dalsavik.driver.ui.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.databinding.ViewWizardBinding

class GuideAdapter(
    private val context: Context,
) : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        // Inflates with the context given to the adapter rather than the parent's context.
        val binding = ViewWizardBinding.inflate(LayoutInflater.from(context), parent, false)

        return GuideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        // The position is used as the enum ordinal, so valid positions run from 0 up to
        // getItemCount minus one.
        holder.bind(Page.values()[position])
    }

    override fun getItemCount(): Int {
        return Page.values().size
    }

    inner class GuideViewHolder(val binding: ViewWizardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Page) {
            binding.pageImage.setImageResource(item.image)
            binding.pageTitle.setText(item.title)
            binding.pageMessage.setText(item.message)
        }
    }
}
