/*
 * Holds a generated row binding and uses its root as the item view, so adapters reach the row's
 * views through binding.
 */
package com.dalsavik.driver.ui.vehicle;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.databinding.ItemListVehicleBinding;

public class VehiclesViewHolder extends RecyclerView.ViewHolder {
  final ItemListVehicleBinding binding;

  VehiclesViewHolder(ItemListVehicleBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
