/*
 * Binds the user's vehicles into cards and lets the user reorder them. The adapter keeps its own
 * list, filled by data. Each bind compares the card's position with the plan's maxVehicles to
 * decide the subscription badge and blur. It colours the ticket by remaining time, picks the
 * emission badge from the country tables, and sets the edit and delete buttons from ticket state
 * and fleet size. moveItem saves the new order of ids to shared preferences. The popup's
 * move-to-first option reports the new order to the listener instead. Taps go to the
 * OnItemClickListener given to setListener.
 */
package com.dalsavik.driver.ui.vehicle

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.databinding.ItemListVehicleBinding
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.datacollections.Emissions
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.subscription.SubscriptionScreen
import com.dalsavik.driver.utils.RoundedCornersTransformation
import com.dalsavik.driver.utils.UtilsForDates
import com.squareup.picasso.Picasso

class VehiclesAdapter(private val context: Context) :
    RecyclerView.Adapter<VehiclesViewHolder>() {

  /**
   * Positions in this list also decide which cards fall beyond the plan limit, so reordering
   * changes which cards are locked.
   */
  private val list = mutableListOf<VehicleRequest>()

  private var listener: OnItemClickListener? = null

  /**
   * Receives card taps, edit and delete requests by vehicle id, and the new order after a move to
   * first place or notifyOrderChanged.
   */
  interface OnItemClickListener {
    fun onItemSelected(vehicle: VehicleRequest)
    fun vehicleDelete(id: String)
    fun vehicleEdit(id: String)
    fun onOrderChanged(newList: List<VehicleRequest>)
  }

  /**
   * Warning threshold in milliseconds, read once from settings when the adapter is built; 15
   * minutes gives 900000. This instance does not see later changes to the setting.
   */
  private val warningMillis = SettingsApi(context).load().minutes * 60000

  private val normal: Drawable? = ContextCompat.getDrawable(context, R.drawable.selected_vehicle_false)
  private val selected: Drawable? = ContextCompat.getDrawable(context, R.drawable.selected_vehicle)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehiclesViewHolder {
    val binding = ItemListVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return VehiclesViewHolder(binding)
  }

  override fun onBindViewHolder(holder: VehiclesViewHolder, position: Int) {
    val item = list[position]

    // Null when no subscription is stored or it sets no limit; then no card is locked.
    val maxVehicles = PreferencesRepo.getInstance().getSuscription(context)?.maxVehicles

    if (maxVehicles == null) {
      holder.binding.imgPlanLogo.visibility = View.GONE
      holder.binding.blurOverlay.visibility = View.GONE
    } else {
      // Cards from position maxVehicles onward are locked behind a badge and blur. With
      // maxVehicles 3, positions 0 to 2 are clear, 3 to 7 show the premium icon and 8 onward the
      // business icon.
      if (position < maxVehicles) {
        holder.binding.imgPlanLogo.visibility = View.GONE
        holder.binding.blurOverlay.visibility = View.GONE
      } else {
        holder.binding.imgPlanLogo.visibility = View.VISIBLE
        if (position < 8) {
          holder.binding.imgPlanLogo.setImageResource(R.drawable.ic_subs_premium)
        } else {
          holder.binding.imgPlanLogo.setImageResource(R.drawable.ic_subs_business)
        }
        holder.binding.blurOverlay.visibility = View.VISIBLE
      }
    }

    holder.binding.imgPlanLogo.setOnClickListener {
      val intent = Intent(context, SubscriptionScreen::class.java)
      context.startActivity(intent)
    }

    holder.binding.imgButtonMenu.setOnClickListener { view ->
      showPopupMenu(view, position)
    }

    holder.binding.vehicleName.text = item.plate
    holder.binding.vehiclePlate.text = item.brandModel
    // A stored photo URL takes priority; otherwise a stock image is chosen by type 0 to 8, and any
    // other type only prints a message.
    if (item.photo != null) {
      loadPhoto(holder.binding.imagePlaceholder, item.photo!!)
    } else {
      when (item.type) {
        0 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_car_0))
        1 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_van_ok_1_squared))
        2 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_truck_3_squared))
        3 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_truck_heavy_2_squared))
        4 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_comercial_4))
        5 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_moto_5))
        6 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_cargobike_6_squared))
        7 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_motorhome_7_squared))
        8 -> holder.binding.imagePlaceholder.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.img_home_vehicle_bus_8_squared))
        else -> println("Opción no válida")
      }
    }

    if (item.primary) {
      holder.binding.layoutMain.foreground = selected
    } else {
      holder.binding.layoutMain.foreground = normal
    }

    val ticket = item.ticket
    if (ticket != null) {
      holder.binding.vehicleTicket.visibility = View.VISIBLE
      var timeText : String
      // Overtime shows the excess with a plus sign on red: maxTime 60 min and timeParking 70 min
      // give a plus sign and 10 minutes. Otherwise the remaining time shows on orange when below
      // warningMillis and on green at or above it.
      if (ticket.timeParking > ticket.maxTime) {
        timeText = "+" + UtilsForDates.textFromMillis(ticket.timeParking - ticket.maxTime, context)
        holder.binding.vehicleTicket.setBackgroundResource(R.drawable.background_parking_slot_red)
      } else {
        val millis = ticket.maxTime - ticket.timeParking
        timeText = UtilsForDates.textFromMillis(millis, context)
        if  (millis < warningMillis) {
          holder.binding.vehicleTicket.setBackgroundResource(R.drawable.background_parking_slot_orange)
        } else {
          holder.binding.vehicleTicket.setBackgroundResource(R.drawable.background_parking_slot_green)
        }
      }
      holder.binding.vehicleTicket.text = timeText
    } else {
      holder.binding.vehicleTicket.visibility = View.INVISIBLE
    }

    // A null or zero emission means no badge. The image is cleared first so that a recycled card
    // does not keep another vehicle's badge. For es, de or fr, matched case-insensitively, the
    // last table entry whose value matches and has an image wins. Other countries get no badge.
    if (item.emission != null && item.emission != 0) {
      holder.binding.imageEmissions.setImageDrawable(null)
      if (item.country.equals("es", true)) {
        Emissions.es.forEach {
          val (defaultName, finNumber, value, imageId) = it
          if (value == item.emission && imageId != null) {
            holder.binding.imageEmissions.setImageResource(imageId)
          }
        }
      } else if (item.country.equals("de", true)) {
        Emissions.de.forEach {
          val (defaultName, finNumber, value, imageId) = it
          if (value == item.emission && imageId != null) {
            holder.binding.imageEmissions.setImageResource(imageId)
          }
        }
      } else if (item.country.equals("fr", true)) {
        Emissions.fr.forEach {
          val (defaultName, finNumber, value, imageId) = it
          if (value == item.emission && imageId != null) {
            holder.binding.imageEmissions.setImageResource(imageId)
          }
        }
      }
      // Shown only when a table gave this vehicle's emission an image.
      holder.binding.imageEmissions.visibility =
        if (holder.binding.imageEmissions.drawable != null) View.VISIBLE else View.GONE
    } else {
      holder.binding.imageEmissions.visibility = View.GONE
    }

    // Delete is offered only while the manager holds more than one vehicle, so the last vehicle
    // cannot be removed from its card.
    if (VehicleManager.get(context).list().size > 1) {
      holder.binding.vehicleDelete.visibility = View.VISIBLE
      holder.binding.space1.visibility = View.VISIBLE
    } else {
      holder.binding.vehicleDelete.visibility = View.GONE
      holder.binding.space1.visibility = View.GONE
    }

    // While a ticket is active, editing is disabled and the icon is tinted grey.
    if (item.ticket != null) {
      holder.binding.vehicleEdit.isEnabled = false
      holder.binding.vehicleEdit.setImageResource(R.drawable.ic_edit_vehicle_disabled)
      holder.binding.vehicleEdit.setColorFilter(context.getColor(R.color.grey_salt), PorterDuff.Mode.SRC_IN)

    } else {
      holder.binding.vehicleEdit.isEnabled = true
      holder.binding.vehicleEdit.setImageResource(R.drawable.ic_edit_vehicle)
      // A recycled view may still carry the grey filter of the disabled state
      holder.binding.vehicleEdit.clearColorFilter()
      holder.binding.vehicleEdit.setOnClickListener { _ -> listener!!.vehicleEdit(item.id) }
    }

    holder.itemView.setOnClickListener { _ -> listener!!.onItemSelected(item) }
    holder.binding.vehicleDelete.setOnClickListener { _ -> listener!!.vehicleDelete(item.id) }
  }

  private fun canUserReorderVehicles(): Boolean {
    val suscription = PreferencesRepo.getInstance().getSuscription(context)
    // Only an explicit false blocks reordering; a missing subscription or an unset flag allows it.
    return suscription?.allowMoveVehiclesToFreePlan != false
  }

  /**
   * Opens a focusable popup beside the menu button. It holds a move-to-first option, hidden when
   * reordering is not allowed, and a shortcut to the subscription screen.
   */
  private fun showPopupMenu(view: View, position: Int) {

    val popupView = LayoutInflater.from(view.context).inflate(R.layout.popup_menu_layout, null)
    val moveFirstOption = popupView.findViewById<View>(R.id.option_1)
    val subscriptionOption = popupView.findViewById<View>(R.id.option_2)

    if (!canUserReorderVehicles()) {
      moveFirstOption?.visibility = View.GONE
    }

    val popupWindow = android.widget.PopupWindow(popupView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)

    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(view.context, R.drawable.popup_menu_background))

    moveFirstOption?.setOnClickListener {
      moveToFirstPosition(position)
      popupWindow.dismiss()
    }

    subscriptionOption?.setOnClickListener {
      val intent = Intent(view.context, SubscriptionScreen::class.java)
      view.context.startActivity(intent)
      popupWindow.dismiss()
    }

    // Measuring with UNSPECIFIED gives the popup's natural height before it is shown, and that
    // height decides where the popup fits.
    popupView.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
        android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))

    val popupHeight = popupView.measuredHeight

    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val screenHeight = view.context.resources.displayMetrics.heightPixels
    val availableSpaceBelow = screenHeight - location[1]

    // Space below is counted in pixels from the anchor's top, with a 100 px margin. On a 2000 px
    // screen, an anchor at 1800 with a 300 px popup leaves 200, which is under 400. The offset of
    // minus the popup height minus the anchor height then lifts the popup above the button.
    if (availableSpaceBelow < (popupHeight + 100)) {
      popupWindow.showAsDropDown(view, 0, -popupHeight - view.height, Gravity.TOP or Gravity.END)
    } else {
      popupWindow.showAsDropDown(view, 0, 0, Gravity.TOP or Gravity.END)
    }
  }

  /**
   * Moves a vehicle to the top and reports the whole new order to the listener, but does not write
   * the stored order. The full refresh rebinds every card, which renews the position-based badges
   * and the positions captured by menu listeners.
   */
  private fun moveToFirstPosition(position: Int) {
    if (position == 0) return
    val item = list.removeAt(position)
    list.add(0, item)
    notifyItemMoved(position, 0)
    notifyDataSetChanged()
    listener?.onOrderChanged(list)
  }

  override fun getItemCount() = list.size

  /**
   * Loads the photo scaled to fill the view, centre-cropped, with corners rounded by
   * RoundedCornersTransformation(24).
   */
  private fun loadPhoto(header: ImageView, url: String) {
    Picasso.get()
        .load(url)
        .fit()
        .centerCrop()
        .transform(RoundedCornersTransformation(24))
        .into(header, PhotoLoadCallback())
  }

  fun setListener(listener: OnItemClickListener?) {
    this.listener = listener
  }

  fun data( value: List<VehicleRequest>?) {
    list.clear()
    list.addAll(value!!)
    notifyDataSetChanged()
  }

  /**
   * Moves one item, rebinds the two end rows so their position-based state updates, and saves the
   * order. The listener is not told until notifyOrderChanged is called.
   */
  fun moveItem(fromPosition: Int, toPosition: Int) {
    if (fromPosition == toPosition) return
    val item = list.removeAt(fromPosition)
    list.add(toPosition, item)
    notifyItemMoved(fromPosition, toPosition)
    notifyItemChanged(fromPosition)
    notifyItemChanged(toPosition)
    saveOrder()
  }

  fun notifyOrderChanged() {
    // Notify the listener that the order changed
    listener?.onOrderChanged(list)
  }

  /**
   * Stores the ids in list order, joined by commas, under the key vehicle_order in a private
   * preferences file of the same name; apply writes the change in the background.
   */
  private fun saveOrder() {
    val sharedPref = context.getSharedPreferences("vehicle_order", Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
      val ids = list.map { it.id }
      putString("vehicle_order", ids.joinToString(","))
      apply()
    }
  }
}
