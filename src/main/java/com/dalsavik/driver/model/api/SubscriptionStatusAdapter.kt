/*
 * Converts SubscriptionType to and from JSON strings for Gson: writing emits the lowercase enum
 * name, and reading passes the string to SubscriptionType.fromString, logging the input and the
 * result.
 */
package com.dalsavik.driver.model.api

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Custom Gson adapter for SubscriptionType enum.
 * Handles conversion between JSON string values and the SubscriptionType enum.
 */
class SubscriptionStatusAdapter : JsonSerializer<SubscriptionType>, JsonDeserializer<SubscriptionType> {

    override fun serialize(
        src: SubscriptionType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // PREMIUM is written as "premium", which fromString reads back as PREMIUM.
        return JsonPrimitive(src?.name?.lowercase())
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SubscriptionType {
        Log.d("PKN-DESERIALIZE", "Deserializing subscription type from: ${json?.asString}")
        // Matching ignores case; "basic", unknown strings and null all map to FREE, so ERROR
        // written as "error" reads back as FREE.
        val result = SubscriptionType.fromString(json?.asString)
        Log.d("PKN-DESERIALIZE", "Result: $result")
        return result
    }
}
