/*
 * Runs phone-number sign-in. The user picks a dial prefix and types a number, receives an SMS code
 * through Firebase phone auth, enters its six digits in separate boxes, and is then logged into
 * the backend. Control runs from submit to startPhoneNumberVerification, then through the
 * VerificationManager callbacks onCodeSent, verificationSuccess and verificationFailure, then to
 * authenticate and connectWithServer. After that, chained NetworkActions run: the signin result
 * stores the backend token and starts the beacon and push requests, and the beacon result starts
 * the vehicle request that picks the next screen. The verification id and the resend countdown's
 * end time are kept in PreferencesRepo, so they outlive the view.
 */
package com.dalsavik.driver.ui.signin

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.databinding.FragmentSigninBinding
import com.dalsavik.driver.extensions.CustomTypefaceSpan
import com.dalsavik.driver.model.api.Beacon
import com.dalsavik.driver.model.api.Push
import com.dalsavik.driver.model.api.Signin
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.appuse.Country
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseFragmentTransparentStatusBar
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.common.TextObserver
import com.dalsavik.driver.ui.countrydialog.CountryPickerListener
import com.dalsavik.driver.ui.countrydialog.DialogCountryPicker
import com.dalsavik.driver.ui.guide.GuideScreen
import com.dalsavik.driver.ui.version.UpdateMandatoryFragment
import com.dalsavik.driver.ui.webview.WebviewScreen
import com.dalsavik.driver.utils.NumberFilter
import com.dalsavik.driver.utils.Utils
import com.dalsavik.driver.utils.UtilsForCountries

import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import zendesk.configurations.Configuration
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

/**
 * Implements ActionCallback.CustomLifecycle so the fragment can be handed to each NetworkAction
 * below. Implements VerificationManager.StateChangeListener so the manager built in onCreateView
 * reports back through onCodeSent, verificationSuccess and verificationFailure.
 */
