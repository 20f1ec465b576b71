/*
 * Wraps another Retrofit Call and forwards every operation to it. Outcomes are mapped through
 * ResponseHandler.handle or failure.
 */
package com.dalsavik.driver.network.networkadapter

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A [Call] that always succeeds with a [NetworkResponse]: HTTP errors, I/O failures and other
 * throwables become its error cases.
 */
internal class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any?>
) : Call<NetworkResponse<Any, Any>> {

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Passes this wrapper, not the inner call, so the callback sees a Call of
                // NetworkResponse. Response.success builds a synthetic 200 wrapper, so the
                // NetworkResponse, not the HTTP status, carries the real outcome.
                callback.onResponse(this@NetworkResponseCall,
                    Response.success(ResponseHandler.handle(response, successType, errorConverter)))
            }

            override fun onFailure(call: Call<Any>, throwable: Throwable) {
                // callback.onFailure is never invoked; a failed delegate is reported here as a
                // successful Response holding the mapped case.
                callback.onResponse(this@NetworkResponseCall, Response.success(failure(throwable)))
            }
        })
    }

    override fun execute(): Response<NetworkResponse<Any, Any>> = try {
        Response.success(ResponseHandler.handle(delegate.execute(), successType, errorConverter))
    } catch (throwable: Throwable) {
        Response.success(failure(throwable))
    }

    /**
     * Clones the delegate because a Retrofit Call may run only once; the clone keeps the same
     * success type and converter.
     */
    override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), successType, errorConverter)

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    companion object {
        // IOException subclasses, such as a socket timeout, become NetworkError; anything else,
        // such as an IllegalStateException, becomes UnknownError.
        fun failure(throwable: Throwable): NetworkResponse<Nothing, Nothing> =
            if (throwable is IOException) NetworkResponse.NetworkError(throwable)
            else NetworkResponse.UnknownError(throwable)
    }
}
