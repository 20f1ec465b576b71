/*
 * Bridges Retrofit calls to coroutine Deferred values. adapt starts the request at once through
 * NetworkResponseCall and completes the Deferred with the resulting NetworkResponse.
 */
package com.dalsavik.driver.network.networkadapter

import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Adapts a [Call] of [successType] to a [Deferred] [NetworkResponse], cancelling the call when the
 * deferred is cancelled.
 */
class DeferredNetworkResponseAdapter(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, Any?>
) : CallAdapter<Any, Deferred<NetworkResponse<Any, Any>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<Any>): Deferred<NetworkResponse<Any, Any>> {
        val deferred = CompletableDeferred<NetworkResponse<Any, Any>>()
        // Registered before enqueue so a cancel at any point reaches the HTTP call. A normal
        // completion leaves isCancelled false, so the call is not touched.
        deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
        NetworkResponseCall(call, successType, errorBodyConverter).enqueue(object : Callback<NetworkResponse<Any, Any>> {
            override fun onResponse(call: Call<NetworkResponse<Any, Any>>, response: Response<NetworkResponse<Any, Any>>) {
                // NetworkResponseCall reports every outcome through onResponse with
                // Response.success, so body() is non-null here. HTTP and I/O failures arrive as
                // NetworkResponse cases.
                deferred.complete(response.body()!!)
            }

            override fun onFailure(call: Call<NetworkResponse<Any, Any>>, throwable: Throwable) {
                deferred.completeExceptionally(throwable)
            }
        })
        return deferred
    }
}
