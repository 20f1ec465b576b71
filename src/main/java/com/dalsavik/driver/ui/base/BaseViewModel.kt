/*
 * Turns error keys reported by fragments into feedback for the user. common() first handles keys
 * that have side effects: a snackbar for a missing area, a mandatory-update dialog, a sign-in
 * event, a jump to vehicle creation or an extra toast. Unless it returns early, it then maps known
 * keys to localized strings and keeps unknown keys as the text. Finally it shows the result as a
 * snackbar, or as a toast for dialogs.
 */
package com.dalsavik.driver.ui.base

import android.content.Intent
import android.media.MediaPlayer
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.dalsavik.driver.R
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.vehicle.CreateVehicleScreen
import com.dalsavik.driver.ui.version.UpdateMandatoryFragment
import com.dalsavik.driver.utils.UtilsForDates

class BaseViewModel : ViewModel() {

    /**
     * This is set to true for UserUnathorized; postValue lets common() trigger it from any thread.
     */
    private val _navigateToSignInEvent = MutableLiveData<Boolean>()
    val navigateToSignInEvent: LiveData<Boolean>
        get() = _navigateToSignInEvent

    private var credentials: CredentialsManager? = null

    /**
     * information carries extra data for some keys: the version for NewVersionMandatory and a
     * millisecond value for FreeParking. When showError is false, the side effects still run but
     * the final snackbar or toast is skipped.
     */
    fun common(message: String, information: String?, fragment: Fragment, showError: Boolean = true) {
        var msg = message

        if (msg == "AreaNotFound") {
            // With no view there is nothing to anchor the snackbar to, so AreaNotFound then shows
            // nothing.
            if (fragment.view != null)
                try {
                    Snackbar.make(fragment.view!!, fragment.getString(R.string.message_no_area_found), Snackbar.LENGTH_SHORT).apply {
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        val margin = fragment.resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
                        // Raises the snackbar by bottom_navigation_height so it sits above that
                        // bar.
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin)
                        view.layoutParams = params
                    }.show()
                } catch (ex: IllegalArgumentException) {
                    Toast.makeText(fragment.context, R.string.message_no_area_found, Toast.LENGTH_SHORT).show()
                }

            return
        } else if (msg == "NewVersionMandatory" && fragment.isAdded) {
            val dialogForceUpdate: DialogFragment = FragmentProvider.create(UpdateMandatoryFragment.instance()).with("version", information).provide() as DialogFragment
            dialogForceUpdate.show(fragment.parentFragmentManager, dialogForceUpdate.javaClass.name)
            return
        } else if (msg == "UserUnathorized") {
            _navigateToSignInEvent.postValue(true)
        } else if (msg == "DriverWithoutVehicles" && fragment.isAdded) {
            val intent = Intent(fragment.activity, CreateVehicleScreen::class.java)
            intent.putExtra("register", true)
            fragment.requireActivity().startActivity(intent)
            // finish() closes the current activity, leaving CreateVehicleScreen on top.
            fragment.requireActivity().finish()
        } else if (msg == "TicketManualNotOpenedDistanceGreaterThan" && fragment.isAdded) {
            Toast.makeText(fragment.context, R.string.error_ticket_manual_not_opened_distance_greater_than, Toast.LENGTH_LONG).show()
        }

        // A detached fragment cannot load strings or show anything, so processing stops here.
        if (fragment.context == null) return

        // Map server error keys to localized messages; unknown keys are shown as is
        when (msg) {
            "UserUnathorized" -> {
                msg = fragment.getString(R.string.message_authorized)
            }

            "CONNECTION" -> {
                msg = fragment.getString(R.string.error_connection)
            }

            "General" -> {
                msg = fragment.getString(R.string.error_server)
            }

            "Timeout" -> {
                msg = fragment.getString(R.string.error_timeout)
            }

            "NotPass30MinutesFromTheLastParkingInTheArea" -> {
                if (SettingsApi(fragment.context).soundEnabled()) {
                    // The MediaPlayer releases itself when playback completes.
                    MediaPlayer.create(fragment.requireContext(), R.raw.flic_sound_error_same_zone).apply { setOnCompletionListener { it.release() } }.start()
                }
                msg = fragment.getString(R.string.error_not_pass_30_minutes_from_the_last_parking_in_the_area)
            }

            "ForbiddenParking" -> {
                msg = fragment.getString(R.string.error_forbidden_parking)
            }

            "FreeParking" -> {
                msg = try {
                    // information must be non-null numeric text; it is parsed as milliseconds and
                    // formatted by UtilsForDates.
                    fragment.getString(R.string.message_free_parking, UtilsForDates.dateFromMillis(information!!.toLong()))
                } catch (error: ExceptionInInitializerError) {
                    // If UtilsForDates fails to initialise, "0" is shown in place of the date.
                    fragment.getString(R.string.message_free_parking, "0")
                }
            }

            "TicketNotFound" -> {
                msg = fragment.getString(R.string.message_no_ticket_found)
            }
        }

        if (msg == null) msg = fragment.getString(R.string.error)

        if (showError) {
            // Dialogs get a toast, because a snackbar on the activity content would appear beneath
            // the dialog window.
            when (fragment is BottomSheetDialogFragment || fragment is DialogFragment) {
                false -> {
                    fragment.activity?.let {
                        // The snackbar attaches to android.R.id.content; if the activity is null,
                        // the elvis falls back to a toast.
                        val snack = Snackbar.make(it.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
                        snack.show()
                    } ?: Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show()
                }

                true -> {
                    Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
