package com.dalsavik.driver.network.networkadapter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/**
 * This is [ResponseHandler] object that takes any [Response] got from any
 * request as [response] and the [successBodyType], and [errorConverter].
 */
object ResponseHandler {

    /**
     * This [handle] method parse the [response] returned by an executed [Call]
     * and convert it to a [NetworkResponse] by getting his [successBodyType] as [Type]
     * plus his [errorConverter] as a [Converter].
     */
    fun <S: Any, E: Any> handle(
        response: Response<S>,
        successBodyType: Type,
        errorConverter: Converter<ResponseBody, E?>
    ): NetworkResponse<S, E> {
        val body = response.body()
        val headers = response.headers()
        val code = response.code()
        val errorBody = response.errorBody()

        return if (response.isSuccessful) {
            //[response] got [Response]
            if (body != null) {
                NetworkResponse.Success(
                    body = body,
                    headers = headers,
                    code = code
                )
            } else {
                // A successful response with no body, such as a 204, counts as Success only when
                // the declared success type is Unit. Any other type becomes ServerError with a
                // null body.
                if (successBodyType == Unit::class.java) {
                    NetworkResponse.Success(
                        body = Unit as S,
                        headers = headers,
                        code = code
                    )
                } else{
                    NetworkResponse.ServerError(
                        body = null,
                        code = code,
                        headers = headers
                    )
                }
            }
        } else {
            //[response] failed to get a [Response] from Server and got [Error].
            try {
                // The conversion can throw, for example when the error body does not match E.
                NetworkResponse.ServerError(
                    body = errorConverter.convert(errorBody!!),
                    code = code,
                    headers = headers
                )
            } catch (exception: Exception) {
                // A converter failure is returned as UnknownError instead of propagating out of
                // the adapter.
                NetworkResponse.UnknownError(error = exception)
            }
        }
    }

}
