/*
 * Shows the driver's vehicles in a list, kept in sync with the server through four NetworkAction
 * instances that share this activity's progress overlay and error snackbar. Each resume fetches
 * the list, stores it in VehicleManager, fills the adapter and recomputes whether the
 * subscription's vehicle limit is exceeded. Selecting, deleting and reordering each send a
 * request; a successful select or delete triggers a fresh fetch. The cached list and subscription
 * preferences decide whether drag-to-reorder is allowed and which limit dialog appears.
 */
package com.dalsavik.driver.ui.vehicle

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.model.api.UpdateVehiclesRequest
import com.dalsavik.driver.model.api.VehicleItem
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.subscription.SubscriptionScreen
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.recycler.CustomItemAnimator

import java.util.HashMap

import retrofit2.Call

/** * This Activity allows to manage all of the driver's vehicles */
class VehiclesScreen : BaseActivity(), ActionCallback.CustomLifecycle, VehiclesAdapter.OnItemClickListener {

    private lateinit var credentials: CredentialsManager
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var progress: FrameLayout? = null

    private var adapter: VehiclesAdapter? = null

    /**
     * Set only by a successful primary-vehicle selection; the next non-empty list result then
     * closes the screen.
     */
    private var shouldClose: Boolean = false
    private var shouldUpdate: Boolean = true
    /**
     * Recomputed from the size of every fetched list; while true, the add button opens the
     * subscription dialog instead of the creation screen.
     */
    private var exceedVehicles: Boolean = false

    /**
     * Each action's lambda runs with the decoded result once its call completes; this activity
     * also receives the start, finish and failure callbacks that drive the overlay and snackbar.
     */
    private val delete = NetworkAction<Boolean>(this) { vehicleDeleted(it) }
    private val select = NetworkAction<Boolean>(this) { vehicleSelected(it) }
    private val vehicles = NetworkAction<List<VehicleRequest>>(this) { this.vehiclesResult(it) }
    private val updateOrderAction = NetworkAction<Boolean>(this) { result -> onOrderUpdateFinished(result) }

    companion object {
        private const val VEHICLE_ID = "VehicleId"
        private const val REQUEST_CREATE = 1010
        private const val REQUEST_EDIT = 1005
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_vehicles)

        EdgeToEdgeUtils.setStatusBarColor(this, resources.getColor(R.color.accent, null))

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setCurrentScreen(this, "Vehicles screen", javaClass.simpleName)

