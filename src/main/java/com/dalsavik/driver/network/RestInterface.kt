/*
 * Declares the driver app's HTTP endpoints for Retrofit, which builds the implementation from
 * these annotations. Relative paths resolve against the base URL configured wherever the interface
 * is created. Call-returning members give back Retrofit Call objects that callers execute or
 * enqueue themselves. Suspend members return NetworkResponse values with typed success and error
 * bodies, so a failure comes back as a value rather than an exception. Several operations appear
 * in both forms, such as sanction detail, history and payment validation, with different request
 * and response models.
 */
package com.dalsavik.driver.network

import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.api.AreasResponseFromBT
import com.dalsavik.driver.model.api.BTArea
import com.dalsavik.driver.model.api.Beacon
import com.dalsavik.driver.model.api.Error
import com.dalsavik.driver.model.api.FeedbackData
import com.dalsavik.driver.model.api.ParkAndRideRequest
import com.dalsavik.driver.model.api.PaymentIntent
import com.dalsavik.driver.model.api.PaymentIntentRequest
import com.dalsavik.driver.model.api.PaymentResponse
import com.dalsavik.driver.model.api.PaymentValidateRequest
import com.dalsavik.driver.model.api.Push
import com.dalsavik.driver.model.api.Sanction
import com.dalsavik.driver.model.api.SanctionRequest
import com.dalsavik.driver.model.api.SanctionSearchRequest
import com.dalsavik.driver.model.api.SanctionSearchResponse
import com.dalsavik.driver.model.api.SanctionWrapper
import com.dalsavik.driver.model.api.Sanction_old
import com.dalsavik.driver.model.api.Signin
import com.dalsavik.driver.model.api.StripeIntent
import com.dalsavik.driver.model.api.SubscriptionRequest
import com.dalsavik.driver.model.api.Support
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketCreate
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.TicketWrapper
import com.dalsavik.driver.model.api.TicketsWrapper
import com.dalsavik.driver.model.api.UpdateVehiclesRequest
import com.dalsavik.driver.model.api.ValidatePayment
import com.dalsavik.driver.model.api.VehicleDefaultWrapper
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.api.VehicleUpdateRequest
import com.dalsavik.driver.model.api.Version
import com.dalsavik.driver.model.responseswrappers.AreaResponse
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Driver API. Call members go through ApiProvider ({data, error} envelope); suspend members go
 * through Rest (plain JSON, under mobile/).
 */
interface RestInterface {

    @POST("auth/login")
    fun login(@Body body: Signin): Call<String>

    @POST("auth/push")
    fun register(@Body body: Push): Call<Boolean>

    @GET("beacons")
    fun beacon(): Call<Beacon>

    @DELETE("driver")
    fun cancel(): Call<Boolean>

    /**
     * All four values become query parameters in declaration order. Example: "2.0", "13", "b",
     * "en" request version?version=2.0&osRelease=13&brand=b&language=en.
     */
    @GET("version")
    fun check(@Query("version") version: String, @Query("osRelease") osRelease: String,
              @Query("brand") brand: String, @Query("language") language: String): Call<Version>

    @get:GET("vehicles")
    val driverInfo: Call<List<VehicleRequest>>

    @GET("vehicles/detail")
    fun getDriverInfo(@Query("vehicleId") vehicleId: String?): Call<VehicleRequest>

    /**
     * Overloaded with create below: Kotlin picks this one for a VehicleUpdateRequest and the
     * tickets one for a TicketCreate. The POST and PUT vehicle calls share the same body model.
     */
    @POST("vehicles")
    fun create(@Body vehicle: VehicleUpdateRequest): Call<VehicleRequest>

    @PUT("vehicles")
    fun update(@Body vehicle: VehicleUpdateRequest): Call<VehicleRequest>

    /**
     * The id is substituted into the path segment and URL-encoded by Retrofit.
     */
    @DELETE("vehicles/{id}")
    fun delete(@Path("id") id: String): Call<Boolean>

    /**
     * Takes an untyped map; each entry becomes a field of the serialized body, and null values
     * follow the converter's null handling.
     */
    @POST("vehicles/select")
    fun select(@Body body: HashMap<String, Any?>): Call<Boolean>

    @PUT("vehicles/order")
    fun updateEnablesVehicles(@Body body: UpdateVehiclesRequest): Call<Boolean>

    @GET("vehicles/default")
    fun getDefaultVehicleInfo(): Call<VehicleRequest>

    /**
     * Coordinates and the flag are sent in their toString forms. Example: 40.4, -3.7 and true give
     * areas?latitude=40.4&longitude=-3.7&available=true.
     */
    @GET("areas")
    fun areas(@Query("latitude") lat: Double, @Query("longitude") lon: Double,
              @Query("available") available: Boolean): Call<List<Area>>

    @GET("areas/code")
    fun areaByCode(@Query("code") code: String): Call<Area>

    @GET("areas/beacon")
    fun getAreaByBeacon(@Query("mac") mac: String, @Query("uuid") uuid: String, @Query("minor") minor: String,
                        @Query("major") major: String): Call<Area>

