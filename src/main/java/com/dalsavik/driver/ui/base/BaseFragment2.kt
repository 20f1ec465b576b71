/*
 * Sets up each subclass in onCreate: it reads the stored token, attaches the BaseViewModel shared
 * by the activity, builds a RestInterface client from the same credentials and reports the screen
 * to Firebase Analytics under screenName(). Subclasses must let super.onCreate run before they use
 * api, mViewModel or token.
 */
package com.dalsavik.driver.ui.base

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager

abstract class BaseFragment2 : Fragment() {

    protected lateinit var mViewModel: BaseViewModel
    protected lateinit var api: RestInterface
    private lateinit var credentials: CredentialsManager
    var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.credentials = CredentialsApi(context)
        this.token = credentials.token()

        // The activity scope means every fragment in this activity gets the same BaseViewModel,
        // including its sign-in event.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
        api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

        if (activity != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            firebaseAnalytics.setCurrentScreen(requireActivity(), screenName(), javaClass.simpleName)
        }
    }

    /**
     * Called from onCreate before any view exists, so it must not depend on the view.
     */
    protected abstract fun screenName(): String

}