class SigninFragment : BaseFragmentTransparentStatusBar(), ActionCallback.CustomLifecycle,
    VerificationManager.StateChangeListener {

    /**
     * Assigned near the end of onCreateView, before the verification manager and the terms text
     * are set up; reading it before then throws.
     */
    lateinit var binding: FragmentSigninBinding
    private var auth: FirebaseAuth? = null
    /**
     * Created in onCreate and dereferenced with !! in submit, openPicker, registerPush and
     * beaconResult, all of which run after onCreate.
     */
    private var settings: SettingsManager? = null
    /**
     * Receives the backend token in signinResult; the beacon, push and vehicle requests build
     * their API from it, so they must start after that token is stored.
     */
    private var credentials: CredentialsManager? = null
    private var listener: NotifyCodeListener? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the instance shared at activity scope
     * rather than the fragment-scoped vm.
     */
    private var viewModel: SplashLoginViewModel? = null
    /**
     * Rebuilt in every onCreateView. It is passed as the Firebase callbacks in
     * startPhoneNumberVerification and receives entered codes from emitResult.
     */
    private lateinit var verificationManager: VerificationManager
    private var phoneNumber: String? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * True while the code panel is visible; onCodeSent checks it so the panel and its slide
     * animation are not replayed when submit has already opened it.
     */
    private var isSmsFragmentShown = false
    /**
     * Set to true once verification is requested and reset on verification success or failure.
     */
    private var isVerificationInProgress = false

    // ID único para esta instancia del fragmento
    private val instanceId = UUID.randomUUID().toString()

    /**
     * Fragment-scoped instance bound into the layout as its viewModel.
     */
    private val vm : SplashLoginViewModel by viewModels()

    /**
     * Builds the credential and settings stores from the context before any view exists. The
     * analytics call reports the screen as "Splash" together with this class's simple name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(SplashLoginViewModel::class.java)
        credentials = CredentialsApi(context)
        settings = SettingsApi(context)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.setCurrentScreen(requireActivity(), "Splash", javaClass.simpleName)
    }

    /**
     * Cancels the countdown, whose ticks write to the binding, and the four network actions that
     * call back into this fragment. The stored timer end time stays in preferences, so onResume
     * can restart the countdown on a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        countdownTimer?.cancel()
        countdownTimer = null

        push.cancel()
        signin.cancel()
        beacon.cancel()
        vehicles.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The local binding shadows the field until it is copied into it below. Using the view
        // lifecycle owner ties layout expressions to the view rather than to the fragment.
        val binding = FragmentSigninBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = vm
        // Start state: the phone panel is shown and the code panel hidden, while layoutContent
        // stays hidden until showMainFragment's animation ends.
        binding.mainContainer.visibility = View.VISIBLE
        binding.mainContainerSms.visibility = View.GONE
        binding.buttonValidate.isEnabled = true
        binding.btnOpenSmsCode.setOnClickListener {
            showSmsFragment()
        }

        binding.btnHelp.setOnClickListener { openHelp() }
        binding.submitButton.setOnClickListener { submit() }
        binding.layoutContent.visibility = View.GONE
        this.binding = binding

        // The fragment serves both as owner and as StateChangeListener, so callbacks arrive in the
        // overrides at the end of the class.
        verificationManager = VerificationManager(this, requireContext(), this)

        // setTosText reads this.binding, so it must come after the assignment above.
        setTosText()

        // Loguea el ID de la instancia para verificar en los logs
        android.util.Log.d("Signin-instanceId", instanceId)

        return this.binding.root
    }

    /**
     * Restores the resend lock after the fragment returns to the foreground. Example: a code
     * requested at time T stores T+60000; coming back at T+25000 gives timeLeft 35000, so the
     * button stays disabled and counts down from 35. Once the stored time has passed, nothing is
     * done here.
     */
    override fun onResume() {
        super.onResume()

        // Recupera el tiempo final del temporizador desde las preferencias
        val endTime = PreferencesRepo.getInstance().getTimerEndTime(requireContext())
        if (endTime > System.currentTimeMillis()) {
            // Si el temporizador aún no ha terminado, reanuda con el tiempo restante
            val timeLeft = endTime - System.currentTimeMillis()
            disableSubmitButtonWithTimer(timeLeft)
        }
    }

    fun showMainFragment() {
        // Slides the content up from the bottom. Only when the animation ends is the content made
        // visible and the scroll view moved to its end.
        val slideInFromDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_down)
        slideInFromDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.layoutContent.visibility = View.VISIBLE

                val vto = binding.nestedScrollView.viewTreeObserver
                // Waits for the first layout pass after the visibility change and removes itself
                // so it fires once. It then posts the scroll, so fullScroll runs after the new
                // content height has been measured.
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.nestedScrollView.post {
                            // Scrollear al final hacia abajo
                            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                })
            }

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.layoutContent.startAnimation(slideInFromDownAnimation)
    }

    /**
     * Swaps to the code-entry panel and does nothing when the fragment has no context. The six
     * boxes are emptied each time so a new code starts blank; entries not yet filled by
     * onViewCreated are null and are skipped. The keyboard is hidden after the swap.
     */
    fun showSmsFragment() {
        context?.let {
            isSmsFragmentShown = true
            inputs.forEach { it?.setText("") }
            val slideInRightAnimation = AnimationUtils.loadAnimation(it, R.anim.slide_in_right)
            binding.mainContainerSms.startAnimation(slideInRightAnimation)
            binding.mainContainerSms.visibility = View.VISIBLE
            binding.mainContainer.visibility = View.GONE

            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)  // Aquí utilizamos view?.windowToken directamente
        }
    }

    /**
     * Returns to the phone panel. Clearing isSmsFragmentShown lets a later onCodeSent open the
     * code panel again.
     */
    fun hideSmsFragment() {
        val slideInLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
        isSmsFragmentShown = false
        binding.mainContainer.startAnimation(slideInLeftAnimation)
        binding.mainContainerSms.visibility = View.GONE
        binding.mainContainer.visibility = View.VISIBLE
    }

    /**
     * Box ids in entry order; an index here is the digit's position in the code, which the key
     * listener, the focus watcher and retriveData all rely on.
     */
    private val inputIds = intArrayOf(
        R.id.inputSMS1,
        R.id.inputSMS2,
        R.id.inputSMS3,
        R.id.inputSMS4,
        R.id.inputSMS5,
        R.id.inputSMS6
    )

    /**
     * Filled in onViewCreated in the same order as inputIds; holds nulls until then.
     */
    val inputs: Array<EditText?> = arrayOfNulls(inputIds.size)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showMainFragment()

        binding.phonePrefix.setOnClickListener {
            openPicker(binding.phonePrefix)
        }

        binding.btnBack.setOnClickListener {
            hideSmsFragment()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // emitResult checks and submits the typed code.
        binding.buttonValidate.setOnClickListener(emitResult)

        // Each box accepts at most one character that passes NumberFilter; all six boxes share
        // this one filter array.
        val filters = arrayOf<InputFilter>(NumberFilter(), InputFilter.LengthFilter(1))
        for (i in inputIds.indices) {
            inputs[i] = requireView().findViewById(inputIds[i])
            inputs[i]?.filters = filters
            inputs[i]?.setOnKeyListener(deleteKeyListener(i))
            inputs[i]?.addTextChangedListener(focusNextWatcher(i))
        }
        // The prefix starts with getDealNumber's value; choosing a country in openPicker
        // overwrites it.
        binding.phonePrefix.text = getDealNumber()
    }

    /**
     * Handles backspace on key-down for boxes 2 to 6. It clears the current box, moves focus to
     * the previous one and consumes the event. Example: backspace in box 4 empties box 4 and
     * focuses box 3, leaving box 3's digit in place. The first box and all other keys return false
     * and get default handling.
     */
    private fun deleteKeyListener(index: Int): View.OnKeyListener? {
        return View.OnKeyListener { _, keyCode, event ->
            val keyDel = keyCode == KeyEvent.KEYCODE_DEL
            val keyDown = event.action == KeyEvent.ACTION_DOWN
            if (keyDel && keyDown && index > 0) {
                inputs[index]?.setText("")
                inputs[index - 1]?.requestFocus()
                return@OnKeyListener true
            }
            false
        }
    }

    /**
     * After a box receives a non-empty value, focus moves to the next box. Clearing a box does not
     * move focus, and the last box keeps it. With the one-character limit, typing six digits fills
     * the boxes left to right.
     */
    private fun focusNextWatcher(index: Int): TextObserver {
        return object : TextObserver() {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) return
                if (index < inputs.size - 1) {
                    inputs[index + 1]?.requestFocus()
                }
            }
        }
    }


    /**
     * Joins the boxes in order and skips empty ones, so gaps close up. Example: boxes 1, 2, 4, 5
     * and 6 filled with box 3 empty give five characters, which emitResult rejects.
     */
    private fun retriveData(): String {
        val builder = StringBuilder()
        for (input in inputs) {
            val value = input?.text.toString()
            if (value.isNotEmpty()) {
                builder.append(value)
            }
        }
        return builder.toString()
    }

    /**
     * Shows the spinner, then needs both a six-character code and a verification id stored by
     * onCodeSent. Each rejection hides the spinner itself. On the accepted path the spinner stays
     * visible until hideSpinner runs in authenticate's completion listener.
     */
    private val emitResult = View.OnClickListener {
        binding.spinner.visibility = View.VISIBLE
        val code = retriveData()

        // Recupera el verificationId de las preferencias
        val verificationId = PreferencesRepo.getInstance().getAuthVerificationId(requireContext())

        // Verifica si el verificationId no es nulo
        if (verificationId != null) {
            // The trim drops spaces and control characters before counting; exactly six characters
            // pass.
            if (code.trim { it <= ' ' }.length == 6) {
                // Añadir el ID de la instancia a los logs
                android.util.Log.d("Signin-instanceId", instanceId)

                // Llama al método pasando el código y el verificationId
                verificationManager.onCodeIntroduced(code, verificationId)
            } else {
                binding.spinner.visibility = View.GONE
                Toast.makeText(
                    context,
                    getString(R.string.error_incorrect_otp),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
                binding.spinner.visibility = View.GONE
                // The OK action has an empty handler, so tapping it only dismisses the snackbar.
                val snackbar = Snackbar.make(binding.root, getString(R.string.error_sms_not_sent), Snackbar.LENGTH_LONG)
                    .setAction(getString(android.R.string.ok)) {
                    }

                snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.white))
                snackbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.nightSea))
                snackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.accent_dark))
                snackbar.show()

        }
    }

    /**
     * Stores a NotifyCodeListener in the listener field.
     */
    fun setListener(listener: NotifyCodeListener) {
        this.listener = listener
    }

    /**
     * Called from authenticate's completion listener on both success and failure.
     */
    fun hideSpinner() {
        binding.spinner.visibility = View.GONE
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Returns
     * null when opening or reading throws IOException.
     */
    fun loadJSONFromAsset(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Parses the country asset into Country objects with Gson. The TypeToken keeps the generic
     * List type that a plain class literal would lose. The file is read and parsed again on every
     * call.
     */
    private fun getCountryList(context: Context): List<Country> {
        val json = loadJSONFromAsset(context, "data/CountryCodes.json")
        val gson = Gson()
        val listType: Type = object : TypeToken<List<Country>>() {}.type
        return gson.fromJson(json, listType)
    }

    /**
     * Compares codes ignoring case and returns the first match, or null when none matches.
     */
    private fun getCountryByCode(context: Context, countryCode: String): Country? {
        return getCountryList(context).find { it.code.equals(countryCode, ignoreCase = true) }
    }

    /**
     * Styles the terms sentence. The whole string gets the regular font, the "continuar" substring
     * gets bold, and the two link substrings become underlined, accent-coloured clickable spans.
     * Positions come from indexOf on the localized strings, so if a translation lacks a substring,
     * indexOf returns -1 and setSpan throws. The catch then reports the error to Crashlytics with
     * the device language, and the view keeps its layout text.
     */
    private fun setTosText() {
        try {
            val textLogin = getString(R.string.login_tos)
            val continuar = getString(R.string.continuar)
            val condiciones_de_uso = getString(R.string.condiciones_uso)
            val politica_privacidad = getString(R.string.politica_privacidad)
            val spannable = SpannableString(textLogin)

            // Aplicar la fuente "montserrat" con color nightSea al texto completo
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat)
            val textSize = resources.getDimension(R.dimen.text_span_size) // Tamaño de texto desde recursos
            val typefaceSpan =
                typeface?.let { CustomTypefaceSpan(it, textSize, resources.getColor(R.color.nightSea)) }
            spannable.setSpan(typefaceSpan, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Aplicar la fuente "montserrat_bold" con color nightSea para el texto de "continuar"
            val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            val boldTypefaceSpan =
                boldTypeface?.let { CustomTypefaceSpan(it, textSize, resources.getColor(R.color.nightSea)) }
            // Only the first occurrence of each substring is styled, since indexOf finds the first
            // one.
            spannable.setSpan(
                boldTypefaceSpan,
                textLogin.indexOf(continuar),
                textLogin.indexOf(continuar) + continuar.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // ClickableSpan para "condiciones_de_uso" con el color y fuente especificados
            val conditionsSpan = object : ClickableSpan() {
                // The conditions link opens openConditions, and the privacy link below opens
                // openTerms.
                override fun onClick(widget: View) {
                    openConditions()
                }

                // Applied each time the span is drawn, overriding the default link paint with
                // underline, accent colour and the bold font.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true // Subrayado
                    ds.color = resources.getColor(R.color.accent) // Color accent
                    ds.typeface = boldTypeface // Fuente "montserrat_bold"
                }
            }
            spannable.setSpan(
                conditionsSpan,
                textLogin.indexOf(condiciones_de_uso),
                textLogin.indexOf(condiciones_de_uso) + condiciones_de_uso.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // ClickableSpan para "politica_privacidad" con el color y fuente especificados
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openTerms()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true // Subrayado
                    ds.color = resources.getColor(R.color.accent) // Color accent
                    ds.typeface = boldTypeface // Fuente "montserrat_bold"
                }
            }
            spannable.setSpan(
                privacySpan,
                textLogin.indexOf(politica_privacidad),
                textLogin.indexOf(politica_privacidad) + politica_privacidad.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Asignar el texto con formato al TextView
            binding.txtviewTos.text = spannable
            // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight
            // keeps a pressed link from getting a coloured background.
            binding.txtviewTos.movementMethod = LinkMovementMethod.getInstance()
            context?.let { binding.txtviewTos.highlightColor = it.getColor(R.color.transparent) }
        } catch (e: Exception) {
            val deviceLanguage = Locale.getDefault().language
            FirebaseCrashlytics.getInstance().setCustomKey("language", deviceLanguage)
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("setTosText", "Error setting TOS text", e)
        }
    }

    /**
     * Sets the help-center locale from Utils and initializes Support on every call, then opens the
     * help center. The contact-us and conversations buttons are hidden. The same id is used for
     * the article configuration and as the category filter.
     */
    private fun openHelp() {
        val localeForZendesk: Locale = Utils.getLocaleForZendesk(requireContext())
        Support.INSTANCE.setHelpCenterLocaleOverride(localeForZendesk)
        Support.INSTANCE.init(Zendesk.INSTANCE)
        val articleId: Long = 115000231273L
        val config: Configuration = ViewArticleActivity.builder(articleId)
            .withContactUsButtonVisible(false)
            .config()

        HelpCenterActivity.builder()
            .withContactUsButtonVisible(false)
            .withShowConversationsMenuButton(false)
            .withArticlesForCategoryIds(articleId)
            .show(requireContext(), config)
    }

    override fun screenName(): String {
        return "SigninFragment"
    }

    /**
     * Requires at least six characters in the phone field, not counting the prefix. It then opens
     * the code panel at once and stores the full number in settings before starting verification.
     * Example: prefix "+34" with field "612345678" gives "+34612345678". A second submit has to
     * wait, because the countdown disables the button.
     */
    private fun submit() {
        val phone = binding.phoneNumber.text.toString()
        val number = binding.phonePrefix.text.toString() + phone
        if (phone.length < 6) {
            Snackbar.make(
                binding.mainContainer,
                R.string.message_empty_phone, Snackbar.LENGTH_LONG
            ).show()
        } else {
            showSmsFragment()
            settings!!.setPhone(number)

            phoneNumber = number

            startPhoneNumberVerification(number)

            isVerificationInProgress = true
        }
    }

    /**
     * Does nothing when detached. The stored id is cleared first so emitResult cannot pair a new
     * code with an old request. A Catalan device locale makes Firebase send Spanish text; other
     * locales use the app language. TIMEOUT (120 seconds) goes to Firebase and is separate from
     * the 60-second button lock.
     */
    private fun startPhoneNumberVerification(number: String) {
        if (activity != null) {

            // Asegúrate de borrar el verificationId antes de iniciar una nueva verificación
            PreferencesRepo.getInstance().removeAuthVerificationId(requireContext())

            val auth = FirebaseAuth.getInstance()
            // Obtener el código de idioma desde los recursos
            val languageCode = resources.configuration.locales[0].language

            // Establecer el código de idioma según prefieras
            if (languageCode == "ca") {
                auth.setLanguageCode("es")
            } else {
                auth.useAppLanguage()
            }
            phoneNumber = number

            // Iniciar el proceso de verificación del número
            val options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(number)
                .setTimeout(TIMEOUT, TimeUnit.SECONDS)
                .setActivity(requireActivity())
                .setCallbacks(verificationManager)
                .build()

            // The result arrives later through verificationManager, which forwards it to
            // onCodeSent, verificationSuccess or verificationFailure.
            PhoneAuthProvider.verifyPhoneNumber(options)

            // Deshabilitar el botón y empezar el temporizador
            disableSubmitButtonWithTimer()
        }
    }

    /**
     * Locks the submit button and shows a seconds countdown on it. Only the full 60000 ms case
     * writes a new end time, so a remainder passed from onResume keeps the stored one. Any running
     * timer is cancelled first so two never update the button. Ticks use integer division, so
     * 59999 ms shows 59. onFinish restores the label and icon and removes the end time. Both
     * callbacks skip their work when the fragment is detached.
     */
    private fun disableSubmitButtonWithTimer(timeLeft: Long = 60000) {
        val preferencesRepo = PreferencesRepo.getInstance()
        if (timeLeft == 60000L) {
            val endTime = System.currentTimeMillis() + timeLeft
            preferencesRepo.setTimerEndTime(requireContext(), endTime)
        }

        binding.submitButton.isEnabled = false
        binding.submitButton.icon = null

        // Configurar el temporizador con el tiempo restante
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                context?.let {
                    val seconds = millisUntilFinished / 1000
                    binding.submitButton.text = getString(R.string.wait_time, seconds)
                }
            }

            override fun onFinish() {
                context?.let {
                    binding.submitButton.isEnabled = true
                    binding.submitButton.text = getString(R.string.next)
                    binding.submitButton.icon = ContextCompat.getDrawable(it, R.drawable.ic_arrow_white)
                    preferencesRepo.removeTimerEndTime(requireContext())
                }
            }
        }.start()
    }

    /**
     * Sends the title as a string resource id and the URL as a string to WebviewScreen.
     */
    private fun openTerms() {
        val intent = Intent(activity, WebviewScreen::class.java)
        intent.putExtra("title", R.string.screen_terms)
        intent.putExtra("url", getString(R.string.terms_link))
        startActivity(intent)
    }

    private fun openConditions() {
        val intent = Intent(activity, WebviewScreen::class.java)
        intent.putExtra("title", R.string.screen_conditions)
        intent.putExtra("url", getString(R.string.conditions_link))
        startActivity(intent)
    }

    /**
     * On selection, stores the country code in settings, writes the dial code onto the prefix view
     * and closes the picker. The view must be a Button because of the cast. submit later joins
     * that prefix with the typed number.
     */
    private fun openPicker(view: View) {
        val picker = DialogCountryPicker()
        picker.setListener(object : CountryPickerListener {
            override fun selectCountry(country: Country) {
                settings!!.setCountryCode(country.code)
                (view as Button).text = country.dialCode
                picker.dismiss()
            }
        })
        picker.show(parentFragmentManager, "COUNTRY_PICKER")
    }

    /**
     * Runs only while the fragment is attached. Signs in to Firebase with the credential, using a
     * listener tied to the activity; the Tasks API removes such listeners when the activity stops.
     * On success it forces a fresh ID token with getIdToken(true) and hands it to
     * connectWithServer.
     */
    private fun authenticate(credential: PhoneAuthCredential) {
        if (isAdded && !isDetached && !isRemoving && activity != null) {
            // Registra la información del credential para verificar el ID único
            android.util.Log.d("CONTROL-", "SF-authenticate-getCredential-$credential")

            FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    hideSpinner()
                    if (task.isSuccessful) {
                        val user = task.result.user
                        user!!.getIdToken(true).addOnCompleteListener { tokenTask ->
                            if (!tokenTask.isSuccessful) {
                                Toast.makeText(context, getString(R.string.error_firebase_generic), Toast.LENGTH_LONG).show()
                                return@addOnCompleteListener
                            }
                            val result = tokenTask.result
                            val token = result.token
                            connectWithServer(token)
                        }
                    } else {
                        val exception = task.exception

                        if (isAdded && !isDetached && !isRemoving && exception != null) {

                            // Manejar errores específicos de Firebase
                            if (exception is FirebaseAuthInvalidCredentialsException) {
                                // An invalid code and an expired code or session each get their
                                // own message and return. Any other error code of this type falls
                                // through to the exception's localized message.
                                when (exception.errorCode) {
                                    "ERROR_INVALID_VERIFICATION_CODE" -> {
                                        Toast.makeText(
                                            context,
                                            getString(R.string.error_incorrect_otp),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        return@addOnCompleteListener
                                    }

                                    "ERROR_SMS_CODE_EXPIRED", "ERROR_SESSION_EXPIRED" -> {
                                        Toast.makeText(
                                            context,
                                            getString(R.string.error_code_expired),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        return@addOnCompleteListener
                                    }

                                }
                                Toast.makeText(
                                    context,
                                    exception.localizedMessage,
                                    Toast.LENGTH_LONG
                                ).show()

                            } else if (exception is FirebaseNetworkException) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.error_firebase_network),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                // Otras excepciones
                                Toast.makeText(
                                    context,
                                    exception.localizedMessage,
                                    Toast.LENGTH_LONG
                                ).show()

                                Log.e("SigninFragment", "Authentication failed", exception)
                            }
                        } else {
                            // Reached when the fragment is no longer attached or the task carries
                            // no exception.
                            Toast.makeText(
                                context,
                                getString(R.string.error_firebase_generic),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
        }
    }

    /**
     * Clears the cached providers so the login request is built by ApiProvider.get() without
     * stored credentials. It sends the Firebase ID token and the device language, and the reply
     * goes to signinResult.
     */
    private fun connectWithServer(token: String) {
        ApiProvider.clearProviders()
        val deviceLanguage = Locale.getDefault().language
        val rest = ApiProvider.get()
        val api = rest.retrofit.create(RestInterface::class.java)
        val call = api.login(Signin(token, deviceLanguage))
        signin.performAction(call)
    }

    /**
     * Builds the API with the credentials that signinResult has just filled. Fetches the FCM token
     * asynchronously; a failure is logged and ends here. On success the token is saved in settings
     * and registered with the platform name "Android".
     */
    private fun registerPush() {
        val rest = ApiProvider.get(credentials)
        val api = rest.retrofit.create(RestInterface::class.java)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("DALSAVIK", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val deviceToken = task.result
                settings!!.setPush(deviceToken)
                val call = api.register(Push(deviceToken, "Android"))
                push.performAction(call)
            })
    }

    private fun loadBeacons() {
        val rest = ApiProvider.get(credentials)
        val api = rest.retrofit.create(RestInterface::class.java)
        val call = api.beacon()
        beacon.performAction(call)
    }

    private fun loadVehicles() {
        val rest = ApiProvider.get(credentials)
        val api = rest.retrofit.create(RestInterface::class.java)
        // driverInfo is a property on RestInterface that yields the call.
        val call = api.driverInfo
        vehicles.performAction(call)
    }

    /**
     * Each action gets this fragment as its lifecycle callback and a lambda to the matching result
     * method. Together they form a chain: signin starts beacon and push, and beacon starts
     * vehicles.
     */
    private val signin: ActionDefinition<String> = NetworkAction(
        this
    ) { result: String -> signinResult(result) }
    private val push: ActionDefinition<Boolean> = NetworkAction(
        this
    ) { pushResult() }
    private val beacon: ActionDefinition<Beacon> = NetworkAction(
        this
    ) { result: Beacon ->
        beaconResult(
            result
        )
    }
    private val vehicles: ActionDefinition<List<VehicleRequest>> = NetworkAction(
        this
    ) { result: List<VehicleRequest> ->
        vehiclesResult(
            result
        )
    }

    /**
     * The token has to be stored before loadBeacons and registerPush, because both build their API
     * from credentials.
     */
    private fun signinResult(result: String) {
        if (!isAdded) return
        credentials!!.token(result)
        loadBeacons()
        registerPush()
    }

    private fun pushResult() {
        if (!isAdded) return
    }

    /**
     * Saves the beacon prefixes and uudis into settings, then requests the vehicle list.
     */
    private fun beaconResult(result: Beacon) {
        settings!!.filters(result.prefixes)
        settings!!.uuids(result.uudis)
        loadVehicles()
    }

    /**
     * An empty list opens GuideScreen with the register flag and finishes the activity. Otherwise
     * the vehicles are cached in VehicleManager and navigation goes to home through the generated
     * directions.
     */
    private fun vehiclesResult(result: List<VehicleRequest>) {
        if (!isAdded) return
        if (result.isEmpty()) {
            val intent = Intent(activity, GuideScreen::class.java)
            intent.putExtra(GuideScreen.KEY_SHOW_REGISTER, true)
            startActivity(intent)
            requireActivity().finish()
        } else {
            VehicleManager.get(context).list(result)
            val action = SigninFragmentDirections.actionSigninFragmentToHomeFragment()
            findNavController().navigate(action)
        }
    }

    /**
     * While an action runs, the progress indicator replaces the submit button; onFinished swaps
     * them back.
     */
    override fun onStarted() {
        binding.progress.visibility = View.VISIBLE
        binding.submitButton.visibility = View.INVISIBLE
    }

    override fun onFinished() {
        binding.progress.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
    }

    /**
     * Casts the error to ResponseException. "NewVersionMandatory" opens the update dialog with the
     * version information and returns without reporting. Every other message maps to a string,
     * with "General" and unknown messages both giving the connection error. It is then reported to
     * Crashlytics and shown as a toast.
     */
    override fun onFailure(error: Throwable) {
        if (!isAdded) return
        val e = error as ResponseException
        if ((e.message == "NewVersionMandatory")) {
            val fragment = FragmentProvider.create(UpdateMandatoryFragment.instance())
                .with("version", e.information).provide() as DialogFragment
            fragment.show(parentFragmentManager, fragment.javaClass.name)
            return
        }
        var message = getString(R.string.error_connection)
        when (e.message) {
            "PhonenumberNotAuthorized" -> message = getString(R.string.error_phonenumber_not_authorized)
            "UserUnathorized" -> message = getString(R.string.message_authorized)
            "Timeout" -> message = getString(R.string.error_timeout)
            "General" -> message = getString(R.string.error_connection)
        }
        FirebaseCrashlytics.getInstance().recordException(error)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Resets the progress flag even when detached. It stops before touching views if the fragment
     * is detached or its state is already saved. Invalid credentials, too many requests and
     * network errors each get their own message; anything else shows the raw message.
     */
    override fun verificationFailure(exception: FirebaseException) {
        isVerificationInProgress = false
        if (!isAdded) return

        if (this.isStateSaved) {
            return
        }

        binding.submitButton.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE

        if (exception is FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(context, R.string.phone_alert_error_message, Toast.LENGTH_LONG).show()
        } else if (exception is FirebaseTooManyRequestsException) {
            val message = SpannableString(getString(R.string.error_too_many_connections))
            Linkify.addLinks(message, Linkify.ALL)
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton("ok") { _, _ -> }
            val dialog = builder.create()
            dialog.show()

            // The message view exists only after show(), so the lookup follows it;
            // LinkMovementMethod makes the Linkify links tappable.
            val messageView = dialog.findViewById<View>(android.R.id.message) as TextView
            messageView.movementMethod = LinkMovementMethod.getInstance()
        } else if (exception is FirebaseNetworkException) {
            val snackbar = Snackbar.make(binding.root, getString(R.string.error_firebase_network), Snackbar.LENGTH_LONG)
                .setAction(getString(android.R.string.ok)) {
                }

            snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.white))
            snackbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.nightSea))
            snackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.accent_dark))
            snackbar.show()
        } else {
            Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Clears both flags, so a later onCodeSent can reopen the code panel, then signs in with the
     * credential.
     */
    override fun verificationSuccess(credential: PhoneAuthCredential) {
        // Añadir el ID de la instancia a los logs
        android.util.Log.d("Signin-instanceId", instanceId)
        // Registra el objeto credential en los logs para verificar el ID de la instancia
        android.util.Log.d("CONTROL-", "SF-verificationSuccess-getCredential-$credential")

        // El número ha sido verificado
        isVerificationInProgress = false
        isSmsFragmentShown = false
        authenticate(credential)
    }

    /**
     * Opens the code panel if it is not already shown, and stores the verification id that
     * emitResult reads back. The resend token is not kept.
     */
    override fun onCodeSent(verificationId: String?, resendToken: PhoneAuthProvider.ForceResendingToken?) {
        if (!isSmsFragmentShown) {
            showSmsFragment()
        }

        context?.let { PreferencesRepo.getInstance().setAuthVerificationId(it, verificationId) }
    }

    /**
     * Falls back to "+34" unless UtilsForCountries returns a default country, in which case that
     * country's dialCode is used; the !! throws if that dialCode is null.
     */
    private fun getDealNumber() : String{
        var dealNumber = "+34"
        var defaultCountry : Country? = null
        context?.let {
            defaultCountry = UtilsForCountries.getDefaultCountry(it)
        }
        defaultCountry?.let {
            dealNumber = it.dialCode!!
        }
        return dealNumber
    }

    /**
     * Callback taking the entered code, the verification id and the fragment.
     */
    interface NotifyCodeListener {
        fun onCodeIntroduced(code: String, verificationId: String, fragment: Fragment)
    }

    companion object {
        /**
         * Seconds Firebase waits for the SMS code, passed with TimeUnit.SECONDS.
         */
        private const val TIMEOUT = 120L
        private const val KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress"
        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun instance(): Fragment {
            return SigninFragment()
        }
    }
}
