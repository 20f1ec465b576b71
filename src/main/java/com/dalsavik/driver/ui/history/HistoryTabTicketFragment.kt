/*
 * Shows the selected vehicle's ticket history as a paged, pull-to-refresh list, with a
 * subscription banner above it. onCreateView requests page 0 through ticketsAction. Each
 * successful reply goes to ticketsResult, which either adds the tickets to ticketArray and rebinds
 * the list or, when nothing has loaded yet, shows an empty-state view with a vehicle picture. The
 * scroll listener asks for later pages, using isLoading and page to guard the request, and
 * onFailure rolls those two values back when a request fails. Refreshing clears page, isLoading
 * and ticketArray before loading again, and onResume forces a refresh when the selected vehicle
 * differs from idVehicleShowing.
 */
package com.dalsavik.driver.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.base.AbsTabFragments
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.FragmentTicketHistoryBinding
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.ui.section.historic.HistoricViewModel
import com.dalsavik.driver.ui.subscription.SubscriptionScreen

/**
 * Implements ActionCallback.CustomLifecycle and passes itself to the NetworkAction below as this.
 */
class HistoryTabTicketFragment : AbsTabFragments(), ActionCallback.CustomLifecycle {

    private lateinit var navController: NavController
    private lateinit var credentials: CredentialsManager
    private lateinit var binding: FragmentTicketHistoryBinding
    private lateinit var adapter: TicketHistoryAdapter
    /**
     * True only while a scroll-triggered page request is pending; the initial and refresh loads
     * never set it, so onFailure rolls back page only for scroll loads.
     */
    private var isLoading = false
    /**
     * Zero-based page index sent with each request; the scroll listener raises it before
     * requesting and onFailure lowers it again.
     */
    private var page = 0
    private val vm: HistoricViewModel by viewModels()
    private val limit = 10
    /**
     * With 10 items loaded, the next page is requested once the last visible position reaches 7,
     * because 10 <= 7 + 3.
     */
    private val visibleThreshold = 3
    /**
     * Set in onCreate and used by onFailure to report the error message.
     */
    private lateinit var mViewModel: BaseViewModel
    /**
     * Holds every page loaded so far; the adapter is built over this same list, and
     * refreshTicketsList swaps in a new empty one.
     */
    private var ticketArray: ArrayList<Ticket> = arrayListOf()

    companion object {
        // Lives in the companion, so every instance shares it and it outlives each fragment; it is
        // null until the first request is sent.
        var idVehicleShowing: String? = null

        fun newInstance(): HistoryTabTicketFragment {
            return HistoryTabTicketFragment()
        }
    }

    /**
     * Sends each successful result to ticketsResult; failures come back through onFailure.
     */
    private val ticketsAction: ActionDefinition<List<Ticket>> = NetworkAction(this) { ticketsResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this is the activity-wide BaseViewModel instance rather than
        // one per fragment.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTicketHistoryBinding.inflate(inflater, container, false)
        // Stays visible until ticketsResult or onFailure hides it.
        binding.viewProgress.progressIndicator.visibility = View.VISIBLE
        navController = findNavController()
        // Must be set before setupTicketsList, because loadInitialTickets builds its request from
        // credentials.
        credentials = CredentialsApi(context)
        setupSubscriptionContent()
        setupTicketsList()
        setupScrollListener()
        return binding.root
    }

    private fun setupSubscriptionContent() {
        updateSubscriptionContent()
        binding.lightBlueLayout.setOnClickListener {
            startActivity(Intent(context, SubscriptionScreen::class.java))
        }
    }

    private fun updateSubscriptionContent() {
        // Also called from onResume; requireContext would throw if the fragment were not attached.
        if (!isAdded) return
        val subscriptionType = PreferencesRepo.getInstance().getSuscription(requireContext())?.suscriptionType
        when (subscriptionType) {
            SubscriptionType.FREE -> {
                binding.txtPremiumContent.text = getText(R.string.subs_free_content)
                binding.imgHelp.visibility = View.VISIBLE
            }
            SubscriptionType.PREMIUM -> {
                binding.txtPremiumContent.text = getText(R.string.subs_premium_content)
                binding.imgHelp.visibility = View.VISIBLE
            }
            SubscriptionType.BUSINESS -> {
                binding.txtPremiumContent.text = getText(R.string.subs_business_content)
                binding.imgHelp.visibility = View.GONE
            }
            else -> {
                binding.txtPremiumContent.text = ""
                binding.imgHelp.visibility = View.VISIBLE
            }
        }
    }

    private fun setupTicketsList() {
        // Both swipe containers stay hidden until the first result decides which one to show.
        binding.swipeNoResults.visibility = View.GONE
        binding.swipe.visibility = View.GONE
        binding.btnSearchSanction.visibility = View.GONE
        binding.list.setPadding(0, 0, 0, 0)
        binding.swipe.setOnRefreshListener {
            refreshTicketsList()
        }
        binding.swipeNoResults.setOnRefreshListener {
            refreshTicketsList()
        }
        loadInitialTickets()
    }

    private fun refreshTicketsList() {
        // Clearing isLoading re-enables the scroll listener, which may still be blocked after
        // reaching the last page.
        page = 0
        isLoading = false
        ticketArray = arrayListOf()
        loadInitialTickets()
    }

    private fun loadInitialTickets() {
        // With no selected vehicle, no request is sent and the progress indicator shown in
        // onCreateView stays visible.
        if (VehicleManager.get(context).selected() != null) {
            ApiProvider.get(credentials)
                .retrofit.create(RestInterface::class.java)
                .getHistoricalTicketsPaged(VehicleManager.get(context).selected().id, page, limit).apply {
                    ticketsAction.performAction(this)
                }
            // Records which vehicle was requested so onResume can tell whether the selection has
            // changed since.
            idVehicleShowing = VehicleManager.get(context).selected().id
        }
    }

