/*
 * Shows a dialog with a title and a description taken from its arguments, and closes only through
 * its OK button. The instance factory stores both strings in the arguments bundle. onCreateView
 * reads them into the layout, and onViewCreated wires the button to dismiss.
 */
package com.dalsavik.driver.ui.infoDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dalsavik.driver.R

class InfoDialog : DialogFragment() {

    lateinit var root: View
    var back = false


    companion object {
        /**
         * Create the dialog here instead of through the constructor, so the texts are kept in the
         * arguments that the framework restores. requireArguments in onCreateView throws if no
         * arguments were set.
         */
        fun  instance(
            title: String,
            description: String
        ) : InfoDialog {
            return InfoDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "description" to description
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and taps outside the dialog cannot close it.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_permission, container, false).also { root = it }.also {
        it.findViewById<TextView>(R.id.title).text = requireArguments().getString("title")
        it.findViewById<TextView>(R.id.description).text = requireArguments().getString("description")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.ok).setOnClickListener {
            dismiss()

        }
    }
}
