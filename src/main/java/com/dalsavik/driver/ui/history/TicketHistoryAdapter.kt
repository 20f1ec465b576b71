/*
 * Shows past parking tickets as list rows and opens a ticket's detail activity when a row is
 * tapped. Each holder looks up its views once. Each bind fills those views from the ticket at that
 * position, picks a status color and replaces the row's click listener with one that carries that
 * ticket's id.
 */
package com.dalsavik.driver.ui.history

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalsavik.driver.R
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.ui.common.loadSvg
import com.dalsavik.driver.ui.section.historic.DetailTicketActivity

class TicketHistoryAdapter (
    private val tickets: ArrayList<Ticket>,
    private val context: Context
) :
    RecyclerView.Adapter<TicketHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context and leaves attaching to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_historic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = tickets[position]
        ticket.also {

            // Requires a non-null areaIcon; an empty string skips the icon load.
            if (it.areaIcon!!.isNotEmpty()) {
                holder.imgIconZone.loadSvg(it.areaIcon)
            }

            holder.areaName.text = it.areaCode
            holder.areaAddress.text = it.areaAddress
            holder.parkingMinutes.text = it.showIsInTime()
            holder.areaType.text = it.areaShortName
            // Only an explicit true gets the ok color; false or null get the ko color.
            if (it.isInTime == true) {
                holder.parkingMinutes.setTextColor(ContextCompat.getColor(context, R.color.state_ok))
            } else {
                holder.parkingMinutes.setTextColor(ContextCompat.getColor(context, R.color.state_ko))
            }
            holder.city.text = it.cityName
            holder.parkingStarted.text = it.showHourFormat()
        }

        // The listener is replaced on each bind, so it captures the ticket now shown; the detail
        // activity receives that ticket's id under the extra key id.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, DetailTicketActivity::class.java)
            intent.putExtra("id", ticket.id)
            context.startActivity(intent)
        }
    }

    /**
     * Counts the constructor list directly.
     */
    override fun getItemCount() = tickets.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgIconZone: ImageView
        val areaName: TextView
        val areaType: TextView
        val areaAddress: TextView
        val parkingMinutes: TextView
        val city: TextView
        val parkingStarted: TextView

        /**
         * Resolves each view once per holder so binding does not search the row again.
         */
        init {
            imgIconZone = itemView.findViewById(R.id.img_icon_zone)
            areaName = itemView.findViewById(R.id.areaName)
            areaType = itemView.findViewById(R.id.areaType)
            areaAddress = itemView.findViewById(R.id.areaAddress)
            parkingMinutes = itemView.findViewById(R.id.parkingMinutes)
            city = itemView.findViewById(R.id.city)
            parkingStarted = itemView.findViewById(R.id.parkingStarted)
        }
    }
}
