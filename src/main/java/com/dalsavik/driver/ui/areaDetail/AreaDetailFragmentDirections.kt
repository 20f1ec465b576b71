/*
 * Builds the navigation directions used from the area detail screen. These are an argument-free
 * action to the ticket screen, an action to park-and-ride that carries a UUID string, and the
 * global action to area detail taken from the shared graph directions.
 */
package com.dalsavik.driver.ui.areaDetail

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalsavik.driver.NavGraphDirections
import com.dalsavik.driver.R

class AreaDetailFragmentDirections private constructor() {
    private data class ActionHomeToParkAndRide(val UUID: String = "0") : NavDirections {
        override val actionId = R.id.action_home_to_parkAndRide
        /**
         * arguments is a getter, so every read builds a new Bundle that holds the UUID under the
         * key "UUID", or "0" when the caller gave none.
         */
        override val arguments get() = Bundle().apply {
            putString("UUID", this@ActionHomeToParkAndRide.UUID)
        }
    }

    companion object {
        fun actionAreaDetailToTicketFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_areaDetail_to_ticketFragment)

        fun actionHomeToParkAndRide(UUID: String = "0"): NavDirections = ActionHomeToParkAndRide(UUID)

        fun actionGlobalToAreaDetailFragment() = NavGraphDirections.actionGlobalToAreaDetailFragment()
    }
}
