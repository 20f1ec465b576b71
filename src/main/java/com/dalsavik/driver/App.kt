/*
 * Sets up Zendesk support with an anonymous identity and Firebase Analytics when the process
 * starts, keeps its Context in a static field, and builds a billing manager on first use. Each
 * activity resume and pause is logged, so moving between two activities also logs a pause and a
 * resume.
 */
package com.dalsavik.driver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.ui.subscription.BillingManager
import com.dalsavik.driver.utils.Utils
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.Support

class App : MultiDexApplication() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Set in onCreate; reading it earlier throws.
         */
        lateinit var CONTEXT: Context
    }

    /**
     * Built, with its billing started, only on the first read; lazy's default lock gives
     * concurrent first reads one shared instance.
     */
    val billingManager: BillingManager by lazy {
        BillingManager(applicationContext).also { it.initBilling() }
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        // Must run before Support.init and setIdentity, which both use this instance.
        Zendesk.INSTANCE.init(
            this,
            getString(R.string.web),
            getString(R.string.key),
            getString(R.string.auth)
        )
        Support.INSTANCE.setHelpCenterLocaleOverride(Utils.getLocaleForZendesk(this))
        Support.INSTANCE.init(Zendesk.INSTANCE)

        val anonymousIdentity: Identity = AnonymousIdentity()
        Zendesk.INSTANCE.setIdentity(anonymousIdentity)
        // Set before the callbacks are registered, since they read it on every resume and pause.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                firebaseAnalytics.logEvent("app_foreground", null)
            }

            override fun onActivityPaused(activity: Activity) {
                firebaseAnalytics.logEvent("app_background1", null)
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
