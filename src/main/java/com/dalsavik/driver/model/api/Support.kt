/*
 * Mutable request body for support messages. Gson writes each property under its serialized name,
 * and every field starts null until set.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

/**
 * Support message sent from the support screen.
 */
class Support {
    @SerializedName("type") var type: String? = null
    @SerializedName("priority") var priority: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("subject") var subject: String? = null
    @SerializedName("city") var city: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("mail") var mail: String? = null
    @SerializedName("phone") var phone: String? = null
    @SerializedName("device") var device: String? = null
    @SerializedName("system") var system: String? = null

    /**
     * Sets only type and priority together; the other eight fields keep whatever callers assigned.
     */
    fun setInfo(type: String, priority: String) {
        this.type = type
        this.priority = priority
    }
}
