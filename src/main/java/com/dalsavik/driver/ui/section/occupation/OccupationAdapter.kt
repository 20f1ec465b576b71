/*
 * Binds a list of areas into rows that show name, address, rounded distance, icon and a parking
 * status badge, and switches the surrounding list, empty and positioning views between display
 * states. The owning screen pushes results through data(), or calls empty(), unlocalized() or
 * positioning() for the other states. It receives row taps and map-button taps through the
 * listener set with setListener.
 */
package com.dalsavik.driver.ui.section.occupation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.dalsavik.driver.R
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.ui.common.loadSvg
import com.dalsavik.driver.utils.UtilsForDates

/**
 * The three views passed in are only shown or hidden here; the adapter never inflates or removes
 * them.
 */
class OccupationAdapter(
    private val context: Context,
    private val emptyView: View,
    private val positionView: View,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<OccupationViewHolder>() {

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(area: Area?)
        fun openMap(point: LatLng?)
    }

    private var listener: OnItemClickListener? = null

    private val list = mutableListOf<Area>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OccupationViewHolder {
        return OccupationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_slots, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: OccupationViewHolder, position: Int) {
        val area = list[position]
        // The distance is rounded to a whole number before formatting, so a distance of 152.6 is
        // shown from 153.
        val distance = Math.round(area.distance)

        holder.areaName.text = area.areaCode
        holder.areaAddress.text = area.areaAddress
        holder.areaDistance.text = UtilsForDates.textForMeters(distance, context)
        holder.imgAreaLogo.loadSvg(area.areaIcon)

        // Rows are recycled, so the colour and text size that the prohibition branch changes are
        // reset here first; without this a reused row would keep red state text or the 12f label.
        holder.areaState.setTextColor(ContextCompat.getColor(context, R.color.super_gray))
        holder.parkingLabelBold.textSize = 14f

        // Branches are checked in priority order: a prohibition wins over an upcoming regulation,
        // and only areas with neither show occupancy and the maximum stay.
        if (area.hasAnyProhibition()) {
            //Es zona de prohibición
            holder.areaSlots.setBackgroundResource(R.drawable.background_parking_slot_red)
            holder.areaState.setText(R.string.zone_prohibition)
            holder.areaState.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.parkingLabelRegular.visibility = View.GONE
            holder.parkingLabelBold.setText(R.string.zone_prohibition_short)
            holder.parkingLabelBold.textSize = 12f
        } else if (area.hasNextRegulation()) {
            //Es zona de restriccion horaria
            holder.areaState.setText(R.string.parking_state_unable)
            holder.parkingLabelRegular.visibility = View.VISIBLE
            holder.parkingLabelBold.setText(R.string.parking_no)
            holder.parkingLabelRegular.setText(R.string.restriction)
            holder.areaSlots.setBackgroundResource(R.drawable.background_parking_slot_gray)
        } else {
            // An occupancyState of 0 shows the busy badge in orange; any other value shows the
            // free slot count in green, so freeSlots 5 gives a large 5 above the slots label.
            if(area.occupancyState == 0) {
                holder.parkingLabelRegular.visibility = View.GONE
                holder.parkingLabelBold.setText(R.string.busy)
                holder.areaSlots.setBackgroundResource(R.drawable.background_parking_slot_orange)
            }else{
                holder.areaSlots.setBackgroundResource(R.drawable.background_parking_slot_green)
                holder.parkingLabelRegular.visibility = View.VISIBLE
                holder.parkingLabelRegular.setText(R.string.slots)
                holder.parkingLabelBold.textSize = 20f
                holder.parkingLabelBold.text = area.freeSlots.toString()
            }

            // The maximum stay text is shown only for areas without prohibition or regulation, and
            // is formatted from area.duration.
            holder.areaState.text = context.getString(
                R.string.max_time,
                UtilsForDates.textFromMillis(area.duration, context)
            )
        }

        // Both taps need a listener registered through setListener, and the map tap also needs
        // non-null latitude and longitude on the area.
        holder.itemView.setOnClickListener { this.listener!!.onItemClicked(area) }
        holder.direcionsMap.setOnClickListener {
            listener!!.openMap(LatLng(area.latitude!!, area.longitude!!))
        }
    }

    /**
     * Replaces the whole list and always reveals the list view. A null value leaves the list empty
     * rather than showing the empty view, so callers send null or empty results to empty()
     * instead.
     */
    fun data(value: List<Area>?) {
        this.list.clear()
        if (value != null) {
            val datalist = mutableListOf<Area>()
            datalist.addAll(value)
            this.list.addAll(datalist.filterNotNull())
        }
        notifyDataSetChanged()
        emptyView.visibility = View.GONE
        positionView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    fun empty() {
        emptyView.visibility = View.VISIBLE
        positionView.visibility = View.INVISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Leaves emptyView as it was, unlike the other two state methods.
     */
    fun unlocalized() {
        positionView.visibility = View.INVISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    fun positioning() {
        positionView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
        emptyView.visibility = View.INVISIBLE
    }

}
