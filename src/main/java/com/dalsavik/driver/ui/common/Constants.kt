/*
 * Holds shared compile-time keys, ids and numbers in one object, so other code refers to them by
 * name instead of repeating literals.
 */
package com.dalsavik.driver.ui.common

object Constants {

    /**
     * The literal is beyond Int range, so Kotlin infers Long here, the same type the ids below
     * declare explicitly.
     */
    const val FAQS_ID = 115000231273
    const val AREA_BT = "AREA_BT"

    const val MODE_PARKING = 1
    const val MODE_CHECK = 2
    const val KEY_MODE = "mode"
    const val KEY_SUSCRIPTION = "key_suscription"
    const val KEY_SUBSCRIPTION_STATUS = "key_suscription_status"
    const val KEY_PURCHASE_TOKEN = "key_purchase_token"
    const val HOME = "home"
    const val VERIFICATIONID = "verificationId"
    const val RESENDTOKEN = "resendToken"
    const val KEY_LATITUDE = "latitude"
    const val KEY_LONGITUDE = "longitude"
    private const val DEFAULT_ZOOM = 17
    private const val REQUEST_ENABLE_LOCATION = 1015
    const val ASK_ALARM = "ask_alarm"
    const val SIGNIN_TIMER_END = "timer_end_time"
    const val MAX_RANDOM = 100
    const val ARTICLE_ID: Long = 115003178013
    const val ARTICLE_PARK_AND_RIDE: Long = 7717887121180

}
