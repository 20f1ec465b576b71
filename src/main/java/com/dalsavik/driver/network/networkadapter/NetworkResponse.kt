package com.dalsavik.driver.network.networkadapter

import java.io.IOException
import okhttp3.Headers

/**
 * Result of a call adapted by [NetworkResponseAdapterFactory]: [T] is the success body and [U] the
 * error body.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T, val headers: Headers?, val code: Int) : NetworkResponse<T, Nothing>()

    data class ServerError<U : Any>(val body: U?, val code: Int, val headers: Headers?) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()

    object Loading : NetworkResponse<Nothing, Nothing>()

    object NotExecuted : NetworkResponse<Nothing, Nothing>()
}