    private fun setupScrollListener() {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // Request the next page once the end of the list comes close
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Set before the request so that further scroll events during the request do
                    // not send duplicate pages.
                    isLoading = true
                    binding.pgbLoading.visibility = View.VISIBLE
                    // After the initial page 0, the first trigger asks for page 1 with limit 10,
                    // that is, the second block of ten tickets.
                    page += 1
                    ApiProvider.get(credentials)
                        .retrofit.create(RestInterface::class.java)
                        .getHistoricalTicketsPaged(VehicleManager.get(context).selected().id, page, limit).apply {
                            ticketsAction.performAction(this)
                        }
                    idVehicleShowing = VehicleManager.get(context).selected().id
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        updateSubscriptionContent()
        // Refreshes only after a first request and only when the selection has changed; if the
        // selection is now null, the state is cleared but loadInitialTickets sends nothing.
        if (idVehicleShowing != null && idVehicleShowing != VehicleManager.get(context).selected()?.id) {
            refreshTicketsList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the toolbar update until the view is attached, and it runs only if the
        // activity has reached RESUMED by then; the casts expect MainActivity as host.
        view.post {
            if (activity != null && activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val toolbar = (activity as MainActivity).binding.mainToolbar
                toolbar.setBackgroundColor(context?.getColor(R.color.accent)!!)
                if (VehicleManager.get(context).selected() != null) {
                    (activity as MainActivity).configureToolbar(VehicleManager.get(context).selected())
                }
            }
        }
    }

    /**
     * Every result first clears all loading indicators. An empty page when nothing has loaded yet
     * shows the empty state; an empty page after earlier pages leaves the list as it is and does
     * not clear isLoading, so scrolling requests nothing more until a refresh.
     */
    private fun ticketsResult(tickets: List<Ticket>?) {
        if (isAdded) {
            binding.viewProgress.progressIndicator.visibility = View.GONE
            binding.swipe.isRefreshing = false
            binding.swipeNoResults.isRefreshing = false
            binding.pgbLoading.visibility = View.GONE
            binding.textNoResults.text = getText(R.string.history_zero)
            binding.textNoResultsSubtext.visibility = View.GONE

            // A null list fails this test and takes the else branch, which shows the list, adds
            // nothing and clears isLoading.
            if (tickets?.isEmpty() == true) {
                if (ticketArray.size == 0) {
                    binding.swipeNoResults.visibility = View.VISIBLE
                    binding.swipe.visibility = View.GONE
                    if (VehicleManager.get(context).selected() != null) {
                        // Types 0, 4 and 5 use the square imgHomeVehicle and types 1, 2, 3, 6, 7
                        // and 8 use imgHomeVehicleLong; any other value leaves both images as they
                        // were.
                        when (VehicleManager.get(context).selected().type) {
                            0 -> {
                                binding.imgHomeVehicle.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.visibility = View.GONE
                                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_car_0)
                            }
                            1 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_van_ok_1)
                            }
                            2 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_truck_3)
                            }
                            3 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_truck_heavy_2)
                            }
                            4 -> {
                                binding.imgHomeVehicle.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.visibility = View.GONE
                                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_comercial_4)
                            }
                            5 -> {
                                binding.imgHomeVehicle.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.visibility = View.GONE
                                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_moto_5)
                            }
                            6 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_cargobike_6)
                            }
                            7 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_motorhome_7)
                            }
                            8 -> {
                                binding.imgHomeVehicle.visibility = View.GONE
                                binding.imgHomeVehicleLong.visibility = View.VISIBLE
                                binding.imgHomeVehicleLong.setImageResource(R.drawable.img_home_vehicle_bus_8)
                            }
                        }
                    }
                }
            } else {
                binding.swipeNoResults.visibility = View.GONE
                binding.swipe.visibility = View.VISIBLE
                binding.layoutContainerRecycler.visibility = View.VISIBLE
                binding.list.visibility = View.VISIBLE

                // Null entries are skipped; each ticket that is added causes the adapter and
                // layout manager to be rebuilt over the whole ticketArray.
                tickets?.forEach { ticket ->
                    ticket?.let {
                        ticketArray.add(it)
                        adapter = context?.let { ctx -> TicketHistoryAdapter(ticketArray, ctx) }!!
                        binding.list.layoutManager = LinearLayoutManager(context)
                        binding.list.adapter = adapter
                    }
                }
                // Clearing the flag lets the scroll listener ask for the next page.
                isLoading = false
            }
        }
    }

    /**
     * The same tab title is used whatever pos is.
     */
    override fun getNameResourceId(pos: Int) = R.string.tickets

    /**
     * Hides the same indicators as ticketsResult so that a failed load does not leave a spinner
     * running.
     */
    override fun onFailure(throwable: Throwable?) {
        binding.viewProgress.progressIndicator.visibility = View.GONE
        binding.swipe.isRefreshing = false
        binding.swipeNoResults.isRefreshing = false
        binding.pgbLoading.visibility = View.GONE
        // A failed scroll load is asked for again by the next scroll.
        if (isLoading) {
            isLoading = false
            page -= 1
        }
        val error = throwable as ResponseException
        // A failure with no message is not reported to the view model.
        error.message?.let { msg ->
            mViewModel.common(msg, error.information, this)
        }
    }

    /**
     * Start and finish hooks are left empty, because the progress views are handled in
     * onCreateView, the scroll listener, ticketsResult and onFailure.
     */
    override fun onStarted() {}
    override fun onFinished() {}
}
