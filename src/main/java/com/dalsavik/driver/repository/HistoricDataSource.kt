/*
 * Loads a vehicle's ticket history page by page for Paging, asking the repository for 15 tickets
 * per page. Keys are zero-based page numbers. A successful response with a ticket list becomes a
 * Page. Any other outcome resets the shared BaseViewModel response and returns an Error.
 */
package com.dalsavik.driver.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalsavik.driver.base.BaseViewModel
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.network.networkadapter.NetworkResponse

  class HistoricDataSource(
      private val vehicle: String,
      private val repo: RestRepository = RestRepository.getInstance()
      ) : PagingSource<Int, Ticket>(){

      override fun getRefreshKey(state: PagingState<Int, Ticket>): Int? {
          // The key is the neighbour of the page closest to the anchor. For example, a page whose
          // prevKey is 2 gives a refresh key of 3.
          return state.anchorPosition?.let { anchorPosition ->
              state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                  ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
          }
      }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Ticket> {
        // The first load has no key, so it starts at page 0, which gets no prevKey.
        val page = params.key ?: 0
        when (val response = repo.getHistoricalTicket(vehicle, page, 15)){
            is NetworkResponse.Success -> {
                // A null ticket list falls through to LoadResult.Error below.
                if (response.body.tickets != null) {
                    // An empty page ends the list.
                    return LoadResult.Page(
                        data = response.body.tickets!!,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (response.body.tickets!!.isEmpty()) null else page + 1
                    )
                    }
                }
            else -> {}
        }
        //To finish the loading state.
        BaseViewModel.response.value = NetworkResponse.NotExecuted
        // The Error wraps a bare Throwable, so collectors get no message explaining the failure.
        return  LoadResult.Error(Throwable())
    }
  }
