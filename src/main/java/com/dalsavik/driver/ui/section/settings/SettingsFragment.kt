/*
 * Shows the driver's settings screen and writes each change straight back to the persistent
 * settings; it also offers account deletion and a link to the language screen. onCreate sets up
 * the credentials and settings stores, analytics screen tracking and an activity-scoped view
 * model. onViewCreated loads the saved values into the switches and the radio group before
 * attaching any listeners, so restoring those values writes nothing back. Deleting an account goes
 * from a confirmation dialog through a network action whose result handler wipes local data and
 * navigates to sign-in. Failures go to the shared view model.
 */
package com.dalsavik.driver.ui.section.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.App
import com.dalsavik.driver.BuildConfig
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.databinding.SectionSettingsBinding
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseViewModel

class SettingsFragment : Fragment(), ActionCallback.CustomLifecycle {

    private lateinit var binding: SectionSettingsBinding
    private lateinit var settings: SettingsManager
    private var coordinatorLayout: CoordinatorLayout? = null
    private lateinit var credentials: CredentialsManager
    private lateinit var mViewModel: BaseViewModel
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentials = CredentialsApi(context)
        settings = SettingsApi(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.setCurrentScreen(requireActivity(), "Settings", javaClass.simpleName)

        // Scoped to the activity, so this fragment shares one BaseViewModel instance with other
        // fragments of that activity that request it the same way.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the delete-account action when the view goes away, tying any running request to
        // the view's lifetime.
        account.cancel()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SectionSettingsBinding.inflate(inflater, container, false)
        binding.txtviewVersion.text = getString(R.string.version_info, BuildConfig.VERSION_NAME, 196)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coordinatorLayout = view.findViewById(R.id.coordinator)
        // This local value shadows the settings field and is only read here. The writes further
        // down go through the field and load a fresh copy each time.
        val settings = settings.load()
        binding.enablePush.isChecked = settings.showPush()
        binding.enableWidget.isChecked = settings.isWidget()

        binding.enableVoice.isChecked = SettingsApi(requireContext()).soundEnabled()
        // Only 5, 10 and 15 select a button. Any other stored value, such as the 0 that
        // optionSelected can save, leaves the group unchecked.
        when (settings.getMinutes()) {

            5 -> binding.warningOptions.check(R.id.option1)
            10 -> binding.warningOptions.check(R.id.option2)
            15 -> binding.warningOptions.check(R.id.option3)
        }
        binding.enablePush.setOnCheckedChangeListener { check, isChecked ->
            itemEnabled(
                check,
                isChecked
            )
        }
        binding.enableWidget.setOnCheckedChangeListener { check, isChecked ->
            itemEnabled(
                check,
                isChecked
            )
        }

        binding.buttonDeleteAccount.setOnClickListener { v ->
            itemClicked(
                v
            )
        }
        binding.warningOptions.setOnCheckedChangeListener { group, checkedId ->
            optionSelected(
                group,
                checkedId
            )
        }
        val suscription = PreferencesRepo.getInstance().getSuscription(requireContext())
        // A free subscription hides the voice switch, shows the status image instead and forces
        // sound off each time the view is created. A missing subscription falls to the else
        // branch, because null never equals FREE.
        if (suscription?.suscriptionType == SubscriptionType.FREE){
            binding.enableVoice.visibility = View.GONE
            binding.imgStatus.visibility = View.VISIBLE
            SettingsApi(requireContext()).setSoundEnabled(false)
        } else {
            binding.enableVoice.visibility = View.VISIBLE
            binding.imgStatus.visibility = View.GONE
        }

        binding.enableVoice.setOnCheckedChangeListener { _, isChecked -> SettingsApi(requireContext()).setSoundEnabled(isChecked) }

        binding.txtLanguage.setOnClickListener{
            findNavController().navigate(SettingsFragmentDirections.actionSettingsToLanguage())
        }

    }

    /**
     * Serves both switches: it picks the field to update by view id and saves a freshly loaded
     * settings object. Values written elsewhere since the view was created are therefore kept.
     */
    private fun itemEnabled(button: CompoundButton, checked: Boolean) {
        when (button.id) {

            R.id.enablePush -> {
                settings.save(
                    settings.load().setShowPush(
                        checked
                    )
                )
            }
            R.id.enableWidget -> settings.save(settings.load().setWidget(checked))
        }
    }

    private fun optionSelected(group: RadioGroup, checkedId: Int) {
        // Stays 0 if the id matches none of the three options, and that 0 is still saved.
        var minutes = 0
        when (checkedId) {
            R.id.option1 -> minutes = 5
            R.id.option2 -> minutes = 10
            R.id.option3 -> minutes = 15
        }
        settings.save(settings.load().setMinutes(minutes))
    }

    private fun itemClicked(v: View) {
        createAlertView()
    }

    private fun createAlertView(): AlertDialog? {

        return AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.delete_account_title)
            .setMessage(R.string.delete_account_message)
            .setPositiveButton(
                R.string.yes
            ) { dialog: DialogInterface, _: Int ->
                deleteAccount()
                // deleteAccount only starts the request, so the dialog closes at once without
                // waiting for the result.
                dialog.dismiss()
            }.setCancelable(true)
            .setNegativeButton(
                R.string.no
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.show().apply {
                // Colors are set after show(), once the dialog has created its buttons. Both
                // buttons use the accent color.
                this?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
                this?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            }
    }



    private fun deleteAccount() {

        // Builds the REST interface from a Retrofit instance made with the current credentials and
        // takes its cancel call, which the account action then performs.
        val call = ApiProvider.get(credentials).retrofit.create(
            RestInterface::class.java
        ).cancel()

        account.performAction(call)
    }

    /**
     * Created along with the fragment, so it already exists when deleteAccount or onDestroyView
     * use it. Its lambda passes the Boolean result on to accountDeleted.
     */
    private val account: ActionDefinition<Boolean> = NetworkAction(this) { result: Boolean -> this.accountDeleted(result) }

    /**
     * Ignores the result value. It removes the credentials, clears the settings, empties the
     * vehicle, ticket and area managers, and only then navigates to sign-in.
     */
    private fun accountDeleted(result: Boolean) {
        credentials.remove()
        settings.clear()
        VehicleManager.get(context).clean()
        TicketManager.get(App.CONTEXT).clean()
        AreaManager.get(context).clean()
        val directions = SettingsFragmentDirections.actionSettingsToSigninFragment()
        findNavController().navigate(directions)
    }

    override fun onStarted() {
    }

    override fun onFinished() {

    }
    /**
     * Treats the throwable as a ResponseException. When it carries a message, that message and its
     * information go to the shared view model together with this fragment.
     */
    override fun onFailure(message: Throwable) {
        val responseException = message as ResponseException
        val error = responseException.message
        error?.let { mViewModel.common(it, responseException.information, this) }
    }

    companion object {

        @JvmStatic
        fun instance(): Fragment {
            return SettingsFragment()
        }
    }
}
