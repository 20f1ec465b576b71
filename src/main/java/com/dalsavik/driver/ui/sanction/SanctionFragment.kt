/*
 * Shows the detail of one sanction and takes payment for it through Stripe's PaymentSheet. The
 * sanction detail is fetched each time the view is built, and loadSanction binds it and keeps the
 * plate, city and area for later. Tapping the pay button blocks the back key and asks the backend
 * for a payment intent. loadResponseCreateIntent stores the intent's secrets and customer
 * configuration, initialises PaymentConfiguration with the intent's publishable key and presents
 * the sheet. onPaymentSheetResult then lifts the back-key block: a completed payment is validated
 * with the backend before the result screen opens with true, a failure opens it with false, and a
 * cancel only logs.
 */
package com.dalsavik.driver.ui.sanction

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.FragmentSanctionDetailBinding
import com.dalsavik.driver.model.api.PaymentIntent
import com.dalsavik.driver.model.api.PaymentIntentRequest
import com.dalsavik.driver.model.api.PaymentValidateRequest
import com.dalsavik.driver.model.api.Sanction
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.ui.base.BaseFragmentWhite
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.dalsavik.driver.R

class SanctionFragment : BaseFragmentWhite() {
    private lateinit var binding: FragmentSanctionDetailBinding
    /**
     * Created in onCreate and cleared in onDestroy, and presentPaymentSheet calls it with a safe
     * call, so nothing is shown once it is cleared.
     */
    var paymentSheet: PaymentSheet? = null
    /**
     * Stays null until the sanction detail arrives, and a null plate makes presentPaymentSheet
     * choose the Production Google Pay environment.
     */
    private var plate: String? = null


/* ------------------------------------------------------------------------------------------------
 *
 *      Properties
 *
 *  ----------------------------------------------------------------------------------------------*/

    val args: SanctionFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments in onCreate and sent with the detail, payment-intent and
     * validation requests.
     */
    private lateinit var sanctionId: String
    /**
     * city and areaName start empty and are filled by loadSanction; presentPaymentSheet joins them
     * with a space, so before any detail arrives the merchant name is a single space.
     */
    var city = ""
    var areaName = ""
    /**
     * These lateinit values and customerConfig are assigned only by loadResponseCreateIntent, so
     * presentPaymentSheet and the Completed branch must not run before a payment intent has
     * arrived, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var paymentIntentClientSecret: String
    lateinit var paymentIntentId: String
    private val REQUEST_CODE_PAYMENT = 98987
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration
    override fun screenName(): String {
        return "SanctionFragment"
    }

    /**
     * Shows the full progress indicator while the request runs and passes a non-null result to
     * loadSanction, ignoring a null one; on failure the error message is used as the code for
     * mViewModel.common, and nothing is shown if the message is null.
     */
    private val sanctionDetail = NetworkAction<Sanction?>(object:ActionCallback.CustomLifecycle{
        override fun onStarted() {
            binding.viewProgress.progressIndicator.visibility = View.VISIBLE
        }

        override fun onFinished() {
            binding.viewProgress.progressIndicator.visibility = View.GONE
        }

        override fun onFailure(error: Throwable?) {
            (error as ResponseException).let { responseError ->
                responseError.message?.let { errorCode ->
                    mViewModel.common(
                        message = errorCode,
                        information =  responseError.information,
                        fragment = this@SanctionFragment
                    )
                }
            }
        }
    }, {
        it?.let { sanction -> loadSanction(sanction = sanction) }
    })

 /**
  * The transparent overlay shown here is not hidden in onFinished, so it stays up until
  * presentPaymentSheet or onFailure hides it.
  */
 private val paymentIntent = NetworkAction<PaymentIntent?>(object:ActionCallback.CustomLifecycle{
     override fun onStarted() {
         binding.progressTransparent.visibility = View.VISIBLE
     }

     override fun onFinished() {

     }

     override fun onFailure(error: Throwable?) {
             binding.progressTransparent.visibility = View.GONE
             // No sheet opens, so back works again.
             view?.setOnKeyListener(null)
             (error as ResponseException).let { responseError ->
                 responseError.message?.let { errorCode ->
                     mViewModel.common(
                         message = errorCode,
                         information =  responseError.information,
                         fragment = this@SanctionFragment
                     )
                 }
             }

     }
 }, {
        it?.let { intent -> loadResponseCreateIntent(intent = intent) }
    })

