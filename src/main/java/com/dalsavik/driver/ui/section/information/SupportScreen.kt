/*
 * Shows a support form for mail, name, city and message, prefills mail and name from stored
 * settings, and sends the filled form as a Support object through a Retrofit RestInterface call.
 * onCreate wires the views, then setupSubscriptionStatus locks the form behind an overlay when the
 * stored subscription is FREE. A submit click builds the request in submitMessage and hands the
 * call to the NetworkAction in the support field. Its success callback messageSent closes the
 * screen, and the CustomLifecycle overrides drive the progress indicator and turn failure messages
 * into snackbars.
 */
package com.dalsavik.driver.ui.section.information

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.databinding.ScreenSupportBinding
import com.dalsavik.driver.exceptions.EmptyException
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.api.Support
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.subscription.SubscriptionScreen
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.Utils
import com.dalsavik.driver.utils.Validator
import com.dalsavik.driver.utils.views.DropdownView

import java.util.Objects

/**
 * Implements ActionCallback.CustomLifecycle so the NetworkAction built with this activity has an
 * owner for the start, finish and failure callbacks below.
 */
class SupportScreen : BaseActivity(), ActionCallback.CustomLifecycle {

    private lateinit var binding: ScreenSupportBinding
    private lateinit var credentials: CredentialsManager
    private lateinit var settings: SettingsManager
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Built once per activity and reused for every submit. Its lambda runs only for a successful
     * result, which carries no body (Void).
     */
    private val support: ActionDefinition<Void> = NetworkAction<Void>(this) {
        messageSent(it)
    }

    /**
     * Order matters here. The binding must be inflated before any setup method touches views, and
     * settings must be assigned before setupViews reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize managers
        credentials = CredentialsApi(this)
        settings = SettingsApi(this)

        // Setup Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setCurrentScreen(this, "Support", javaClass.simpleName)

        // Setup UI components
        setupToolbar()
        setupViews()
        setupListeners()
        setupUI(binding.coordinator)
        // Runs after setupListeners, so for a free subscription it disables the submit button that
        // already has its click listener.
        setupSubscriptionStatus()

        // Apply edge-to-edge with keyboard insets
        EdgeToEdgeUtils.applyEdgeToEdgeWithKeyboardInsets(binding.coordinator, window)
        EdgeToEdgeUtils.setStatusBarColor(this,  resources.getColor(R.color.accent, null))
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.title.text = getString(R.string.menu_option_support)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.icon_close_light)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Only non-null stored values are written, so on a first visit the mail and name fields keep
     * their empty or layout defaults.
     */
    private fun setupViews() {
        settings.let { prefs ->
            prefs.mail?.let { mail ->
                binding.inputMail1.setText(prefs.mail)
            }
            prefs.name?.let { name ->
                binding.inputName.setText(prefs.name)
            }
        }
    }

