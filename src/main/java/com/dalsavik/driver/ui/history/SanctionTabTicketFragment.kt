/*
 * Shows the paged sanction history for the vehicle selected in VehicleManager, fetching pages of
 * limit items (10 by default) through RestInterface and collecting them in one list shown by the
 * RecyclerView adapter. Every request goes through the single sanctionsAction. Responses land in
 * sanctionResult and errors in onFailure, so page, isLoading and sanctionArray are the shared
 * state those paths read and reset. Loads start from onCreateView when the list is empty, from
 * either swipe-to-refresh layout, from scrolling near the end, and from onResume when the selected
 * vehicle differs from idVehicleShowing. The stored subscription tier decides whether the
 * search-sanction button is enabled and which promo text and help icon appear.
 */
package com.dalsavik.driver.ui.history

import android.content.Intent
import android.content.res.ColorStateList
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
import com.dalsavik.driver.model.api.Sanction
import com.dalsavik.driver.model.api.SubscriptionType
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
 * The fragment is both a tab page and the CustomLifecycle receiver of its own network action.
 * onCreateView, the refresh handlers and onResume only send a request when VehicleManager has a
 * selected vehicle.
 */
class SanctionTabTicketFragment : AbsTabFragments(), ActionCallback.CustomLifecycle {

    /**
     * Fragment-scoped ViewModel holding a copy of the loaded rows, so onCreate can rebuild
     * sanctionArray on recreation instead of fetching page 0 again.
     */
    private val vm: HistoricViewModel by viewModels()
    /**
     * Zero-based page index sent with each request. Refreshes and vehicle changes reset it to 0,
     * each scroll load increments it first, and a failed scroll load decrements it back.
     */
    var page = 0
    /**
     * Page size passed with every request.
     */
    var limit = 10
    /**
     * How close, in rows, the last visible row may come to the end of the list before the next
     * page is requested.
     */
    private val visibleThreshold = 3
    /**
     * True while a scroll-triggered page is pending, blocking further scroll loads. It is cleared
     * by a non-empty page, by failure, by refresh and by a vehicle change, but not by an empty
     * page.
     */
    private var isLoading = false
    /**
     * Rows shown by the adapter. It is reassigned only in onCreate, before the adapter exists, and
     * afterwards it is cleared and refilled in place.
     */
    var sanctionArray = ArrayList<Sanction>()

    private lateinit var binding: FragmentTicketHistoryBinding
    /**
     * Activity-scoped ViewModel, used here only to report request errors through common.
     */
    private lateinit var mViewModel: BaseViewModel
    private lateinit var adapter: SanctionHistoryAdapter
    private lateinit var navController: NavController

    /**
     * Created in onCreateView and reused by onResume to build a RestInterface, which relies on
     * onCreateView having run first.
     */
    private lateinit var credentials: CredentialsManager


    /**
     * Every response, whatever page it belongs to, goes to sanctionResult, which must read page to
     * tell a first page from a later one.
     */
    private val sanctionsAction: ActionDefinition<List<Sanction>> =
        NetworkAction(this) { response ->
            sanctionResult(response)
        }

