/*
 * Gson-mapped response holding one Ticket under "data" and an Error; both nullable.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class TicketWrapper (
    @SerializedName("data"          ) var data         : Ticket?,
    @SerializedName("error"         ) var error         : Error?
)
