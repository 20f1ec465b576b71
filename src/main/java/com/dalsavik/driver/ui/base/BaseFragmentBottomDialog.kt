/*
 * Gives bottom-sheet dialogs the same setup as BaseFragment2. In onCreate it loads the saved
 * token, binds the BaseViewModel shared across the host activity, creates the RestInterface from
 * those credentials and logs the screen view with Firebase Analytics.
 */
package com.dalsavik.driver.ui.base

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager

abstract class BaseFragmentBottomDialog : BottomSheetDialogFragment() {

    protected lateinit var mViewModel: BaseViewModel
    protected lateinit var api: RestInterface
    private lateinit var credentials: CredentialsManager
    var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.credentials = CredentialsApi(context)
        // The token is read once per onCreate, so a token stored later is not seen until the
        // dialog is created again.
        this.token = credentials.token()

        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
        api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

        if (activity != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            firebaseAnalytics.setCurrentScreen(requireActivity(), screenName(), javaClass.simpleName)
        }
    }

    /**
     * Supplies the analytics screen name; it runs during onCreate, so it must not read the
     * dialog's views.
     */
    protected abstract fun screenName(): String
}
