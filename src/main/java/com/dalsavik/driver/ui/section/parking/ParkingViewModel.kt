/*
 * Runs the parking screen's REST calls through the repository and publishes their results as
 * LiveData. Each method first sets the shared response to Loading, then runs the call on the IO
 * dispatcher. There it posts to its own result field and to status or error, and posts the raw
 * response last. validateTicket needs TicketManager to hold a current ticket with an id.
 */
package com.dalsavik.driver.ui.section.parking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalsavik.driver.base.BaseViewModel
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.api.ParkAndRideRequest
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.TicketWrapper
import com.dalsavik.driver.model.api.VehicleDefaultWrapper
import com.dalsavik.driver.model.responseswrappers.AreaResponse
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import com.dalsavik.driver.repository.RestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon

class ParkingViewModel(private val repo: RestRepository = RestRepository.getInstance()) :
    BaseViewModel() {

    val btSearch = MutableLiveData(false)
    val area = MutableLiveData<Area>()
    val ticket = MutableLiveData<Ticket>()
    val ticketValidated = MutableLiveData<Ticket>()
    val isCloseTicket = MutableLiveData<Boolean>()

    /**
     * True only while the latest response is Loading. All four calls share response, so whichever
     * finishes first clears it even if another is still running.
     */
    val isLoading: LiveData<Boolean> = response.map {
        it is NetworkResponse.Loading
    }

    val errorMessage = MutableLiveData<String>()


    fun getArea(beacon: Beacon) {
        // Uses value rather than postValue, so this must be called on the main thread; LiveData
        // rejects setValue elsewhere.
        response.value = NetworkResponse.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resp: NetworkResponse<AreaResponse, Any> = repo.getArea(beacon)


            if (resp is NetworkResponse.Success) {
                // A success without data reports the body's error instead and posts no status.
                if (resp.body.data != null) {
                    area.postValue(resp.body.data!!)
                    status.postValue(REST_CUD.SUCCESS)

                } else {

                    error.postValue(resp.body.error!!)
                }


            } else {
                // Non-success responses only flag FAIL here; unlike getTicket, no errorMessage is
                // posted.
                status.postValue(REST_CUD.FAIL)

            }
            response.postValue(resp)
        }

    }

    fun closeTicket(ticketDelete: TicketDelete) {
        response.value = NetworkResponse.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resp: NetworkResponse<Any, Any> = repo.closeTicket(ticketDelete)


            if (resp is NetworkResponse.Success) {
                // The outcome travels only through isCloseTicket: true on success, false for every
                // other response.
                isCloseTicket.postValue(true)


            } else {
                isCloseTicket.postValue(false)

            }
            response.postValue(resp)
        }
    }

    fun validateTicket(beacon: Beacon, context: Context) {
        response.value = NetworkResponse.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resp: NetworkResponse<TicketWrapper, Any> = repo.validateTicket(
                ParkAndRideRequest().apply {
                    // Throws if the current ticket has no id, so a ticket must be stored before
                    // validating.
                    ticketId = TicketManager.get(context).current().id!!
                    // Beacon identifiers map as id1 to validatorUid, id2 to major and id3 to
                    // minor.
                    validatorUid = beacon.id1.toString()
                    minor = beacon.id3.toInt()
                    major = beacon.id2.toInt()
                })


            if (resp is NetworkResponse.Success) {
                if (resp.body.data != null) {
                    ticketValidated.postValue(resp.body.data!!)
                    status.postValue(REST_CUD.SUCCESS)

                } else {
                    error.postValue(resp.body.error!!)
                }


            } else {
                status.postValue(REST_CUD.FAIL)

            }
            response.postValue(resp)
        }

    }

    fun getTicket() {
        response.value = NetworkResponse.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resp: NetworkResponse<VehicleDefaultWrapper, Any> = repo.getVehicleGetDefault()


            if (resp is NetworkResponse.Success) {
                // A success whose default vehicle has no ticket sends the same isCloseTicket(true)
                // signal as a successful closeTicket. Neither branch posts a status.
                if (resp.body.data?.ticket != null) {
                    ticket.postValue(resp.body.data?.ticket!!)

                } else {
                    isCloseTicket.postValue(true)

                }


            } else if (resp is NetworkResponse.NetworkError) {
                // errorMessage takes "CONNECTION" for network errors, a space plus the HTTP code
                // for server errors (for example " 500"), or the exception message for unknown
                // errors.
                errorMessage.postValue("CONNECTION")


                status.postValue(REST_CUD.FAIL)
            } else if (resp is NetworkResponse.ServerError) {


                errorMessage.postValue(" " + resp.code)


                status.postValue(REST_CUD.FAIL)
            } else if (resp is NetworkResponse.UnknownError) {
                errorMessage.postValue(resp.error.message.toString())


                status.postValue(REST_CUD.FAIL)
            } else {

                // Any other response only marks FAIL and leaves errorMessage unchanged.
                status.postValue(REST_CUD.FAIL)

            }
            response.postValue(resp)
        }

    }


}
