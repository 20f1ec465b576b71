/*
 * Lets DiffUtil match countries by code and redraw a row only when equals reports a change.
 */
package com.dalsavik.driver.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.dalsavik.driver.model.appuse.Country

class CountryDiffUtil : DiffUtil.ItemCallback<Country>() {
    override fun areItemsTheSame(oldItem: Country, newItem: Country) = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: Country, newItem: Country) = oldItem == newItem
}
