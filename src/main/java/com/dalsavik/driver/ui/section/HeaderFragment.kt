/*
 * Base class for screens that close the host's navigation drawer when they enter, report a screen
 * name to Firebase Analytics, and draw a vehicle header. Subclasses pass a VehicleRequest and
 * their root view to setHeaderView, which fills in the plate, model, type icon, country-specific
 * emission badge and photo. For a Spanish plate that passes Validator.checkSpainPlate and is not
 * yet in SettingsApi's invalidPlates, it shows PlateValidDialog targeted at this fragment with
 * code 500. The dialog's answer either stores the plate or calls back onActivityResult, which
 * opens VehiclesScreen.
 */
package com.dalsavik.driver.ui.section

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.datacollections.Emissions
import com.dalsavik.driver.ui.vehicle.VehiclesScreen
import com.dalsavik.driver.utils.Validator
import com.squareup.picasso.Picasso

abstract class HeaderFragment : Fragment(), StackManager,
    ActionCallback.CustomLifecycle {

    /**
     * Request code used when VehiclesScreen is opened from onActivityResult; nothing here handles
     * its result.
     */
    var REQUEST_LIST = 100

    /**
     * Set in onAttach, where the cast throws ClassCastException if the host does not implement
     * NavigationManager.
     */
    protected var listener: NavigationManager? = null

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        listener?.also {
            // Only entering transitions close the drawer; exits leave it as it is.
            if (enter) {
                it.closeDrawer()
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // If the subclass returns a null name, the analytics call is skipped.
        nameScreen()?.also {
            mFirebaseAnalytics.setCurrentScreen(requireActivity(), it, javaClass.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSpacer(view)
    }

    /**
     * Display vehicle selected detail
     *
     * @param data: Vehicle object
     * @param view: Main view container
     */
    protected fun setHeaderView(data: VehicleRequest, view: View) {

        val headerImage = view.findViewById<ImageView>(R.id.imageHeader)
        val emissionType = view.findViewById<ImageView>(R.id.emissionType)
        val activityType = view.findViewById<ImageView>(R.id.vehicleType)
        val mark = view.findViewById<TextView>(R.id.vehiclePlate)
        val type = view.findViewById<TextView>(R.id.vehicleName)

        //Show Emission type
        data.emission?.also {
            // An emission of 0 hides the badge, just as a null one does.
            if (it != 0) {
                if (data.country.equals("es", true)) {
                    // Components three and four of each entry are the value and image, and a null
                    // value throws at !!. The loop does not stop at a match, so if several entries
                    // match, the last one's image is shown. A country other than es, de or fr, or
                    // no match at all, leaves the badge view as the layout had it.
                    for ((_, _, value, img) in Emissions.es) {
                        if (value!! == data.emission) {
                            if (img != null) {
                                emissionType.setImageResource(img)
                            }
                        }
                    }
                    if (Validator.checkSpainPlate(data.plate)) {
                        // Once the dialog's yes button stores this plate, this check fails and the
                        // dialog is not shown again for that plate.
                        if (!SettingsApi(requireContext()).invalidPlates.contains(data.plate)) {
                            PlateValidDialog.instance(data.plate).apply {
                                // Code 500 routes the dialog's no answer to onActivityResult
                                // below.
                                setTargetFragment(this@HeaderFragment, 500)
                            }.show(parentFragmentManager, "")
                        }
                    }
                } else if (data.country.equals("de", true)) {
                    for ((_, _, value, img) in Emissions.de) {
                        if (value!! == data.emission) {
                            if (img != null) {
                                emissionType.setImageResource(img)
                            }
                        }
                    }
                } else if (data.country.equals("fr", true)) {
                    for ((_, _, value, img) in Emissions.fr) {
                        if (value!! == data.emission) {
                            if (img != null) {
                                emissionType.setImageResource(img)
                            }
                        }
                    }
                }
            } else {
                emissionType.visibility = View.GONE
            }
        } ?: run {
            emissionType.visibility = View.GONE
        }
        // Types 0 to 4 each pick an icon; any other value hides the view.
        when (data.type) {
            0 -> {
                @Suppress("DEPRECATION")
                activityType.setImageDrawable(resources.getDrawable(R.drawable.ic_car))
            }
            1 -> {
                @Suppress("DEPRECATION")
                activityType.setImageDrawable(resources.getDrawable(R.drawable.ic_trucklight))
            }
            2 -> {
                @Suppress("DEPRECATION")
                activityType.setImageDrawable(resources.getDrawable(R.drawable.ic_truck_medium))
            }
            3 -> {
                @Suppress("DEPRECATION")
                activityType.setImageDrawable(resources.getDrawable(R.drawable.ic_truck_heavy))
            }
            4 -> {
                @Suppress("DEPRECATION")
                activityType.setImageDrawable(resources.getDrawable(R.drawable.ic_comercial))
            }
            else -> {
                activityType.visibility = View.GONE
            }
        }
        // The view with the plate id gets the brand and model, and the view with the name id gets
        // the plate.
        mark.text = data.brandModel
        type.text = data.plate
        // The header drawable shows while the photo loads.
        Picasso.get().load(data.photo).placeholder(R.drawable.header).into(headerImage)
    }

    private fun setSpacer(view: View) {
        view.findViewById<View>(R.id.spacer)
    }

    /**
     * Screen name for analytics, read once in onCreate.
     */
    protected abstract fun nameScreen(): String?

    override fun onStarted() {
        (activity as ActionCallback.CustomLifecycle?)?.onStarted()
    }

    /**
     * Both lifecycle callbacks forward to the host activity. With no activity they do nothing, and
     * an activity that does not implement CustomLifecycle makes the cast throw.
     */
    override fun onFinished() {
        (activity as ActionCallback.CustomLifecycle?)?.onFinished()
    }

    /**
     * The 500 that PlateValidDialog sends opens VehiclesScreen with REQUEST_LIST (100); the
     * screen's own result opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 500) startActivityForResult(Intent(requireContext(), VehiclesScreen::class.java), REQUEST_LIST)
    }
}
