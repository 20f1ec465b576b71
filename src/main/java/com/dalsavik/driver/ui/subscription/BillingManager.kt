/*
 * Manages Google Play subscription purchases and exposes the result as a SubscriptionType through
 * subscriptionStatus. initBilling must run first: a successful connection loads the "premium" and
 * "business" product details and derives the status from the locally stored subscription.
 * launchSubscriptionFlow uses those cached details and the saved purchase token to start a
 * purchase or a replacement. Play then calls onPurchasesUpdated, which posts the new type, saves
 * the token and reports the purchase to the backend. After that, a delayed refetch of the default
 * vehicle posts the status again from server data.
 */
package com.dalsavik.driver.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.model.api.SubscriptionRequest
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.api.Suscription
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.repository.PreferencesRepo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call

/**
 * Billing manager for handling Google Play Subscriptions.
 */
class BillingManager(private val context: Context) : PurchasesUpdatedListener,
                                              BillingClientStateListener {

    /**
     * Assigned only in initBilling; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Set by the connection callbacks; querySubscriptionDetails and
     * testGooglePlaySubscriptionStatus skip Play entirely while it is false.
     */
    private var isConnected = false
    /**
     * Filled by querySubscriptionDetails and empty until that query succeeds, so before then
     * getSubscriptionPricing returns null and launchSubscriptionFlow throws.
     */
    private var allProductDetails: List<ProductDetails> = listOf()
    private var lastProcessedPurchaseToken: String? = null
    private var maxVehicles: Int = 0

    /**
     * Single status stream for the UI, written from billing callbacks, local preferences and
     * backend responses; ERROR marks whichever step failed.
     */
    private val _subscriptionStatus = MutableLiveData<SubscriptionType>()
    val subscriptionStatus: LiveData<SubscriptionType> get() = _subscriptionStatus

    /**
     * Reports a new purchase to the backend; a failure posts ERROR, and the lambda passes the
     * Boolean result on to responseCreateSubscription without checking it.
     */
    private val createSubscriptionAction: ActionDefinition<Boolean> = NetworkAction(
        object: ActionCallback.CustomLifecycle{
            override fun onStarted() {
            }

            override fun onFinished() {
            }

            override fun onFailure(message: Throwable) {
                _subscriptionStatus.postValue(SubscriptionType.ERROR)
            }

        },
        { data ->
            responseCreateSubscription(data)

        }
    )

    /**
     * Fetches the default vehicle so the server's subscription replaces the type posted locally by
     * onPurchasesUpdated; a failure posts ERROR.
     */
    private val getDefault: ActionDefinition<VehicleRequest> =
        NetworkAction(
            object: ActionCallback.CustomLifecycle{
                override fun onStarted() {

                }

                override fun onFinished() {
                }

                override fun onFailure(message: Throwable) {
                    _subscriptionStatus.postValue(SubscriptionType.ERROR)

                }
            },
        {
            // A null payload changes nothing, not even the status.
            if(it != null){
                VehicleManager.get(context).item(it)
                val defSubscription = it.suscription
                // The stored subscription is overwritten only when the server sends one, but the
                // status posted below still falls back to FREE when it is missing.
                if(defSubscription!=null) {
                    PreferencesRepo.getInstance()
                        .setSuscription(
                            context = context,
                            suscription = defSubscription
                        )
                }
                _subscriptionStatus.postValue( defSubscription?.suscriptionType  ?:  SubscriptionType.FREE)
            }
        })


    /**
     * The default-vehicle request is scheduled 4000 ms later on the main thread; data is never
     * read, so a false result still triggers the refetch.
     */
    private fun responseCreateSubscription(data: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            val call = ApiProvider.get(CredentialsApi(context))
                .retrofit
                .create(RestInterface::class.java)
                .getDefaultVehicleInfo()
            getDefault.performAction(call)

        }, 4000)
    }

    /** 
     * Updates the current subscription status
     */
    fun updateSubscriptionStatus(type: SubscriptionType) {
        // postValue makes this callable from any thread, but the new value appears only after the
        // main thread runs the posted task.
        _subscriptionStatus.postValue(type)
    }

    /** Initialize Billing and set up listeners */
    fun initBilling() {
        // Each call builds a fresh client and starts a new connection; the outcome arrives in
        // onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On success the client is marked usable and then product details and the local status are
        // loaded; any other response code only posts ERROR.
        if (billingResult.responseCode == OK) {
            isConnected = true
            querySubscriptionDetails()
            queryActivePurchases()
        } else {
           _subscriptionStatus.value = SubscriptionType.ERROR
        }
    }

    override fun onBillingServiceDisconnected() {
        // Nothing here reconnects, so later queries do nothing until initBilling runs again.
        isConnected = false
    }

    /** Query available subscription products from Play Store */
    private fun querySubscriptionDetails() {
        // These are the same id strings that launchSubscriptionFlow and onPurchasesUpdated compare
        // against.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("business")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The params are built before this check, so a disconnected client just leaves
        // allProductDetails unchanged.
        if (!isConnected) return

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == OK) {
                // Replaces the whole cache; a product Play did not return is absent, and later
                // lookups for it fail.
                allProductDetails = productDetailsList

            } else {
                _subscriptionStatus.value = SubscriptionType.ERROR
            }
        }
    }

    /**
     * Checks active purchases using the locally stored subscription
     */
    fun queryActivePurchases() {
        // On a debuggable build running on an emulator, the user is treated as PREMIUM and a fixed
        // token is stored, so launchSubscriptionFlow then sees an existing purchase.
        if (isDebuggableBuild() && isEmulator()) {
            PreferencesRepo.getInstance()
                .savePurchaseToken(
                    context = context,
                    purchaseToken = "mock_token_premium"
                )
            _subscriptionStatus.postValue(SubscriptionType.PREMIUM)
        } else {
            val prefs = PreferencesRepo.getInstance()
            val settings = prefs.getSuscription(context)

            // With no stored subscription, sound is disabled, the saved purchase token is cleared
            // and the status falls back to FREE.
            if (settings == null) {
                SettingsApi(context).setSoundEnabled(false)
                prefs.clearPurchaseToken(context)
                _subscriptionStatus.postValue(SubscriptionType.FREE)
            } else {
                val subscription = settings
                // A stored subscription that has no type also counts as FREE.
                _subscriptionStatus.postValue(
                    subscription.suscriptionType ?: SubscriptionType.FREE
                )
            }
        }
    }

    private fun isDebuggableBuild(): Boolean {
        // Tests the FLAG_DEBUGGABLE bit in the installed app's flags, so the result follows the
        // build, not the device.
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    private fun isEmulator(): Boolean {
        // Heuristic match on the fingerprint, model, manufacturer, brand, device and product
        // strings; a single match is enough.
        return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MODEL.contains("sdk_gphone64_arm64")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT
    }

    /**
     * Checks if the user has an active Business or Premium subscription
     * @return true if the user has an active subscription, false otherwise
     */
    fun isUserBusinessOrPremium(): Boolean {
        // Reads the current LiveData value, so a status sent moments earlier with postValue may
        // not be visible yet; no value at all counts as not subscribed.
        val currentType = _subscriptionStatus.value ?: return false
        return currentType == SubscriptionType.BUSINESS || currentType == SubscriptionType.PREMIUM
    }

    /**
     * Retrieves pricing information for a specific subscription
     * @param productId The product ID (e.g., "premium", "business")
     * @return SubscriptionPricing object with formatted prices or null if not found
     */
    fun getSubscriptionPricing(productId: String): SubscriptionPricing? {
        // Returns null before querySubscriptionDetails has succeeded, or when Play returned no
        // product with that id.
        val productDetailsList = allProductDetails
        val productDetails =
            productDetailsList?.find { it.productId == productId } ?:
                return null

        return extractPricingFromProductDetails(productDetails)
    }

    /**
     * Checks if the user has reached the vehicle limit for their subscription
     * @param currentVehicleCount The current number of registered vehicles
     * @return true if the user has reached their limit, false otherwise
     */
    fun hasExceededVehicleLimit(currentVehicleCount: Int): Boolean {
        // Example: with maxVehicles 3, a count of 3 gives true and a count of 2 gives false; no
        // stored subscription or no maxVehicles gives null, which the comparison below turns into
        // false.
        val cachedLimit =
            PreferencesRepo.getInstance()
                .getSuscription(context)?.maxVehicles?.let {
                    currentVehicleCount >= it
                }
        return cachedLimit == true
    }

    /**  Launch subscription purchase flow with upgrade/downgrade support */
    fun launchSubscriptionFlow(activity: Activity, productId: String, basePlanId: String) {
        // Throws IllegalStateException unless product details are loaded and Play offers a base
        // plan matching basePlanId, so callers must be ready for it.
        val productDetails = allProductDetails?.find { it.productId == productId }
            ?: throw IllegalStateException("No ProductDetails found for $productId. Did you query them first?")

        val offers = productDetails.subscriptionOfferDetails
            ?: throw IllegalStateException("No subscription offer found for basePlanId=$basePlanId")

        val selectedOffer = offers.firstOrNull { it.basePlanId == basePlanId }
            ?: throw IllegalStateException("No subscription offer found for basePlanId=$basePlanId")

        val offerToken = selectedOffer.offerToken

        
        val pref = PreferencesRepo.getInstance()
        val purchaseToken = pref.getPurchaseToken(activity)
        // A saved purchase token counts as an existing subscription, so the flow may be set up as
        // a replacement of that purchase.
        val isUpgrade = purchaseToken.isNotEmpty()

        // Build billing flow parameters
        val flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )

        // Set the upgrade token if we are upgrading/downgrading
        if (isUpgrade) {
            try {
                // By operator precedence this is (stored PREMIUM and buying business) or (stored
                // FREE and buying premium or business); PREMIUM to business is true and gets
                // CHARGE_FULL_PRICE, while BUSINESS to premium is false and gets DEFERRED.
                val currentSubscription =
                    pref.getSuscription(context)
                        ?.suscriptionType == SubscriptionType.PREMIUM
                                &&
                        productId == "business"
                            ||
                        ( //Free user no signed for premium or business
                                (
                                        pref.getSuscription(context)
                                            ?.suscriptionType == SubscriptionType.FREE
                                    && (
                                        productId == "premium"
                                                ||
                                        productId == "business") )
                        )

                // The stored type is lowercased, so PREMIUM becomes premium and matches that
                // productId; buying the same tier adds no update params, while a missing stored
                // subscription gives null, which differs, so DEFERRED replacement params are still
                // added.
                val currentProductName =
                    pref.getSuscription(context)
                        ?.suscriptionType
                        ?.name
                        ?.lowercase()

                if (currentProductName != productId) {
                    val upgradeMode =
                        if (currentSubscription) {
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                        } else {
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
                        }
                    val updateParamsBuilder =
                        com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(purchaseToken)
                            .setSubscriptionReplacementMode(upgradeMode)

                    flowParams.setSubscriptionUpdateParams(updateParamsBuilder.build())
                }
            } catch (e: Exception) {
                // Any failure while reading preferences or building the update params is only
                // logged, and the flow still launches without replacement params.
                android.util.Log.e("BillingManager", "Error configuring subscription update: ${e.message}")
            }
        }

        // The outcome arrives asynchronously through onPurchasesUpdated, not as a return value
        // here.
        billingClient.launchBillingFlow(activity, flowParams.build())
    }


    /** Called when a purchase event happens */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only the first purchase in PURCHASED state is handled; pending purchases are ignored,
        // and an OK result with none purchased changes nothing.
        if (billingResult.responseCode == OK && purchases != null) {
            purchases.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
                val purchaseToken = purchase.purchaseToken
                val purchaseTime = purchase.purchaseTime
                // Business wins when both ids are listed; a purchase matching neither is recorded
                // as FREE and is still sent to the backend.
                val productId = if (purchase.products.contains("business")) {
                    SubscriptionType.BUSINESS
                } else if (purchase.products.contains("premium")) {
                    SubscriptionType.PREMIUM
                } else {
                    SubscriptionType.FREE
                }

                // Update local status immediately
                _subscriptionStatus.postValue(productId)

                // Send information to backend
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
                // UTC time with a literal Z suffix, so a purchaseTime of 0 becomes
                // 1970-01-01T00:00:00.000Z.
                sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                val formattedDate = sdf.format(Date(purchaseTime))

                // The backend receives the lowercase enum name, so BUSINESS is sent as business.
                val subscriptionRequest = SubscriptionRequest(
                    subscriptionType = productId.name.lowercase(),
                    purchaseToken = purchaseToken,
                    platform = "google",
                    purchaseDate = formattedDate
                )

                // Save purchase token in preferences
                PreferencesRepo.getInstance()
                    .savePurchaseToken(
                        context = context,
                        purchaseToken = purchaseToken
                    )

                // The token is already saved at this point, so a later launchSubscriptionFlow
                // treats the user as subscribed even if this request fails.
                val call = ApiProvider.get(CredentialsApi(context))
                        .retrofit
                        .create(RestInterface::class.java)
                        .createSubscription(subscriptionRequest)

                // createSubscriptionAction routes the result to responseCreateSubscription and a
                // failure to ERROR.
                createSubscriptionAction.performAction(call)

            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase leaves the status untouched.
            Log.d("BillingManager", "Purchase canceled by user")
        } else {
            // Any other failure, including an OK result with a null purchase list, ends here and
            // posts ERROR.
            Log.e("BillingManager", "Error in purchase update: ${billingResult.debugMessage}")
            _subscriptionStatus.postValue(SubscriptionType.ERROR)

        }
    }

    /**
     * Prueba el estado de las suscripciones directamente con Google Play Billing
     * Consulta las compras activas sin pasar por el servidor
     */
    fun testGooglePlaySubscriptionStatus(callback: (String) -> Unit) {
        // Builds a diagnostic report and hands it to callback once: immediately when disconnected,
        // otherwise from the Play query callback.
        if (!isConnected) {
            callback("Error: No hay conexión con Google Play Billing")
            return
        }
        
        val resultBuilder = StringBuilder()
        resultBuilder.appendLine("=== Estado de Suscripción en Google Play ===")
        resultBuilder.appendLine("Conexión con Google Play: $isConnected")
        // Counts the cached product details, so it shows 0 until querySubscriptionDetails has
        // succeeded.
        resultBuilder.appendLine("Productos disponibles: ${allProductDetails?.size ?: 0}")
        resultBuilder.appendLine("")
        
        // Consultar compras activas
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult, purchases ->
            if (billingResult.responseCode == OK) {
                resultBuilder.appendLine("Compras activas encontradas: ${purchases.size}")
                resultBuilder.appendLine("")
                
                purchases.forEach { purchase ->
                    resultBuilder.appendLine("=== Detalles de Compra ===")
                    resultBuilder.appendLine("Token: ${purchase.purchaseToken}")
                    resultBuilder.appendLine("Estado: ${purchase.purchaseState}")
                    resultBuilder.appendLine("Productos: ${purchase.products}")
                    resultBuilder.appendLine("Acknowledged: ${purchase.isAcknowledged}")
                    resultBuilder.appendLine("Fecha de compra: ${purchase.purchaseTime}")
                    resultBuilder.appendLine("Orden: ${purchase.orderId}")
                    resultBuilder.appendLine("Paquete: ${purchase.packageName}")
                    resultBuilder.appendLine("")
                }
            } else {
                resultBuilder.appendLine("Error al consultar compras: ${billingResult.debugMessage}")
            }
            
            // Runs on whichever thread the billing library uses for this callback, for both the
            // success and the error report.
            callback(resultBuilder.toString())
        }
    }



}
/**
 * File-private alias, so the response-code comparisons above read as plain OK.
 */
private const val OK = BillingClient.BillingResponseCode.OK
