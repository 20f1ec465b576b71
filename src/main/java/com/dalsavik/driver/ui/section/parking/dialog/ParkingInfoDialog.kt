/*
 * Shows a fixed information dialog inflated from dialog_info_parking. Because onCreate turns off
 * cancelling by back press or outside touch, the user can leave it only through its OK button.
 */
package com.dalsavik.driver.ui.section.parking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.dalsavik.driver.R

class ParkingInfoDialog : DialogFragment() {
    /**
     * Holds the inflated layout, the same view that onViewCreated receives, so it stays reachable
     * after creation.
     */
    lateinit var root: View
    var back = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_info_parking, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The OK button is the only way out of this dialog.
        view.findViewById<Button>(R.id.ok).setOnClickListener{
            dismiss()
        }
    }
}
