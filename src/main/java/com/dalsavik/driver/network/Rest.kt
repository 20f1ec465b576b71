/*
 * Builds a lazily cached Retrofit API client for the driver service. Each read of auth rebuilds
 * the OkHttp client, but Retrofit and the API are created only once, so later reads keep using the
 * first client. Each request gets the stored credential token and app headers through an
 * interceptor, then passes through body-level logging with Authorization redacted.
 */
package com.dalsavik.driver.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.dalsavik.driver.App
import com.dalsavik.driver.BuildConfig
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.networkadapter.NetworkResponseAdapterFactory

import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network connection
 */
class Rest {
    companion object {
        /**
         * Seconds, applied to connect, read and write timeouts.
         */
        private const val REQUEST_TIMEOUT = 50
        private var okHttpClient: OkHttpClient? = null
        private var retrofit: Retrofit? = null
        private var api: RestInterface? = null

        /**
         * Static fields are skipped, nulls are written out, HTML characters stay unescaped, and
         * dates use a fixed pattern with no zone.
         */
        private fun gson(): Gson {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC)
            gsonBuilder.disableHtmlEscaping()
            gsonBuilder.setPrettyPrinting()
            gsonBuilder.serializeNulls()
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            return gsonBuilder.create()
        }

        /**
         * Get API interface
         */
        val auth: RestInterface get() {
            initOkHttp()
            try {
                // Only the first successful read builds Retrofit; later reads return the cached
                // api even though initOkHttp has just built a new client.
                if (retrofit == null) {
                    retrofit = Retrofit.Builder()
                            .baseUrl(ServerUrl.of("https://driverapi2.service.example/api/"))
                            .client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create(gson()))
                            .addCallAdapterFactory(NetworkResponseAdapterFactory())
                            .build()
                    api = retrofit!!.create(RestInterface::class.java)
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            // Throws a NullPointerException if the build above failed and api was never set.
            return api!!
        }

        private fun initOkHttp() {
            val httpClient = OkHttpClient().newBuilder().connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            interceptor.redactHeader("Authorization")
            // Reads the token from stored credentials on every request; when none is stored, the
            // version and platform headers are omitted as well.
            httpClient.addInterceptor{
                chain ->
                val token = CredentialsApi(App.CONTEXT).token()
                val original = chain.request()
                val builder = original.newBuilder()
                if (token != null) {
                    builder.addHeader("Authorization", token)
                    builder.addHeader("PK-Version", BuildConfig.VERSION_NAME)
                    builder.addHeader("PK-Platform", "Android")
                }
                val request = builder.build()
                chain.proceed(request)
            }

            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            loggingInterceptor.redactHeader("Authorization")
            // Both logging interceptors run after the token interceptor, so logged requests
            // include the added headers, with Authorization redacted.
            httpClient.addInterceptor(interceptor)
            httpClient.addInterceptor(loggingInterceptor)

            okHttpClient = httpClient.build()
        }
    }
}