        credentials = CredentialsApi(this)
        coordinatorLayout = findViewById(R.id.mainContainer)
        swipeRefresh = findViewById(R.id.swipeContainer)
        progress = findViewById(R.id.container_progress)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: TextView = findViewById(R.id.title)
        setSupportActionBar(toolbar)
        // The coordinator gets the top, left and right window insets here, and it is also the
        // anchor for every snackbar shown below.
        coordinatorLayout?.let {
            EdgeToEdgeUtils.applyWindowInsetsToTopRightLeft(it, window)
        }
        title.setText(R.string.my_vehicles_title)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.icon_close_light)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // The drag-and-drop hint banner opens the exceed dialog on tap, and that dialog only
        // appears when its own subscription checks pass.
        val dragDropMessage = findViewById<LinearLayout>(R.id.dragDropMessage)
        dragDropMessage.setOnClickListener {
            showExceedVehiclesDialog(this)

        }
        setListView()
    }

    /**
     * Data is reloaded on every resume, so returning from the creation, edit or subscription
     * screens always shows the server's current list.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        val dragDropMessage = findViewById<LinearLayout>(R.id.dragDropMessage)
        // The banner is visible exactly when reordering is allowed, matching the gating used by
        // the drag callback.
        if (!canUserReorderVehicles()) {
            dragDropMessage.visibility = View.GONE
        } else {
            dragDropMessage.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        shouldUpdate = true
    }

    /**
     * All pending network actions are cancelled before the activity is torn down.
     */
    override fun onDestroy() {
        delete.cancel()
        select.cancel()
        vehicles.cancel()
        updateOrderAction.cancel()
        super.onDestroy()
    }

    /**
     * Every exit reports RESULT_OK with an empty Intent, including the finishes triggered from
     * vehiclesResult.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vehicles_list, menu)
        val addVehicleAction =
            menu.findItem(R.id.create_vehicle).actionView?.findViewById<MaterialButton>(R.id.add_vehicle_button)
        addVehicleAction?.setOnClickListener {
            // The flag comes from the latest list result, so before the first fetch completes it
            // is still false and creation is allowed.
            if (exceedVehicles) {

                showCustomDialog(this)

            } else {
                val intent = Intent(this, CreateVehicleScreen::class.java)
                intent.putExtra("title", R.string.menu_add_vehicle)
                intent.putExtra("register", false)
                startActivityForResult(intent, REQUEST_EDIT)
            }
        }
        return true
    }

    /**
     * Returns without showing anything when no subscription is stored or it has no maxVehicles;
     * otherwise the message embeds that limit and Accept opens SubscriptionScreen.
     */
    fun showCustomDialog(context: Context) {
        val preferencesRepo = PreferencesRepo.getInstance()
        val subscription = preferencesRepo.getSuscription(context)

        val maxVehicles = subscription?.maxVehicles ?: return

        val builder = AlertDialog.Builder(context)
        builder.setIcon(R.drawable.ic_subs_premium)

        with(builder) {

            setTitle(getString(R.string.dialog_title_attention))
            val mensaje = getString(R.string.subs_dialog_msg_free_subscription, maxVehicles)
            setMessage(mensaje)

            val textButtonAccept = getString(R.string.dialog_button_accept).uppercase()

            setPositiveButton(textButtonAccept) { _, _ ->
                val intent = Intent(context, SubscriptionScreen::class.java)
                context.startActivity(intent)
            }

            val textButtonCancel = getString(R.string.dialog_button_cancel).uppercase()

            setNegativeButton(textButtonCancel) { dialog, _ ->
                dialog.dismiss()
            }
        }

        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)

        // If the font asset fails to load, the empty catch leaves the buttons with their default
        // font and colour.
        try {
            val fontFamily = Typeface.createFromAsset(context.assets, "fonts/montserrat.ttf")

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                typeface = fontFamily
                setTextColor(ContextCompat.getColor(context, R.color.accent))
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                typeface = fontFamily
                setTextColor(ContextCompat.getColor(context, R.color.accent))
            }
        } catch (e: Exception) {

        }
    }
    /**
     * All checks must pass for the dialog to show: a stored subscription with maxVehicles,
     * allowMoveVehiclesToFreePlan explicitly true, and more cached vehicles than the limit. With a
     * limit of 2, three cached vehicles show it, while two return silently.
     */
    fun showExceedVehiclesDialog(context: Context) {
        val preferencesRepo = PreferencesRepo.getInstance()
        val subscription = preferencesRepo.getSuscription(context)

        val maxVehicles = subscription?.maxVehicles ?: return
        val allowMove = subscription.allowMoveVehiclesToFreePlan ?: return
        if (!allowMove) return

        // The count comes from the VehicleManager cache filled in vehiclesResult, not from a new
        // request.
        val vehiclesCount = VehicleManager.get(context).list().size
        if (vehiclesCount <= maxVehicles) return

        val builder = AlertDialog.Builder(context)
        builder.setIcon(R.drawable.ic_subs_premium)

        builder.setTitle(getString(R.string.dialog_title_attention))
        val mensaje = getString(R.string.subs_dialog_msg_exceed_vehicles, maxVehicles)
        builder.setMessage(mensaje)

        val textButtonAccept = getString(R.string.dialog_button_accept).uppercase()
        builder.setPositiveButton(textButtonAccept) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)

        try {
            val fontFamily = Typeface.createFromAsset(context.assets, "fonts/montserrat.ttf")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                typeface = fontFamily
                setTextColor(ContextCompat.getColor(context, R.color.accent))
            }
        } catch (_: Exception) {}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // This path opens the creation screen with the same extras as the add button's non-limited
        // branch.
        if (item.itemId == R.id.create_vehicle) {
            val intent = Intent(this, CreateVehicleScreen::class.java)
            intent.putExtra("title", R.string.menu_add_vehicle)
            intent.putExtra("register", false)
            startActivityForResult(intent, REQUEST_EDIT)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        shouldUpdate = true
    }

    private fun setListView() {
        val listView = findViewById<RecyclerView>(R.id.list)

        // Pull-to-refresh reuses loadData, which clears the spinner itself, so the progress
        // overlay shows instead.
        swipeRefresh!!.setOnRefreshListener(this::loadData)
        swipeRefresh!!.setColorSchemeResources(
            R.color.orange,
            R.color.orange,
            R.color.orange,
            R.color.orange
        )

        adapter = VehiclesAdapter(this)
        listView.itemAnimator = CustomItemAnimator()
        listView.setHasFixedSize(true)
        listView.adapter = adapter

        adapter!!.setListener(this)

        // Up and down drag directions with a swipe mask of 0, so items can be reordered but never
        // swiped away.
        val callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            override fun onMove(
                rv: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {

                // Returning false rejects the move when the subscription forbids reordering;
                // isLongPressDragEnabled already blocks drags, so this is a second guard.
                if (!canUserReorderVehicles()) return false

                val fromPosition = source.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition

                // The adapter moves items one step at a time during the drag; the server only
                // hears of the order when the drag ends.
                adapter?.moveItem(fromPosition, toPosition)

                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)

                when (actionState) {
                    // A dragged card shrinks to 85% in 100 ms to show that it was lifted.
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        viewHolder?.itemView?.animate()
                            ?.scaleX(0.85f)
                            ?.scaleY(0.85f)
                            ?.setDuration(100)
                            ?.start()
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        viewHolder?.itemView?.animate()
                            ?.scaleX(1f)
                            ?.scaleY(1f)
                            ?.setDuration(200)
                            ?.start()
                    }
                }
            }

            // ItemTouchHelper passes a null holder with the idle state, so the scale is restored
            // here on the actual view. This runs at the end of every drag, even one that moved
            // nothing.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                viewHolder.itemView.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setDuration(200)
                    ?.start()

                // Asks the adapter to publish its final order; as the adapter's registered
                // listener, this screen receives it in onOrderChanged, which sends it to the
                // server.
                adapter?.notifyOrderChanged()
            }


            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Long-press dragging follows the same rule as onMove, read fresh from preferences on
            // each check.
            override fun isLongPressDragEnabled(): Boolean {
                return canUserReorderVehicles()
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = true

        }

        val touchHelper = ItemTouchHelper(callback)

        touchHelper.attachToRecyclerView(listView)
    }

    /**
     * The refresh spinner is cleared before the request so that only the progress overlay from
     * onStarted is visible during loading.
     */
    private fun loadData() {
        if (swipeRefresh!!.isRefreshing) swipeRefresh!!.isRefreshing = false

        val request = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
            .driverInfo
        vehicles.performAction(request)
    }

    private fun deleteData(id: String) {
        val deleteVehicle = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
            .delete(id)
        delete.performAction(deleteVehicle)
    }

    /**
     * On success the list is fetched again rather than the item being removed locally, so the
     * adapter always mirrors the server.
     */
    private fun vehicleDeleted(result: Boolean) {
        if (result) {
            shouldUpdate = true
            loadData()
        }
    }

    /**
     * shouldClose is set before the reload so vehiclesResult sees it and closes the screen once
     * the new list arrives.
     */
    private fun vehicleSelected(result: Boolean) {
        if (result) {
            shouldClose = true
            shouldUpdate = true
            loadData()
        }
    }

    /**
     * The result is handed to VehicleManager before any checks, so the cache is updated even when
     * the value is empty or null.
     */
    private fun vehiclesResult(value: List<VehicleRequest>?) {
        VehicleManager.get(applicationContext).list(value)

        if (value != null) {
            // When the list comes back empty, the creation screen is launched and this one
            // finishes at once, so the driver is never left on an empty list.
            if (value.isEmpty()) {
                // No vehicles left: open vehicle creation
                val intent = Intent(this, CreateVehicleScreen::class.java)
                intent.putExtra("title", R.string.menu_add_vehicle)
                intent.putExtra("register", false)
                startActivityForResult(intent, REQUEST_EDIT)
                finish()
            } else {
                adapter!!.data(value)
                if (shouldClose) {
                    finish()
                }
            }
        }
        val billingManager = (application as App).billingManager
        // A null result leaves exceedVehicles unchanged; otherwise the billing manager decides
        // from the count alone.
        value?.size?.let { exceedVehicles = billingManager.hasExceededVehicleLimit(it) }
    }
    private fun onOrderUpdateFinished(result: Boolean) {
        if (result) {
            Snackbar.make(coordinatorLayout!!, "Orden actualizado correctamente", Snackbar.LENGTH_SHORT).show()
        }
    }

    /* Implementations */
    override fun onStarted() {
        progress!!.visibility = View.VISIBLE
    }

    override fun onFinished() {
        progress!!.visibility = View.GONE
    }

    /**
     * The throwable is read as a ResponseException, and its message is matched against known
     * server error keys. Unknown keys map to null, so no snackbar is shown for them.
     */
    override fun onFailure(throwable: Throwable) {
        val messageText: String? = when ((throwable as ResponseException).message) {
            "Timeout" -> getString(R.string.error_timeout)
            "General" -> getString(R.string.error_connection)
            "UserUnathorized" -> getString(R.string.message_authorized)
            "VehicleHasTicketOpenedDeleteVehicle" -> getString(R.string.screen_vehicles_remove_with_ticket)
            else -> null
        }
        messageText?.let {
            Snackbar.make(coordinatorLayout!!, messageText, Snackbar.LENGTH_LONG).show()
        }
    }

    /* Listeners */
    override fun onItemSelected(vehicle: VehicleRequest) {
        // Only a non-primary vehicle sends a select request; tapping the current primary does
        // nothing.
        if (!vehicle?.primary!!) {
            val params = HashMap<String, Any?>()
            // The request body is a map with a single entry, keyed by VEHICLE_ID and holding the
            // chosen vehicle's id.
            params[VEHICLE_ID] = vehicle.id
            val call =
                ApiProvider.get(credentials).retrofit.create(RestInterface::class.java).select(params)
            this.select.performAction(call)
        }
    }

    /**
     * Opens the same creation screen in edit mode by adding a save-button label and the vehicle id
     * to the extras.
     */
    override fun vehicleEdit(id: String) {
        val intent = Intent(this, CreateVehicleScreen::class.java)
        intent.putExtra("title", R.string.menu_change_vehicle)
        intent.putExtra("button", R.string.vehicle_save)
        intent.putExtra("register", false)
        intent.putExtra("vehicle_id", id)
        startActivityForResult(intent, REQUEST_EDIT)
    }

    /**
     * Each vehicle is paired with its index in the new list, so [A, B, C] is sent as (A, 0), (B,
     * 1), (C, 2).
     */
    override fun onOrderChanged(newList: List<VehicleRequest>) {
        val vehicleItems = newList.mapIndexed { index, vehicle ->
            VehicleItem(vehicle.id, index)
        }
        val request = UpdateVehiclesRequest(vehicleItems)

        val apiCall = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
            .updateEnablesVehicles(request)

        updateOrderAction.performAction(apiCall)
    }

    /**
     * One listener serves both buttons; only Yes starts the delete, and both dismiss the dialog.
     * The dialog cannot be cancelled, so the driver must choose one of them.
     */
    override fun vehicleDelete(id: String) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE)
                deleteData(id)
            dialog.dismiss()
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(R.string.my_vehicles_delete_alert_title)
        builder.setMessage(R.string.my_vehicles_delete_alert_message)

        val textButtonYes = getString(R.string.yes).uppercase()
        builder.setPositiveButton(textButtonYes, listener)
        val textButtonNo = getString(R.string.no).uppercase()
        builder.setNegativeButton(textButtonNo, listener)
        val dialog = builder.create()
        dialog.show()

        // Set rounded background border with transparent corners
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)

        // Set custom font
        try {
            val fontFamily = Typeface.createFromAsset(assets, "fonts/montserrat.ttf")

            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                typeface = fontFamily
                setTextColor(ContextCompat.getColor(this@VehiclesScreen, R.color.accent))
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                typeface = fontFamily
                setTextColor(ContextCompat.getColor(this@VehiclesScreen, R.color.accent))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reordering is denied only when allowMoveVehiclesToFreePlan is explicitly false; a missing
     * subscription or a null flag both allow it.
     */
    private fun canUserReorderVehicles(): Boolean {
        val prefs = PreferencesRepo.getInstance().getSuscription(this)
        return prefs?.allowMoveVehiclesToFreePlan != false
    }
}
