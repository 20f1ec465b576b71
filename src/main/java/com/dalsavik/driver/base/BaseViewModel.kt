/*
 * Base ViewModel that holds a status and an error for each instance. It also keeps a retry
 * callback and a network response in the companion, so every subclass instance shares them.
 */
package com.dalsavik.driver.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsavik.driver.model.api.Error
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import kotlin.reflect.KFunction

abstract class BaseViewModel : ViewModel() {
    enum class REST_CUD {
        NONE, SUCCESS, FAIL
    }

    val status: MutableLiveData<REST_CUD> = MutableLiveData(REST_CUD.NONE)
    val error = MutableLiveData<Error>()

    companion object {
        var retryUnit: KFunction<Unit>? = null

        // Respuesta compartida por todos los ViewModel
        val response: MutableLiveData<NetworkResponse<Any,Any>> = MutableLiveData(
            NetworkResponse.NotExecuted)
    }

    /**
     * Returns the retry function that any view model set last, or null if none was set.
     */
    fun getRetryUnit(): KFunction<Unit>? = retryUnit

    fun setRetryUnit(retry: KFunction<Unit>) {
        retryUnit = retry
    }

    fun getResponse(): LiveData<NetworkResponse<Any,Any>> {
        return response
    }

}
