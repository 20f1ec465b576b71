/*
 * Shows areas as RecyclerView rows and reports a tapped row to the listener. setAreas replaces the
 * whole backing list and redraws it, and each bind fills a row's three texts and icon and sets its
 * click handler. A click passes the row's id, code, icon and address on as a CityArea, and
 * shortName is not passed.
 */
package com.dalsavik.driver.ui.section.parking

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalsavik.driver.databinding.ItemBtZoneBinding
import com.dalsavik.driver.model.api.AreasResponseFromBT
import com.dalsavik.driver.model.api.CityArea
import com.dalsavik.driver.ui.common.loadSvg

class AreaBtAdapter(private val context: Context, private val callback: OnAreaClickedListener) :
    RecyclerView.Adapter<AreaBtAdapter.ViewHolder>() {
    /**
     * The adapter owns this list, and setAreas copies entries into it, so later changes to the
     * caller's list are not seen.
     */
    private val list = mutableListOf<AreasResponseFromBT>()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBtZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun setAreas(areas: List<AreasResponseFromBT>) {
        list.clear()
        list.addAll(areas)
        // Old and new lists are not compared, so every row is rebound and the item count is read
        // again.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val itemBinding: ItemBtZoneBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(currentArea: AreasResponseFromBT) {

            with(itemBinding)
            {
                textAreaName.text = currentArea.code
                textAreaAddress.text = currentArea.address
                textAreaType.text = currentArea.shortName

                // The icon is loaded only when one is present, so a null or empty value makes no
                // load call and clears the icon a reused row showed.
                if (!currentArea.icon.isNullOrEmpty())
                    imgIconZone.loadSvg(currentArea.icon)
                else
                    imgIconZone.setImageDrawable(null)

                // The handler is set again on each bind, so a recycled row reports the entry it
                // shows now, not one it held before.
                mainLayout.setOnClickListener {
                    callback.onAreaClicked(
                        CityArea(
                            currentArea.id,
                            currentArea.code,
                            currentArea.icon,
                            currentArea.address
                        )
                    )
                }
            }
        }

    }
}
