/*
 * Tells Retrofit to convert bodies into successType and wraps each call in a NetworkResponseCall.
 * Nothing is sent until the wrapper is executed or enqueued.
 */
package com.dalsavik.driver.network.networkadapter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Adapts a [Call] of [successType] to a [Call] of [NetworkResponse].
 */
class NetworkResponseAdapter(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, Any?>
) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
        NetworkResponseCall(call, successType, errorBodyConverter)
}
