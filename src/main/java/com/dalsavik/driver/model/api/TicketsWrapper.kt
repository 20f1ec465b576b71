/*
 * Gson-mapped page of Tickets, together with its page index and page size.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class TicketsWrapper (
    @SerializedName("data"           ) var tickets      : ArrayList<Ticket> = arrayListOf(),
    @SerializedName("error"          ) var error        : Any     = Any(),
    @SerializedName("indexPage"      ) var indexPage    : Int     = 0,
    @SerializedName("pageSize"       ) var pageSize     : Int     = 0
)
