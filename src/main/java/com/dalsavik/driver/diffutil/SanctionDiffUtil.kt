/*
 * Matches sanctions by id for DiffUtil and redraws a matched row only when equals reports a
 * difference.
 */
package com.dalsavik.driver.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.dalsavik.driver.model.api.Sanction

class SanctionDiffUtil : DiffUtil.ItemCallback<Sanction>() {
    override fun areItemsTheSame(oldItem: Sanction, newItem: Sanction) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Sanction, newItem: Sanction) = oldItem == newItem
}