    /**
     * Runs with no progress UI, and a non-null result sends the user to the result screen through
     * paymentValidated.
     */
    private val paymentValidateIntent = NetworkAction<PaymentIntent?>(object:ActionCallback.CustomLifecycle{
        override fun onStarted() {

        }

        override fun onFinished() {

        }

        override fun onFailure(error: Throwable?) {
            (error as ResponseException).let { responseError ->
                responseError.message?.let { errorCode ->
                    mViewModel.common(
                        message = errorCode,
                        information =  responseError.information,
                        fragment = this@SanctionFragment
                    )
                }
            }

        }
    }, {
        it?.let { paymentValidate -> paymentValidated(intent = paymentValidate) }
    })

/* ------------------------------------------------------------------------------------------------
 *
 *      Fragment lifecycle methods
 *
 * ----------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so the sheet registers its result handler before the fragment
        // starts, and results are routed to onPaymentSheetResult.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
        sanctionId = args.sanctionId
        // The callback is bound to this fragment's lifecycle and is dropped with it; while the key
        // listener set on tapping pay is active, that listener consumes the back key instead.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })


    }

    override fun onDestroy() {
        paymentSheet = null


        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSanctionDetailBinding.inflate(inflater,container,false)
        // The request is sent on every view creation, so coming back to this fragment from the
        // back stack reloads the sanction.
        sanctionDetail.performAction(super.getApi().getDetailSanction2(sanctionId))

        // The button is hidden, but its click listener below is still attached.
        binding.btnSearchSanction.visibility = View.GONE
        binding.btnSearchSanction.setOnClickListener{

            // The view has to be focusable and focused for the key listener to receive key events;
            // the back key is consumed by returning true, and every other key returns false and
            // passes on.
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            //returns true if back button should be disabled
            view?.setOnKeyListener(OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return@OnKeyListener true
                }
                false
            })
            goToPaymentIntent()

        }

        binding.toolbar.title.setText(R.string.detailReportTitle)
        binding.toolbar.btnClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // Applies the window insets to the bottom of the main container.
        activity?.window?.let { window ->
            EdgeToEdgeUtils.applyWindowInsetsToBottom(binding.mainContainer, window)
        }

        return binding.root
    }

    private fun loadSanction(sanction: Sanction?) {
        sanction?.let {
            plate = it.licensePlate
            binding.item = sanction
            // toString on a null cityName or areaCode yields the text "null", so for example a
            // null cityName makes city "null".
            city = it.cityName.toString()
            areaName = it.areaCode.toString()
        }
    }

    private fun loadResponseCreateIntent(intent: PaymentIntent?) {

        intent?.let {
            // Each field goes through toString, so a missing value becomes the text "null" instead
            // of throwing.
            paymentIntentId = it.paymentIntentId.toString()
            paymentIntentClientSecret = it.clientSecret.toString()
            customerConfig = PaymentSheet.CustomerConfiguration(
                id = it.customerId.toString(),
                ephemeralKeySecret = it.ephemeralKey.toString()
            )
            // Inside this block `it` still refers to the PaymentIntent, because the context is
            // named ctx, so publicKey comes from the intent.
            context?.let {
                    ctx -> PaymentConfiguration.init(ctx,it.publicKey.toString(),null)
                presentPaymentSheet()
            }
        }
    }

    private fun paymentValidated(intent: PaymentIntent?) {
        // Opens the result screen with true, meaning the payment succeeded; the intent parameter
        // is not read.
        findNavController().navigate(SanctionFragmentDirections.actionSanctionDetailFragmentToSuccesPaymentFragment(true))

    }

    fun goToPaymentIntent() {
       // The request carries only the sanction id.
       val call = super.getApi().getPaymentIntent(PaymentIntentRequest(sanctionId))
        paymentIntent.performAction(call)

    }



    fun presentPaymentSheet() {
        // For example, a plate "AB3TEST3" selects Test, while "1234ABC" or a null plate selects
        // Production.
        var environment = PaymentSheet.GooglePayConfiguration.Environment.Test

        if (plate != null && plate!!.contains("3TEST3")) {
            environment = PaymentSheet.GooglePayConfiguration.Environment.Test
        } else {
            environment = PaymentSheet.GooglePayConfiguration.Environment.Production
        }

        val googlePayConfiguration = PaymentSheet.GooglePayConfiguration(
            environment = environment,
            countryCode = "ES"
        )

        // With city "Madrid" and areaName "Z1" the merchant name becomes "Madrid Z1"; delayed
        // payment methods are turned off.
        val configuration = PaymentSheet.Configuration(
            merchantDisplayName = city + " " + areaName,
            customer = customerConfig  ,
            googlePay = googlePayConfiguration,
            allowsDelayedPaymentMethods = false
        )
        // The overlay is hidden just before the sheet opens, since onFinished of the intent
        // request left it visible.
        binding.progressTransparent.visibility = View.GONE
        paymentSheet?.presentWithPaymentIntent(
            paymentIntentClientSecret,
            configuration
        )


    }

    private fun onPaymentSheetResult(
        paymentSheetResult: PaymentSheetResult
    ) {
        // Removes the back-key block whatever the outcome, so back works again.
        view?.setOnKeyListener(null)

        // A Completed result sends the sanction id, customer id and payment intent id to the
        // validation request, and navigation waits for that request to succeed.
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {

                // On cancel the user stays on the detail screen and can tap pay again, which
                // requests a new intent.
                Log.d("SanctionFragment", "Payment canceled")
            }

            is PaymentSheetResult.Failed -> {
                // Opens the result screen with false, meaning the payment failed.
                findNavController().navigate(SanctionFragmentDirections.actionSanctionDetailFragmentToSuccesPaymentFragment(false))


            }

            is PaymentSheetResult.Completed -> {
                (paymentValidateIntent.performAction(super.getApi().getPaymentIntentValidate(
                    PaymentValidateRequest(sanctionId, customerConfig.id, paymentIntentId, ""))))
            }
        }


    }

}
