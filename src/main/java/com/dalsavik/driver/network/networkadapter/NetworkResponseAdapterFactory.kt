package com.dalsavik.driver.network.networkadapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * This is [CallAdapter.Factory] subclass for adapting the returned
 * [Call<T>] objects types from [Any] to [NetworkResponse], available for
 * [Call] and [Deferred] cases.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    /**
     * Retrofit asks each registered factory in turn. Returning null hands the method to the next
     * adapter, so only NetworkResponse return types are claimed here.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                "$returnType must be parameterized. Raw types are not supported"
            )
        }

        //Not a [NetworkResponse] call, leave it to the other adapters.
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResponse::class.java) return null
        if (callType !is ParameterizedType) {
            throw IllegalStateException(
                "$callType must be parameterized. Raw types are not supported"
            )
        }

        // Type argument 0 is the success body and argument 1 is the error body. For example,
        // NetworkResponse<User, ApiError> yields User and ApiError.
        val (successBodyType, errorBodyType) = getBodyTypes(callType)
        // The error converter is looked up once per service method, not per call. Passing null as
        // skipPast searches every converter factory from the first.
        val errorBodyConverter =
            retrofit.nextResponseBodyConverter<Any>(null, errorBodyType, annotations)

        // The outer wrapper picks the adapter. Deferred and Call are handled, and any other
        // wrapper returns null.
        return when (getRawType(returnType)) {
            //Instantiate and return [DeferredNetworkResponseAdapter] for DEFERRED type.
            Deferred::class.java -> {
                DeferredNetworkResponseAdapter(successBodyType, errorBodyConverter)
            }

            //Instantiate and return [NetworkResponseAdapter] for CALL type.
            Call::class.java -> {
                NetworkResponseAdapter(successBodyType, errorBodyConverter)
            }
            else -> null
        }
    }


    /**
     * This private helper method gets the success and error body types of
     * [returnType] as a [Pair].
     */
    private fun getBodyTypes(returnType: ParameterizedType) =
        getParameterUpperBound(0, returnType) to getParameterUpperBound(1, returnType)
}
