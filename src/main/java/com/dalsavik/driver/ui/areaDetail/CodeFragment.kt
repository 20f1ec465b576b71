/*
 * Shows a dialog where the driver enters a parking code in two parts of three characters each. The
 * parts are joined with a hyphen and sent to the server's areaByCode call through a NetworkAction.
 * The fragment passes itself to that action as its CustomLifecycle. Its onStarted and onFinished
 * swap the submit button and the progress bar, and onFailure turns the server's error names into
 * messages or an update dialog. A found area is stored as the selected area, then this dialog is
 * popped and the area detail screen opened. A companion flag keeps a second dialog from being
 * shown while one is up.
 */
package com.dalsavik.driver.ui.areaDetail

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.common.TextObserver
import com.dalsavik.driver.ui.version.UpdateMandatoryFragment
import com.dalsavik.driver.utils.NumberFilter
import com.dalsavik.driver.utils.UtilsForDates

class CodeFragment : DialogFragment(), ActionCallback.CustomLifecycle {
    companion object {
        /**
         * This flag is shared by every instance: show sets it and dismiss clears it, and while it
         * is true any further show call does nothing.
         */
        @Volatile
        var IS_SHOWING = false

        fun instance(): Fragment = CodeFragment()
    }

    private lateinit var navController: NavController
    private lateinit var mViewModel: BaseViewModel

    private var listener: ActionCompleted? = null
    private var inputSubmit: Button? = null
    private var progress: ProgressBar? = null
    // object related to some funcions
    private lateinit var credentials: CredentialsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // disable title from dialog
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeCode)
        // This is built in onCreate because the context is only available once the fragment is
        // attached; submitData needs it to create the API client.
        credentials = CredentialsApi(context)
        // The view model is scoped to the activity, so the instance used by onFailure's fallback
        // is the one the activity's other fragments share.
        mViewModel = requireActivity().let {
            ViewModelProvider(it).get(BaseViewModel::class.java)
        }
    }

    /**
     * This is created with the fragment; a successful request hands its Area to areaFound.
     */
    private val area: ActionDefinition<Area> = NetworkAction(this) {
        areaFound(it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the area request tied to this view, since onStarted and onFinished use views found
        // in onViewCreated.
        area.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // get instance of nav controller
        navController = findNavController()
        return inflater.inflate(R.layout.dialog_parking_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputText = view.findViewById<EditText>(R.id.inputCodeText)
        val inputNumber = view.findViewById<EditText>(R.id.inputCodeNumber)
        inputSubmit = view.findViewById(R.id.startParking)
        progress = view.findViewById(R.id.progress)
        // set input filters
        inputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3), InputFilter.AllCaps())
        inputNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3), NumberFilter())

        // add listener to call for the data
        inputSubmit?.setOnClickListener(submitData(inputText, inputNumber))
        // add text watcher to move cursor from one input to the other
        inputText.addTextChangedListener(object : TextObserver() {
            override fun afterTextChanged(s: Editable) {
                // A third character in the text part moves focus to the number part. A third
                // character there clicks submit, so a full code is sent without pressing the
                // button.
                if (s.toString().length == 3) {
                    inputNumber.requestFocus()
                }
            }
        })
        inputNumber.addTextChangedListener(object : TextObserver() {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 3) {
                    inputSubmit?.performClick()
                }
            }
        })
        // close button
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }

    // return the onClickListener for the submit button
    private fun submitData(inputText: EditText, inputNumer: EditText): View.OnClickListener {
        return View.OnClickListener {
            val areaText = inputText.text.toString()
            val areaNumber = inputNumer.text.toString()
            // Both parts must be exactly three long: ABC and 123 are sent as ABC-123, while ABC
            // with 12 only shows the invalid-code toast.
            if (areaText.length == 3 && areaNumber.length == 3) {
                // A new Retrofit service is created on each click, using the credentials set up in
                // onCreate.
                val requester = ApiProvider.get(credentials)
                    .retrofit.create(RestInterface::class.java).areaByCode(
                        "$areaText-$areaNumber"
                    )
                area.performAction(requester)
            } else {
                Toast.makeText(context, R.string.message_invalid_parking_code, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun setListener(listener: ActionCompleted) {
        this.listener = listener
    }

    interface ActionCompleted {
        fun areaFound()
    }

    /**
     * The area is stored as the selected one before any navigation; popBackStack removes this
     * dialog so it is not left under the area detail screen opened next.
     */
    private fun areaFound(data: Area) {
        // save the area
        AreaManager.get(context).setSelected(data)
        // go back
        navController.popBackStack()
        // move to area detail
        navController.navigate(R.id.action_global_to_areaDetailFragment)
    }

    override fun onStarted() {
        // The non-null assertions require the views from onViewCreated to still be set when the
        // action reports its progress.
        inputSubmit!!.visibility = View.GONE
        progress!!.visibility = View.VISIBLE
    }

    override fun onFinished() {
        inputSubmit!!.visibility = View.VISIBLE
        progress!!.visibility = View.GONE
    }

    override fun onFailure(message: Throwable) {
        // Every failure is treated as a ResponseException: its message carries the server's error
        // name and its information carries extra data, such as a version or a time in
        // milliseconds.
        val re = message as ResponseException
        // A mandatory update opens the version dialog with the required version and skips every
        // other error handling.
        if (re.message == "NewVersionMandatory") {
            // add version dialog
            val fVersion = FragmentProvider.create(UpdateMandatoryFragment.instance()).with(
                "version",
                re.information
            ).provide() as DialogFragment
            fVersion.show(requireFragmentManager(), fVersion.javaClass.name)
            return
        }
        // For FreeParking the information string is parsed as epoch milliseconds and formatted
        // into the message.
        val error = when (re.message) {
            "ForbiddenParking" -> getString(R.string.error_forbidden_parking)
            "TicketNotFound" -> getString(R.string.message_no_ticket_found)
            "AreaNotFound" -> getString(R.string.message_no_area_found)
            "FreeParking" -> getString(
                R.string.message_free_parking,
                UtilsForDates.dateFromMillis(re.information.toLong())
            )
            "Timeout" -> getString(R.string.error_timeout)
            else -> null
        }

        // Known errors appear as a toast near the top of the screen, 50 pixels down; any other
        // non-null error name goes to the shared view model's common handler together with its
        // information.
        if (error != null) {
            val toast = Toast.makeText(context, error, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.TOP, 0, 50)
            toast.show()
        } else {
            re.message?.let { mViewModel.common(it, re.information, this) }
        }
    }

    // override the show for preventing multiple dialog instances ar the same time.
    // after the first instance is called and shown, the flag is set to true,
    // preventing another call to display multiple dialogs as the same time.
    override fun show(manager: FragmentManager, tag: String?) {
        if (!IS_SHOWING) {
            IS_SHOWING = true
            super.show(manager, tag)
        }
    }

    // override the dismiss for return to false the flag
    override fun dismiss() {
        // Without a context the fragment is not attached, so both the flag reset and the dismiss
        // are skipped.
        if (context != null) {
            IS_SHOWING = false
            super.dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or by tapping outside also navigates up, while the close
        // button's dismiss does not reach this method.
        findNavController().navigateUp()
    }
}
