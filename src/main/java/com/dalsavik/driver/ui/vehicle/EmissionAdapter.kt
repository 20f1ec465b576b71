/*
 * Shows a single-choice list of Emission items, with changes found by EmissionDiffUtil. Selection
 * lives in each item's select flag, which the data-bound layout reads. A tap clears every flag,
 * sets the tapped item and reports it to the optional EmissionPickerListener; check sets the
 * selection from a value instead.
 */
package com.dalsavik.driver.ui.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.ItemEmissionBinding
import com.dalsavik.driver.diffutil.EmissionDiffUtil
import com.dalsavik.driver.model.appuse.Emission

class EmissionAdapter(
  val clickListener: EmissionPickerListener?
) : ListAdapter<Emission, EmissionAdapter.ViewHolder>(EmissionDiffUtil()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding: ItemEmissionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_emission,
        parent,
        false
    )
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  inner class ViewHolder(val binding: ItemEmissionBinding)
    : RecyclerView.ViewHolder(binding.root) {

    init {
      // Because clearState first sets every flag to false, the toggle below always ends true, so
      // tapping a selected item keeps it selected.
      binding.clickListener = View.OnClickListener {
        clearState()
        binding.item!!.select = !binding.item!!.select
        clickListener?.selectEmission(binding.item!!)
        binding.invalidateAll()
      }
    }

    fun bind(item: Emission) {
      binding.item = item
      binding.executePendingBindings()
    }
  }

  fun clear() {
    submitList(mutableListOf())
  }

  fun clearState() {
    this.currentList.forEach { item ->
      item.select = false
    }
    notifyDataSetChanged()
  }

  /**
   * Selects each item whose value equals emiValue and clears the rest; if nothing matches, nothing
   * stays selected.
   */
  fun check(emiValue: Int?) {
    this.currentList.forEach { item ->
      item.select = item.value == emiValue
    }
    notifyDataSetChanged()
  }
}
