/*
 * Treats an emission's country plus value as its identity, so a changed value counts as a removed
 * item and an inserted item, not an update.
 */
package com.dalsavik.driver.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.dalsavik.driver.model.appuse.Emission

class EmissionDiffUtil : DiffUtil.ItemCallback<Emission>() {
    override fun areItemsTheSame(oldItem: Emission, newItem: Emission) =
        oldItem.country == newItem.country && oldItem.value == newItem.value

    override fun areContentsTheSame(oldItem: Emission, newItem: Emission) = oldItem == newItem
}
