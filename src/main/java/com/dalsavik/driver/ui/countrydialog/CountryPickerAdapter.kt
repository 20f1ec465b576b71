/*
 * Shows countries in a RecyclerView and passes a tapped country to an optional listener, using
 * CountryDiffUtil to diff each submitted list. A row's click handler is set once, when its holder
 * is made, and reads whichever Country was last bound, so a recycled row reports its current item.
 */
package com.dalsavik.driver.ui.countrydialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.ItemCountryPickerBinding
import com.dalsavik.driver.diffutil.CountryDiffUtil
import com.dalsavik.driver.model.appuse.Country

class CountryPickerAdapter(
    val clickListener: CountryPickerListener?
) : ListAdapter<Country, CountryPickerAdapter.ViewHolder>(CountryDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCountryPickerBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_country_picker, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Submitting an empty list lets the diff remove every row.
     */
    fun clear() {
        submitList(arrayListOf())
    }

    inner class ViewHolder(val binding: ItemCountryPickerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.setClickListener {
                // bind sets the item before a row is shown, so the assertion holds for any
                // displayed row; with a null listener a tap does nothing.
                clickListener?.selectCountry(binding.item!!)
            }
        }

        fun bind(item: Country) {
            binding.item = item
            // Applies the new item at once so the row is correct before it is drawn, not a frame
            // later.
            binding.executePendingBindings()
        }
    }
}