    /**
     * Sends all beacon readings in a single list body, rather than one request per beacon as
     * getAreaByBeacon does.
     */
    @POST("areas/beacons")
    fun getAreasByBeacons(@Body beacons: List<BTArea>): Call<List<AreasResponseFromBT>>

    @POST("tickets")
    fun create(@Body body: TicketCreate): Call<Ticket>

    @POST("tickets/close")
    fun close(@Body body: TicketDelete): Call<Boolean>

    /**
     * A null id omits ticketId from the query.
     */
    @GET("tickets/detail")
    fun detail(@Query("ticketId") id: String?): Call<Ticket>

    @GET("tickets/history")
    fun getHistoricalTicketsPaged(@Query("vehicleId") vehicleId: String, @Query("page") page: Int,
                                  @Query("limit") limit: Int): Call<List<Ticket>>

    @GET("sanctions/history")
    fun getHistoricalSantionsPaged(@Query("vehicleId") vehicleId: String, @Query("page") page: Int,
                                   @Query("limit") limit: Int): Call<List<Sanction>>

    /**
     * The body type is nullable, so a successful call can still yield null, as Retrofit does for
     * an empty 204 or 205 response.
     */
    @GET("sanctions/detail")
    fun getDetailSanction2(@Query("id") id: String): Call<Sanction?>

    @POST("sanctions/search")
    fun getSearchSanction(@Body body: SanctionSearchRequest): Call<SanctionSearchResponse>

    @POST("sanctions/payment")
    fun getPaymentIntent(@Body body: PaymentIntentRequest): Call<PaymentIntent?>

    @POST("sanctions/payment/validate")
    fun getPaymentIntentValidate(@Body body: PaymentValidateRequest): Call<PaymentIntent?>

    @POST("subscription")
    fun createSubscription(@Body body: SubscriptionRequest): Call<Boolean>

    /**
     * Call<Void> discards any response body; only the HTTP outcome is usable.
     */
    @POST("support")
    fun sendMessage(@Body body: Support): Call<Void>

    @POST("feedback")
    fun send(@Body body: FeedbackData): Call<Void>

    /**
     * Suspend members run under mobile/ and are awaited inside coroutines. HTTP errors and
     * exceptions come back as NetworkResponse cases, with error bodies converted to Error.
     */
    @GET("mobile/sanctions")
    suspend fun getSanctions(): NetworkResponse<SanctionWrapper, Error>

    @GET("mobile/sanctions/detail")
    suspend fun getDetailSanction(@Query("id") id: String): NetworkResponse<Sanction, Error>

    @POST("mobile/sanctions/payment")
    suspend fun createPaymentIntent(@Body body: SanctionRequest): NetworkResponse<StripeIntent, Error>

    @GET("mobile/tickets/history")
    suspend fun getHistoricalTickets(@Query("vehicleId") vehicle: String, @Query("page") page: Int,
                                     @Query("limit") perPage: Int): NetworkResponse<TicketsWrapper, Error>

    @GET("mobile/sanctions/history")
    suspend fun getHistoricalSantions(@Query("vehicleId") vehicle: String, @Query("page") page: Int,
                                      @Query("limit") perPage: Int): NetworkResponse<SanctionWrapper, Error>

    @POST("mobile/sanctions/payment/validate")
    suspend fun validatePaymentIntent(@Body body: ValidatePayment): NetworkResponse<PaymentResponse, Error>

    @GET("mobile/sanctions/report")
    suspend fun getPayReport(@Query("id") id: String): NetworkResponse<Sanction_old, Error>

    @GET("mobile/sanctions/report/detail")
    suspend fun getPayReportDetail(@Query("id") id: String): NetworkResponse<Sanction, Error>

    /**
     * Any as the success type leaves the shape of the body to whatever the converter produces.
     */
    @GET("mobile/sanctions/document")
    suspend fun getDocumentSanction(@Query("id") id: String): NetworkResponse<Any, Error>

    @GET("mobile/areas/beacon")
    suspend fun getArea(@Query("mac") mac: String, @Query("uuid") uuid: String, @Query("minor") minor: String,
                        @Query("major") major: String): NetworkResponse<AreaResponse, Error>

    @POST("mobile/tickets/validate")
    suspend fun ticketValidateRequest(@Body body: ParkAndRideRequest): NetworkResponse<TicketWrapper, Error>

    /**
     * Takes the same TicketDelete body as close above, but returns a NetworkResponse instead of a
     * Call<Boolean>.
     */
    @POST("mobile/tickets/close")
    suspend fun closeTicket(@Body body: TicketDelete): NetworkResponse<Any, Error>

    /**
     * Suspend counterpart of getDefaultVehicleInfo, with the vehicle wrapped in
     * VehicleDefaultWrapper.
     */
    @GET("mobile/vehicles/default")
    suspend fun getDefaultVehicleInfoN(): NetworkResponse<VehicleDefaultWrapper, Error>
}