    private fun setupListeners() {
        // Submit button
        binding.submitButton.setOnClickListener {
            submitMessage(it)
        }

        // Subscription help icon
        binding.iconHelp.setOnClickListener {
            startActivity(Intent(this, SubscriptionScreen::class.java))
        }

        // Message text click (email support)
        binding.messageText.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:support@helpdesk.example")
            }
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
        }
    }

    /**
     * A missing subscription gives null, which is not FREE, so the form stays fully enabled in
     * that case.
     */
    private fun setupSubscriptionStatus() {
        val suscription = PreferencesRepo.getInstance().getSuscription(this)
        val isFreeSubscription = suscription?.suscriptionType == SubscriptionType.FREE

        // Both branches set every affected view explicitly, so the screen's state depends only on
        // the current subscription and not on what was shown before.
        if (isFreeSubscription) {
            // Show premium subscription overlay
            binding.dragDropMessage.visibility = android.view.View.VISIBLE
            binding.blurOverlay.visibility = android.view.View.VISIBLE
            binding.subscriptionLogo.apply {
                visibility = android.view.View.VISIBLE
                setImageResource(R.drawable.ic_subs_premium)
                setOnClickListener {
                    startActivity(Intent(this@SupportScreen, SubscriptionScreen::class.java))
                }
            }

            // Disable submit button
            binding.submitButton.apply {
                isEnabled = false
                alpha = 0.5f
                setBackgroundColor(resources.getColor(R.color.background_placeholder, null))
            }

            // Disable form inputs
            binding.supportMessage.isEnabled = false
            binding.inputMail1.isEnabled = false
            binding.inputName.isEnabled = false
            binding.inputCity.isEnabled = false

        } else {
            // Hide premium subscription overlay
            binding.dragDropMessage.visibility = android.view.View.GONE
            binding.blurOverlay.visibility = android.view.View.GONE
            binding.subscriptionLogo.visibility = android.view.View.GONE

            // Enable submit button
            binding.submitButton.apply {
                isEnabled = true
                alpha = 1.0f
                setBackgroundColor(resources.getColor(R.color.accent, null))
            }

            // Enable form inputs
            binding.supportMessage.isEnabled = true
            binding.inputMail1.isEnabled = true
            binding.inputName.isEnabled = true
            binding.inputCity.isEnabled = true
        }
    }

    /**
     * Walks the whole view tree from the coordinator down, visiting every descendant once.
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so click listeners on the same views,
            // such as the submit button, still fire after the keyboard is hidden.
            view.setOnTouchListener { _, _ ->
                Utils.hideKeybaord(this)
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * The toolbar's close icon is the home item, so tapping it behaves exactly like the back
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Any throw before the call is handed over aborts the submit with a snackbar. The name is
     * already saved to settings at that point, while the mail is stored only after every check
     * passes.
     */
    private fun submitMessage(view: View) {
        try {
            val support = Support()
            val suscription = PreferencesRepo.getInstance().getSuscription(this)?.suscriptionType

            support.setInfo("question", "high")

            // Validate and collect form data
            val mail = Validator.check(binding.inputMail1.text.toString())
            // The name is not passed through Validator, so an empty name is accepted and also
            // saved to settings.
            val name = binding.inputName.text.toString().also {
                support.name = it
                settings.name = it
            }
            // The selected vehicle is read on each submit, so the plate in the subject matches the
            // current selection.
            val plate = VehicleManager.get(applicationContext).selected().plate

            // For example, with plate AB123 and city Lyon the subject reads "<type> - Support -
            // AB123 - Lyon". When no subscription is stored, the template prints null in place of
            // the type.
            support.subject = "$suscription - Support - $plate - ${Validator.check(binding.inputCity.text.toString())}"
            support.city = Validator.check(binding.inputCity.text.toString())
            support.message = Validator.check(binding.supportMessage.text.toString())
            support.mail = mail
            support.phone = settings.phone
            // Device and OS details are attached automatically, so the user never types them.
            support.device = "${Build.MANUFACTURER} ${Build.MODEL}"
            support.system = Build.VERSION.RELEASE

            // Save email to settings
            settings.mail = support.mail

            // Send message
            val call = ApiProvider.get(credentials)
                .retrofit
                .create(RestInterface::class.java)
                .sendMessage(support)
            // From here on, errors no longer reach the catch below. They arrive through the
            // CustomLifecycle callbacks instead.
            this.support.performAction(call)

        } catch (e: Throwable) {
            // EmptyException gets the empty-fields text. Any other throwable, including one from
            // the vehicle lookup, shows the generic error.
            val message = if (e is EmptyException) {
                R.string.message_empty_fields
            } else {
                R.string.error
            }
            Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a dialog click handler for a string-array resource. The tapped index selects both the
     * label shown on the dropdown and its stored index.
     */
    private fun optionSelected(button: DropdownView, resource: Int): DialogInterface.OnClickListener {
        val cases = resources.getStringArray(resource)

        return DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            button.text = cases[which]
            button.setIndexSelection(which)
        }
    }

    /**
     * Closes the screen first. The toast still appears because it is tied to the application
     * window rather than this activity's views.
     */
    private fun messageSent(result: Void?) {
        finish()
        Toast.makeText(this, R.string.support_sended_message, Toast.LENGTH_LONG).show()
    }

    /**
     * The progress indicator sits inside an included layout, hence the nested binding.
     */
    override fun onStarted() {
        binding.progressIndicator.progressIndicator.visibility = android.view.View.VISIBLE
    }

    override fun onFinished() {
        binding.progressIndicator.progressIndicator.visibility = android.view.View.GONE
    }

    /**
     * Only three message texts map to a string resource. Any other message yields null, and no
     * snackbar is shown.
     */
    override fun onFailure(message: Throwable) {
        val resource: Int? = when (Objects.requireNonNull((message as ResponseException).message)) {
            "General" -> R.string.error_connection
            "Timeout" -> R.string.error_timeout
            "UserUnathorized" -> R.string.message_authorized
            else -> null
        }

        resource?.let {
            Snackbar.make(binding.coordinator, it, Snackbar.LENGTH_LONG).show()
        }
    }
}
