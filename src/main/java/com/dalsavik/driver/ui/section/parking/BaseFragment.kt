/*
 * Base for fragments that log their screen to Firebase Analytics when created and pass lifecycle
 * start and finish events to a state listener. Subclasses supply the screen name and the activate
 * and stop hooks.
 */
package com.dalsavik.driver.ui.section.parking

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.base.ActionCallback

abstract class BaseFragment : Fragment(), ActionCallback.CustomLifecycle {
    var stateChangeListener: NotifyStateChange? = null

    abstract fun didBecomeActive()

    abstract fun stopTasks()

    protected abstract fun screenName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is logged only when an activity is attached, since requireActivity throws
        // otherwise.
        if (activity != null) {
            FirebaseAnalytics.getInstance(requireActivity()).setCurrentScreen(
                requireActivity(),
                screenName(), this.javaClass.simpleName
            )
        }
    }

    open fun setListener(changeListener: NotifyStateChange) {
        this.stateChangeListener = changeListener
    }

    /**
     * setListener must run before this or onFinished, since a null listener throws here.
     */
    override fun onStarted() {
        stateChangeListener!!.started()
    }

    override fun onFinished() {
        stateChangeListener!!.finished()
    }

}
