/*
 * Runs the app's network layer against a test server. The server starts once for the class and its
 * address goes into the driver.server property; before each test reseed restarts it and drops the
 * API providers. act sends a call through NetworkAction and pumps the main looper until a callback
 * completes a future, ok and failure unwrap that result or error, and signIn stores a token and
 * drops the providers so later api calls carry it.
 */
package com.dalsavik.driver.network

import android.os.Looper
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.model.api.Signin
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import com.dalsavik.driver.repository.RestRepository
import com.dalsavik.driver.server.DriverApiServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call

/** The app's network layer against the stand-in driver API server. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    companion object {
        const val PHONE = "+34600111222"

        @BeforeClass
        @JvmStatic
        fun server() {
            System.setProperty("driver.server", DriverApiServer.start())
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val credentials = CredentialsApi(context)
    /**
     * A getter, so each use builds the interface from whichever provider is current after
     * clearProviders.
     */
    private val api get() = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

    @Before
    fun reseed() {
        DriverApiServer.start()
        ApiProvider.clearProviders()
    }

    /** Runs the call through NetworkAction; gives its result or the failure. */
    private fun <T> act(call: Call<T>): Pair<T?, Throwable?> {
        val done = CompletableFuture<Pair<T?, Throwable?>>()
        NetworkAction<T>(object : ActionCallback.CustomLifecycle {
            override fun onStarted() {}
            override fun onFinished() {}
            override fun onFailure(throwable: Throwable) { done.complete(null to throwable) }
        }) { done.complete(it to null) }.performAction(call)
        // The answer is posted to the main looper, so the looper is idled in a loop for up to 10
        // s.
        val end = System.currentTimeMillis() + 10_000
        while (!done.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A zero timeout: if no callback ran within the loop, get throws TimeoutException and the
        // test fails.
        return done.get(0, TimeUnit.SECONDS)
    }

    private fun <T> ok(call: Call<T>): T {
        val (result, error) = act(call)
        if (error != null) throw AssertionError("failed: ${error.message}", error)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun failure(call: Call<*>) = (act(call).second as ResponseException).message

    private fun signIn(): String {
        val token = ok(ApiProvider.get().retrofit.create(RestInterface::class.java).login(Signin("phone:$PHONE", "es")))
        credentials.token(token)
        ApiProvider.clearProviders()
        return token
    }

    @Test
    fun errorsBecomeTheCodesTheAppBranchesOn() {
        signIn()
        assertEquals("AreaNotFound", failure(api.areaByCode("ZZZ-999")))
        // Dropping the token and the providers makes the next call go out unsigned, which the
        // server rejects.
        credentials.remove()
        ApiProvider.clearProviders()
        assertEquals("UserUnathorized", failure(api.driverInfo))
        val r = runBlocking { RestRepository.getInstance().getVehicleGetDefault() }
        // The repository's coroutine path reports the same rejection as a ServerError with HTTP
        // 401 and the body's code.
        assertEquals("401 UserUnathorized", (r as? NetworkResponse.ServerError)?.let { "${it.code} ${it.body?.code}" })
    }
}
