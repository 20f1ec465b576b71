/*
 * Holds the state for the history screens: a paged ticket flow per vehicle, plus one-shot sanction
 * detail and sanction document requests. Each sanction request sets the inherited response to
 * Loading on the calling thread. It then runs the repository call on the IO dispatcher and posts
 * SUCCESS or FAIL to status, followed by the raw result to response.
 */
package com.dalsavik.driver.ui.section.historic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalsavik.driver.base.BaseViewModel
import com.dalsavik.driver.model.api.Sanction
import com.dalsavik.driver.model.api.Sanction_old
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import com.dalsavik.driver.repository.HistoricDataSource
import com.dalsavik.driver.repository.RestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HistoricViewModel(private val repo: RestRepository = RestRepository.getInstance()) : BaseViewModel() {
    /**
     * Unset until load is called; collecting it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Flow<PagingData<Ticket>>
    /**
     * Page size read by load; changing it affects only flows built afterwards.
     */
    var elementsTicket = 15

    var pageSanction = 0
    val sanctions = MutableLiveData<ArrayList<Sanction>>()
    var elementsSanction = 15
    val sanction = MutableLiveData<Sanction_old>()


    /**
     * Builds the paged ticket history of the given vehicle
     */
    fun load(vehicle: String) {
        // Each call replaces the flow with a new Pager; cachedIn shares loaded pages between
        // collectors until viewModelScope is cleared.
        data = Pager(config = PagingConfig(elementsTicket),
            pagingSourceFactory = { HistoricDataSource(vehicle, repo) }).flow
            .cachedIn(viewModelScope)
    }


    fun getSanctionDetail(id: String) {
        // Set with value rather than postValue, so this must be called on the main thread; later
        // updates are posted from the IO dispatcher.
        response.value = NetworkResponse.Loading

        viewModelScope.launch(Dispatchers.IO) {
            val sanctionResponse = repo.getSanction(id)
            if (sanctionResponse is NetworkResponse.Success) {
                // Only a successful response stores its body in sanction; on failure, the previous
                // value stays.
                sanction.postValue(sanctionResponse.body)
                status.postValue(REST_CUD.SUCCESS)
            } else {
                status.postValue(REST_CUD.FAIL)
            }
            response.postValue(sanctionResponse)
        }
    }

    fun downloadTicket(id: String) {
        response.value = NetworkResponse.Loading
        viewModelScope.launch(Dispatchers.IO) {
            // The document body is not stored here; observers get it only through response.
            val sanctionResponse = repo.getSanctionDocument(id)
            if (sanctionResponse is NetworkResponse.Success) {
                status.postValue(REST_CUD.SUCCESS)
            } else {
                status.postValue(REST_CUD.FAIL)
            }
            response.postValue(sanctionResponse)
        }
    }


}
