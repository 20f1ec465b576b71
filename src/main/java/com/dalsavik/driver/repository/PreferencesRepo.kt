package com.dalsavik.driver.repository

import android.content.Context
import com.google.gson.GsonBuilder
import com.dalsavik.driver.App
import com.dalsavik.driver.model.api.SubscriptionStatusAdapter
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.api.Suscription

/**
 * Values live in two preference files: "LOCATION_PERMISSION" for permission prompts and
 * "dalsavik.driver.data" for everything else. Every write uses apply(), so a value is visible in
 * memory at once but reaches disk asynchronously.
 */
class PreferencesRepo {

    /**
     * Single instance (singleton) of Repository class.
     */
    companion object {

        /**
         * Single instance of [PreferencesRepo].
         */
        @Volatile
        private var instance: PreferencesRepo? = null

        /**
         * Key for the app language.
         */
        private var KEY_APP_LANGUAGE = "AppLanguage"

        /**
         * Single instance (singleton) of Repository class.
         */
        fun getInstance(): PreferencesRepo = instance
            ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating separate instances.
                instance ?: PreferencesRepo().also { instance = it }
            }
    }

    /**
     * sets the value for location permission is already rejected before
     */
    fun setPermissionRejectedBefore(activity: Context) {
        val sharedPre = activity.getSharedPreferences("LOCATION_PERMISSION", Context.MODE_PRIVATE)
        val editor = sharedPre.edit()
        // Only true is ever written here, and nothing in this class writes false back.
        editor.putBoolean("has location permission been rejected before?", true)
        editor.apply()
    }

    /**
     * retrieves the value for location permission is already rejected before
     */
    fun hasPermissionBeenRejectedBefore(activity: Context): Boolean {
        val sharedPre = activity.getSharedPreferences("LOCATION_PERMISSION", Context.MODE_PRIVATE)
        return sharedPre.getBoolean("has location permission been rejected before?", false)
    }

    /**
     * adds 1 to location permission asked
     */
    fun addCount(activity: Context): Int{
        val sharedPre = activity.getSharedPreferences("LOCATION_PERMISSION", Context.MODE_PRIVATE)
        // A missing entry reads as 0, so the first call stores and returns 1.
        val count = (sharedPre.getInt("COUNT_ENTRY", 0)) + 1
        val editor = sharedPre.edit()
        editor.putInt("COUNT_ENTRY", count)
        editor.apply()
        return count
    }

    /**
     * retrieves the app language
     */
    fun getLanguage(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        // The !! cannot fail because the default passed in is non-null, and that default is
        // returned when no language is stored.
        return sharedPreferences.getString(KEY_APP_LANGUAGE, "")!!
    }

    /**
     * sets the app language
     */
    fun setLanguage(context: Context, languageCode: String) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_APP_LANGUAGE, languageCode)
                .apply()
    }

    fun clearLanguage(context: Context) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_APP_LANGUAGE)
            .apply()
    }

    /**
     * retrieves the value for location permission asked.
     */
    fun getCount(activity: Context): Int {
        val sharedPre = activity.getSharedPreferences("LOCATION_PERMISSION", Context.MODE_PRIVATE)
        return sharedPre.getInt("COUNT_ENTRY", 0)
    }

    /**
     * retrieves the value for Auth Token
     */
    fun getAuthToken(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        // Returns null when no token has been stored.
        return sharedPreferences.getString("resendToken", null)
    }

    /**
     * remove the value for Auth Token
     */
    fun removeAuthToken(context: Context) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        sharedPreferences
                .edit()
                .remove("resendToken")
                .apply()
    }

    /**
     * stores the value for Auth Token
     */
    fun setAuthToken(context: Context, value: String?) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        // Passing null to putString removes the key, so getAuthToken then returns null.
        sharedPreferences
                .edit()
                .putString("resendToken", value)
                .apply()
    }

    /**
     * retrieves the value for Auth Verification ID
     */
    fun getAuthVerificationId(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        return sharedPreferences.getString("verificationId", null)
    }

    /**
     * remove the value for Auth Verification ID
     */
    fun removeAuthVerificationId(context: Context) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        sharedPreferences
                .edit()
                .remove("verificationId")
                .apply()
    }

    /**
     * stores the value for Auth Verification ID
     */
    fun setAuthVerificationId(context: Context, value: String?) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        // As with the token, storing null removes the key.
        sharedPreferences
                .edit()
                .putString("verificationId", value)
                .apply()
    }

    /**
     * retrieves whether the user should be asked about the alarm
     */
    fun getAskForAlarm(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        // Defaults to true, so the user is asked until false is stored. removeAskForAlarm restores
        // that default.
        return sharedPreferences.getBoolean("ask_alarm", true)
    }

    /**
     * remove the value for asking about the alarm
     */
    fun removeAskForAlarm(context: Context) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        sharedPreferences
                .edit()
                .remove("ask_alarm")
                .apply()
    }

    /**
     * stores whether the user should be asked about the alarm
     */
    fun setAskForAlarm(context: Context, value: Boolean) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
        sharedPreferences
                .edit()
                .putBoolean("ask_alarm", value)
                .apply()
    }

    /**
     * Stores the timestamp when the timer should end.
     */
    fun setTimerEndTime(context: Context, endTime: Long) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putLong("timer_end_time", endTime)
                .apply()
    }

    /**
     * Retrieves the timestamp when the timer should end.
     */
    fun getTimerEndTime(context: Context): Long {
        // 0L means no end time has been stored.
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getLong("timer_end_time", 0L)
    }

    /**
     * Removes the timestamp when the timer should end.
     */
    fun removeTimerEndTime(context: Context) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .remove("timer_end_time")
                .apply()
    }

    /**
     * Save the token in preferences.
     */
    fun savePurchaseToken(context: Context, purchaseToken: String) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString("key_purchase_token", purchaseToken)
                .apply()
    }

    /**
     * Get the token saved in preferences.
     */
    fun getPurchaseToken(context: Context): String {
        // toString() turns the nullable getString result into a non-null String, falling back to
        // the default when nothing is saved.
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
            .getString("key_purchase_token", "").toString()
    }

    /**
     * Remove the token in preferences.
     */
    fun clearPurchaseToken(context: Context) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .remove("key_purchase_token")
                .apply()
    }


    /**
     * save the suscription status retrieved from the server.
     */
    fun setSuscription(context: Context, suscription: Suscription?) {
        val sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE).edit()
        // A FREE subscription clears any stored purchase token before the new status is saved.
        if (suscription?.suscriptionType == SubscriptionType.FREE) {
            clearPurchaseToken(context)
        }
        // The custom SubscriptionType adapter must match the one in getSuscription, or the stored
        // JSON will not read back.
        val gson = GsonBuilder()
            .registerTypeAdapter(SubscriptionType::class.java, SubscriptionStatusAdapter())
            .create()
        // A null suscription serializes to the JSON "null", which fromJson turns back into null.
        val json = gson.toJson(suscription)
        sharedPreferences.putString("key_suscription", json)
        sharedPreferences.apply()
        // The billing manager is updated only when the application is App. A null subscription is
        // reported as FREE.
        val app = context.applicationContext as? App
        app?.billingManager?.updateSubscriptionStatus(suscription?.suscriptionType ?: SubscriptionType.FREE)
    }

    /**
     * get the suscription status retrieved from the server.
     */
    fun getSuscription(context: Context): Suscription? {
        val jsonSuscription = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE).getString("key_suscription", null)
        // Null here means no subscription has ever been saved or it was removed.
        return if (jsonSuscription == null) {
            null // Devolver null si el JSON es nulo
        } else {
            val gson = GsonBuilder()
                .registerTypeAdapter(SubscriptionType::class.java, SubscriptionStatusAdapter())
                .create()
            gson.fromJson(jsonSuscription, Suscription::class.java)
        }
    }

    /**
     * removes the suscription status retrieved from the server.
     */
    fun removeSuscription(context: Context) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .remove("key_suscription")
                .apply()
    }
}
