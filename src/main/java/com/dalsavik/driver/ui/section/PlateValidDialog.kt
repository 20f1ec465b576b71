/*
 * Asks the user about a plate passed in through instance. The dialog cannot be cancelled, so one
 * of its two buttons must end it. Yes stores the plate through SettingsApi.addInvalidPLate, so
 * HeaderFragment stops offering the dialog for it; no hands code 500 back to the target fragment.
 */
package com.dalsavik.driver.ui.section

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dalsavik.driver.R
import com.dalsavik.driver.base.SettingsApi

class PlateValidDialog : DialogFragment() {

    lateinit var root: View
    var back = false

    companion object {
        /**
         * Keeping the plate in arguments lets it survive when the fragment is recreated.
         */
        fun instance(plate: String) =
            PlateValidDialog().apply {
                arguments = Bundle().apply {
                    putString("plate", plate)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog do not dismiss it.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_plate_invelid, container, false)
        // The plate fills the placeholder in plate_ok_message.
        root.findViewById<TextView>(R.id.description).text = String.format(
            getString(R.string.plate_ok_message),
            requireArguments().getString("plate")
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.yes).apply {
            setOnClickListener {
                // The plate is stored before dismiss, so requireContext still has a context.
                SettingsApi(requireContext()).addInvalidPLate(requireArguments().getString("plate"))
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.no).apply {
            setOnClickListener {
                // Calls the target fragment directly with code 500 and RESULT_CANCELED. This throws
                // if no target fragment was set.
                targetFragment!!.onActivityResult(500, Activity.RESULT_CANCELED, requireActivity().intent)
                // Dismissed after the callback, which has already started VehiclesScreen.
                dismiss()
            }
        }
    }
}