    /**
     * Being in the companion object, idVehicleShowing outlives any one fragment instance and is
     * shared by all of them.
     */
    companion object {
        // Id of the vehicle whose sanctions were last requested
        var idVehicleShowing: String? = null

        fun newInstance() = SanctionTabTicketFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity through requireActivity, so it outlives this fragment's view.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)

        // Restore previous data if available
        vm.sanctions.value?.let { prev ->
            sanctionArray = ArrayList(prev)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTicketHistoryBinding.inflate(inflater, container, false)


        // The click listener is attached for every tier. For FREE and unknown tiers,
        // updateSubscriptionContent disables the button so the click does not fire.
        binding.btnSearchSanction.setOnClickListener {
            val directions =
                SanctionTabTicketFragmentDirections.actionSanctionsToSearchSanction()
            findNavController().navigate(directions)
        }

        // Built after onCreate may have restored sanctionArray, so a recreated fragment shows
        // cached rows at once.
        adapter = SanctionHistoryAdapter(sanctionArray, context!!, findNavController())
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        // Picks the spinner-only layout or the list layout, depending on whether cached rows
        // exist.
        setupInitialViewState()

        navController = findNavController()
        // Kept in a field so onResume can build its own RestInterface later.
        credentials = CredentialsApi(context)



        val api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

        // Initial load
        if (sanctionArray.isEmpty() && VehicleManager.get(context).selected() != null) {
            // On a first visit with a vehicle selected, page 0 is requested with limit 10, and the
            // vehicle's id is then recorded so onResume will not reload until the selection
            // changes. When rows were restored, no request is made here.
            val listAction = api.getHistoricalSantionsPaged(
                VehicleManager.get(context).selected().id, page, limit
            )
            sanctionsAction.performAction(listAction)
            idVehicleShowing = VehicleManager.get(context).selected().id
        }

        // Setup listeners
        setupSwipeRefreshListeners(api)
        // The listeners capture this api instance, so every later refresh and scroll load uses the
        // credentials built in this call.
        setupRecyclerView(api)

        return binding.root
    }

    /**
     * The empty branch does not style subscription content; onResume does that through
     * setupSubscriptionContent after this runs.
     */
    private fun setupInitialViewState() {
        if (sanctionArray.isEmpty()) {
            binding.viewProgress.progressIndicator.visibility = View.VISIBLE
            binding.swipe.visibility = View.GONE
            binding.layoutContainerRecycler.visibility = View.GONE
            binding.list.visibility = View.GONE
            binding.swipeNoResults.visibility = View.GONE
            binding.pgbLoading.visibility = View.GONE
        } else {
            setupSubscriptionContent()
            binding.viewProgress.progressIndicator.visibility = View.GONE
            binding.swipe.visibility = View.VISIBLE
            binding.layoutContainerRecycler.visibility = View.VISIBLE
            binding.list.visibility = View.VISIBLE
            binding.swipeNoResults.visibility = View.GONE
            binding.btnSearchSanction.visibility = View.VISIBLE
            binding.pgbLoading.visibility = View.GONE
        }

        // Configurar OnClickListener para el imgHelp
        binding.imgHelp.setOnClickListener {
            // Navegar a la SubscriptionScreen
            val intent = Intent(requireContext(), SubscriptionScreen::class.java)
            startActivity(intent)
        }
    }

    /**
     * Applies tier styling and makes the banner open SubscriptionScreen. It is called from
     * setupInitialViewState and from every onResume.
     */
    private fun setupSubscriptionContent() {

        updateSubscriptionContent()


        // Configurar OnClickListener para el lightBlueLayout
        binding.lightBlueLayout.setOnClickListener {
            // Navegar a la SubscriptionScreen
            val intent = Intent(context, SubscriptionScreen::class.java)
            startActivity(intent)
        }

    }

    private fun updateSubscriptionContent() {
        // requireContext and getText throw when the fragment is not attached, and the refresh
        // listeners can call this at any time.
        if (!isAdded) {
            // El fragmento aún no está adjunto al Activity
            return
        }

        val suscription = PreferencesRepo.getInstance().getSuscription(requireContext())
        // PREMIUM and BUSINESS enable the search button at full opacity with electric-blue
        // styling, and BUSINESS also hides the help icon. FREE, and a null or other tier, disable
        // it at half opacity with placeholder colours; the fallback also blanks the promo text.
        when (suscription?.suscriptionType) {
            SubscriptionType.PREMIUM -> {
                binding.txtPremiumContent.text = getText(R.string.subs_premium_content)
                binding.imgHelp.visibility = View.VISIBLE

                binding.btnSearchSanction.apply {
                    isEnabled = true
                    alpha = 1f
                    iconTint = ColorStateList.valueOf(resources.getColor(R.color.electric_blue, null))
                    setTextColor(resources.getColor(R.color.electric_blue, null))
                    setBackgroundColor(resources.getColor(R.color.primary_light, null))
                    strokeColor = ColorStateList.valueOf(
                        resources.getColor(R.color.electric_blue, null)
                    )
                }
            }
            SubscriptionType.BUSINESS -> {
                binding.txtPremiumContent.text = getText(R.string.subs_business_content)
                binding.imgHelp.visibility = View.GONE

                binding.btnSearchSanction.apply {
                    isEnabled = true
                    alpha = 1f
                    iconTint = ColorStateList.valueOf(resources.getColor(R.color.electric_blue,null))
                    setTextColor(resources.getColor(R.color.electric_blue, null))
                    setBackgroundColor(resources.getColor(R.color.primary_light, null))
                    strokeColor = ColorStateList.valueOf(
                        resources.getColor(R.color.electric_blue, null)
                    )
                }
            }
            SubscriptionType.FREE -> {
                binding.txtPremiumContent.text = getText(R.string.subs_free_content)
                binding.imgHelp.visibility = View.VISIBLE
                binding.btnSearchSanction.apply {
                    isEnabled = false
                    alpha = 0.5f // Opacidad reducida
                    iconTint = ColorStateList.valueOf(resources.getColor(R.color.white_a20, null))
                    setTextColor(resources.getColor(R.color.white_a20, null))
                    setBackgroundColor(resources.getColor(R.color.background_placeholder, null))
                    strokeColor = ColorStateList.valueOf(
                        resources.getColor(R.color.background_placeholder, null)
                    )
                }
            }
            else -> {
                binding.txtPremiumContent.text = ""
                binding.imgHelp.visibility = View.VISIBLE
                binding.btnSearchSanction.apply {
                    isEnabled = false
                    alpha = 0.5f // Opacidad reducida
                    iconTint = ColorStateList.valueOf(resources.getColor(R.color.white_a20, null))
                    setTextColor(resources.getColor(R.color.white_a20, null))
                    setBackgroundColor(resources.getColor(R.color.background_placeholder, null))
                    strokeColor = ColorStateList.valueOf(
                        resources.getColor(R.color.background_placeholder, null)
                    )
                }
            }
        }
    }

    /**
     * Resetting page, isLoading and the list before the request makes the page-0 result replace
     * the content. It also releases a scroll lock left by a pending load or an empty page.
     */
    private fun setupSwipeRefreshListeners(api: RestInterface) {
        binding.swipe.setOnRefreshListener {
            page = 0
            isLoading = false
            sanctionArray.clear()
            updateSubscriptionContent() // Actualiza el botón al refrescar
            if (VehicleManager.get(context).selected() != null) {
                val swipeAction = api.getHistoricalSantionsPaged(
                    VehicleManager.get(context).selected().id, page, limit
                )
                sanctionsAction.performAction(swipeAction)
                idVehicleShowing = VehicleManager.get(context).selected().id
            }
        }

        // The empty-state layout needs its own identical listener, since sanctionResult shows only
        // one of swipe and swipeNoResults at a time.
        binding.swipeNoResults.setOnRefreshListener {
            page = 0
            isLoading = false
            sanctionArray.clear()
            updateSubscriptionContent() // Actualiza el botón al refrescar
            if (VehicleManager.get(context).selected() != null) {
                val noResultsAction = api.getHistoricalSantionsPaged(
                    VehicleManager.get(context).selected().id, page, limit
                )
                sanctionsAction.performAction(noResultsAction)
                idVehicleShowing = VehicleManager.get(context).selected().id
            }
        }
    }

    private fun setupRecyclerView(api: RestInterface) {
        // Converts 80 dp to pixels: at density 2.0 this gives 160 px of free space below the last
        // row.
        val bottomPadding = (80 * resources.displayMetrics.density).toInt() // padding in pixels
        binding.list.apply {
            clipToPadding = false // to not clip children when padding is applied
            setPadding(0, 0, 0, bottomPadding)
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // With 10 rows loaded, itemCount is 10. Once the last visible position reaches 7,
                // 10 <= 7 + 3 holds and page 1 is requested. Setting isLoading stops the following
                // onScrolled callbacks from sending the same request again.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    isLoading = true
                    binding.pgbLoading.visibility = View.VISIBLE

                    // Incremented before the request so page names the page being fetched;
                    // sanctionResult reads it to decide whether to clear, and onFailure undoes it.
                    page++
                    val scrollAction = api.getHistoricalSantionsPaged(
                        VehicleManager.get(context).selected().id, page, limit
                    )
                    sanctionsAction.performAction(scrollAction)
                    idVehicleShowing = VehicleManager.get(context).selected().id
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defers the toolbar work until after the current layout pass, and skips it when the
        // activity is gone or not resumed by then.
        view.post {
            val activity = activity
            if (activity == null || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@post
            }
            (getActivity() as MainActivity).binding.mainToolbar.setBackgroundColor(context?.getColor(R.color.accent)!!)
            if (VehicleManager.get(context).selected() != null) {
                (getActivity() as MainActivity).configureToolbar(
                    VehicleManager.get(context).selected()
                )
            }
        }
    }

    /**
     * Returns the same tickets label for every index i.
     */
    override fun getNameResourceId(i: Int): Int {
        return R.string.tickets
    }

    /**
     * Nothing happens on start; the loading indicators are handled by setupInitialViewState and
     * the scroll listener.
     */
    override fun onStarted() {}

    override fun onResume() {
        super.onResume()

        // Re-reads the stored subscription on each resume, so a tier change made while away shows
        // on return.
        setupSubscriptionContent()

        // Reloads only when a vehicle was recorded and the selection now differs. For example,
        // with A recorded and B selected, page 0 of B is fetched and B is recorded. With nothing
        // recorded, the first fetch is left to onCreateView.
        if (idVehicleShowing != null && VehicleManager.get(context).selected() != null
            && idVehicleShowing != VehicleManager.get(context).selected().id) {

            val api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

            page = 0
            isLoading = false
            sanctionArray.clear()

            val listAction = api.getHistoricalSantionsPaged(
                VehicleManager.get(context).selected().id, page, limit
            )
            sanctionsAction.performAction(listAction)
            idVehicleShowing = VehicleManager.get(context).selected().id
        }
    }

    private fun sanctionResult(sanctions: List<Sanction?>?) {
        // A response can arrive after the fragment is detached, and getText below requires
        // attachment.
        if (!isAdded) {
            return
        }
        // Every response hides all spinners and resets the empty-state texts before the result is
        // examined.
        binding.viewProgress.progressIndicator.visibility = View.GONE
        binding.swipe.isRefreshing = false
        binding.swipeNoResults.isRefreshing = false
        binding.pgbLoading.visibility = View.GONE
        binding.textNoResults.text = getText(R.string.sanction_zero)
        binding.textNoResultsSubtext.text = getText(R.string.sanction_zero_subtext)
        binding.textNoResultsSubtext.visibility = View.VISIBLE
        // An empty page with no rows loaded shows the empty state with a picture for the vehicle
        // type. With rows already loaded, it marks the end of paging and only the spinners change.
        // Either way the early return leaves isLoading as it was, so after an empty scroll page no
        // scroll loads start until a refresh or vehicle change.
        if (sanctions != null && sanctions.isEmpty()) {
            if (sanctionArray.isEmpty()) {
                binding.swipeNoResults.visibility = View.VISIBLE
                binding.swipe.visibility = View.GONE
                binding.layoutContainerRecycler.visibility = View.GONE
                binding.list.visibility = View.GONE
                binding.btnSearchSanction.visibility = View.VISIBLE
                if (VehicleManager.get(context).selected() != null) {
                    // Types 1, 2, 3, 6, 7 and 8 use the wide image view, and 0, 4 and 5 the
                    // regular one; any other value leaves both images as they were.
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
            return
        }
        binding.swipeNoResults.visibility = View.GONE
        binding.swipe.visibility = View.VISIBLE
        binding.layoutContainerRecycler.visibility = View.VISIBLE
        binding.list.visibility = View.VISIBLE
        binding.btnSearchSanction.visibility = View.VISIBLE
        // A null response shows the list layout but leaves rows, page and isLoading unchanged.
        if (sanctions != null) {
            // Page 0 replaces the rows and later pages append: page 1 with 10 items takes the list
            // from 10 to 20 rows. Null entries in a page are dropped.
            if (page == 0) {
                sanctionArray.clear()
            }
            for (s in sanctions) {
               s?.let { sanctionArray.add(it) }
            }

            // persist to ViewModel so it's restored in onCreate
            vm.sanctions.value = ArrayList<Sanction>(sanctionArray)

            // A full rebind is used, because the rows may have been cleared as well as added to.
            adapter.notifyDataSetChanged()
            isLoading = false
        }
    }

    /**
     * Nothing happens on finish; sanctionResult and onFailure do the cleanup instead.
     */
    override fun onFinished() {}

    /**
     * Runs for a failed request and hides every loading indicator, so neither refresh layout keeps
     * spinning.
     */
    override fun onFailure(t: Throwable?) {
        binding.viewProgress.progressIndicator.visibility = View.GONE
        binding.swipe.isRefreshing = false
        binding.swipeNoResults.isRefreshing = false
        binding.pgbLoading.visibility = View.GONE
        // A failed scroll load is asked for again by the next scroll.
        if (isLoading) {
            isLoading = false
            // For example, a scroll moved page from 2 to 3 and the request failed: page goes back
            // to 2, and the next qualifying scroll requests 3 again.
            page--
        }

        val e =
            t as ResponseException
        // The error is only reported when it carries a message, which is passed with its
        // information to the activity ViewModel.
        if (e.message != null) {
            mViewModel.common(
                e.message!!,
                e.information,
                this
            )
        }
    }
}
