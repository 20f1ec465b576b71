/*
 * Sets the held token as the Authorization header on each request, replacing any earlier value.
 */
package com.dalsavik.driver.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adding token to request
 */
class AuthInterceptor(private var newToken: String?):Interceptor {
    @Synchronized
    fun setNewToken(token: String){
        this.newToken = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var tokenValue:String?=newToken
        // A missing token still sends the header, with an empty value.
        if(tokenValue==null) tokenValue=""
        return chain.proceed(request.newBuilder().header("Authorization", tokenValue).build())
    }
}
