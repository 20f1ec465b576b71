/*
 * Holds a vehicle's data, written to and read from JSON by Gson under the keys given in each
 * SerializedName. setData fills the accessibility and usage fields and checks that professional
 * usage comes with a sector, while attachTicket and clearTicket set or drop the optional ticket.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import com.dalsavik.driver.exceptions.EmptyException

data class VehicleRequest(

    @SerializedName("vehicleId")
    var id:String = "",

    @SerializedName("photo")
    var photo:String? = null,

    @SerializedName("photoThumb")
    var photoThumb:String? = null,

    @SerializedName("brandModel")
    var brandModel:String? = null,

    @SerializedName("country")
    var country:String? = null,

    @SerializedName("licensePlate")
    var plate:String = "",

    @SerializedName("vehicleType")
    var type:Int? = null,

    @SerializedName("sectorType")
    var sector: Int? = null,

    @SerializedName("emission")
    var emission:Int? = null,

    @SerializedName("usage")
    var usage:Int? = null,

    @SerializedName("default")
    var primary:Boolean = false,

    @SerializedName("pmr")
    var pmr:Boolean = false,

    @SerializedName("ticket")
    var ticket:Ticket? = null,

    @SerializedName("pendingEmissionApproval")
    var pendingEmissionApproval:Boolean? = null,

    @SerializedName("suscription")
    var suscription:Suscription? = null

) {
    /**
     * These are the values stored in usage.
     */
    companion object {
        const val PERSONAL = 1
        const val PROFESSIONAL = 0
    }

    /**
     * When pmr is true, usage and sector keep their earlier values; otherwise setUsage runs and
     * may throw.
     */
    @Throws(EmptyException::class)
    fun setData(pmr:Boolean, usage:Int?, sector:Int?) {
        this.pmr = pmr
        if(!this.pmr){
            setUsage(usage,sector)
        }
    }

    @Throws(EmptyException::class)
    private fun setUsage (usage: Int?, sector: Int?) {
        // A null usage changes nothing. For PERSONAL usage the sector argument is ignored.
        usage?.let {
            this.usage = it

            //Si es profesional pero no tiene sector, significa que no lo ha especificado, y hay que instar al usuario a hacerlo
            if(this.usage == PROFESSIONAL){
                // Both -1 and null mean no sector was chosen. Usage is already stored before the
                // throw, so setData(false, 0, -1) leaves usage at 0 and throws.
                if(sector == -1 || sector == null){
                    throw EmptyException()
                }
                this.sector = sector
            }
        }

    }

    /**
     * Returns this same instance so calls can be chained.
     */
    fun attachTicket(ticket: Ticket?) : VehicleRequest {
        this.ticket = ticket
        return this
    }

    fun clearTicket() {
        this.ticket = null
    }
}
