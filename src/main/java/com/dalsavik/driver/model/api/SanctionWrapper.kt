/*
 * Holds one page of sanctions: the Sanction_old list under data, an untyped error, and the page
 * index and size.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class SanctionWrapper(
    @SerializedName("data")
    var sanctions: ArrayList<Sanction_old> = arrayListOf(),
    @SerializedName("error")
    var error: Any = Any(),
    @SerializedName("indexPage")
    var indexPage: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 0
)
