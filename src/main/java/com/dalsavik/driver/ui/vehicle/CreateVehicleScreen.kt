/*
 * Collects a vehicle's photo, brand, plate (typed twice), country, type, sector, usage,
 * reduced-mobility flag and emission label, and sends them as a create or update request. When
 * started with a vehicle id, the screen first fetches that vehicle and fills the form, and
 * submitting then goes through the update call instead of create. A photo goes from a
 * camera-or-gallery chooser through a uCrop step into `path`, which submit encodes as Base64. The
 * three network actions report progress and errors through the CustomLifecycle callbacks. Each
 * successful result is stored in VehicleManager before the screen closes or, while registering,
 * opens MainActivity.
 */
package com.dalsavik.driver.ui.vehicle

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.ScreenCreateVehicleBinding
import com.dalsavik.driver.exceptions.BadSpainPlateException
import com.dalsavik.driver.exceptions.EmptyException
import com.dalsavik.driver.exceptions.MismatchException
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.api.VehicleUpdateRequest
import com.dalsavik.driver.model.appuse.Country
import com.dalsavik.driver.model.appuse.Emission
import com.dalsavik.driver.model.datacollections.Emissions
import com.dalsavik.driver.model.datacollections.ListPlates
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.countrydialog.CountryPickerListener
import com.dalsavik.driver.ui.countrydialog.DialogCountryPicker
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.RoundedCornersLeftTransformation
import com.dalsavik.driver.utils.Utils
import com.dalsavik.driver.utils.UtilsForCountries
import com.dalsavik.driver.utils.UtilsForDimensions
import com.dalsavik.driver.utils.UtilsForView
import com.dalsavik.driver.utils.Validator
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.random.Random

class CreateVehicleScreen : BaseActivity(), ActionCallback.CustomLifecycle {

    private var mViewModel: BaseViewModel? = null
    private lateinit var credentials: CredentialsManager
    private lateinit var binding: ScreenCreateVehicleBinding
    /**
     * Set from the KEY_VEHICLE_ID extra. When it is non-null the screen loads that vehicle at
     * start, and finishSubmit sends an update instead of a create.
     */
    private var vehicleId: String? = null
    /**
     * Country code of the plate, such as "ES" or "fr". It may be in either case, because every
     * comparison ignores case and the plate lookup upper-cases it. Submit refuses to continue
     * while this is null.
     */
    private var country: String? = null
    private var photoFile: File? = null
    /**
     * File path that the camera app is told to write into. It is kept in the saved state, so a
     * recreated activity can still find the picture when the camera returns no data Uri.
     */
    private var photoPath: String? = null
    /**
     * Local path of the cropped image. It is set only after a successful crop; while it is null,
     * submit sends an empty photo string.
     */
    private var path: String? = null
    /**
     * 0 after the first usage button is pressed (also the default), 1 after the second one.
     */
    private var usage: Int = 0
    private var pmr: Boolean = false
    /**
     * Emission value chosen in the list. It is cleared whenever another country is picked, so a
     * label from the old country never carries over; finishSubmit requires it for es, de and fr.
     */
    private var emissions: Int? = null
    /**
     * True when opened with KEY_REGISTER. It hides the up button and changes what happens after a
     * successful save.
     */
    private var registering: Boolean = false
    private var progress: FrameLayout? = null
    private var mainContainer: ConstraintLayout? = null
    private var shouldUpdate: Boolean = false
    private var menu: Menu? = null
    private var emissionAdapter: EmissionAdapter? = null
    private var listEmission: RecyclerView? = null
    private var shouldOpenCameraOrGallery = false


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the camera target path is saved. The form fields are left to the views' own state
        // handling.
        outState.putString("photoPath", photoPath)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // Restores the same value that onCreate also reads from savedInstanceState. The two reads
        // agree, so their order does not matter.
        photoPath = bundle.getString("photoPath")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        binding = ScreenCreateVehicleBinding.inflate(layoutInflater)

        // During registration the keyboard is shown right away. The same extra is read again below
        // into `registering`.
        if(intent.getBooleanExtra(KEY_REGISTER, false))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setContentView(binding.root)

        this.credentials = CredentialsApi(this)
        val mFirebase = FirebaseAnalytics.getInstance(this)
        mFirebase.setCurrentScreen(this, "My Vehicles", javaClass.simpleName)


        vehicleId = intent.getStringExtra(KEY_VEHICLE_ID)
        registering = intent.getBooleanExtra(KEY_REGISTER, false)
        val title = intent.getIntExtra(KEY_TITLE, R.string.menu_add_vehicle)
        val button = intent.getIntExtra(KEY_BUTTON, R.string.add_vehicle_register)

        // Needed when the activity was destroyed while the camera app was open, so
        // onActivityResult can still find the file that was written.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath")
        }

        mainContainer = findViewById<ConstraintLayout>(R.id.mainContainer)
        progress = findViewById<FrameLayout>(R.id.progressIndicator)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        binding.submitButton.setText(button)
        findViewById<TextView>(R.id.title).setText(title)

        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            val manager = VehicleManager.get(applicationContext)
            // With no stored vehicles, or while registering, there is no up button. This matches
            // onBackPressed, which also refuses to leave when the list is empty.
            if (registering || manager.list().isEmpty()) {
                it.setDisplayHomeAsUpEnabled(false)
                it.setDisplayShowHomeEnabled(false)
            } else {
                it.setHomeAsUpIndicator(R.drawable.icon_close_light)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
        }

        binding.submitButton.setOnClickListener{ v -> submit() }
        binding.switchPMR.setOnCheckedChangeListener(onPMRChange())
        binding.spinnerCountry.setOnClickListener { v -> openPicker() }
        binding.btnChangeImage.setOnClickListener { v -> requestCameraPermission() }
        binding.imgIconAdd.setOnClickListener { v -> requestCameraPermission() }
        binding.imageVehicle.setOnClickListener { v -> requestCameraPermission() }
        binding.buttonOption01.setOnClickListener(toggleStateChange(binding.buttonOption01, binding.buttonOption02))
        binding.buttonOption02.setOnClickListener(toggleStateChange(binding.buttonOption01, binding.buttonOption02))
        // The first usage option starts selected, which agrees with `usage` starting at 0.
        binding.buttonOption01.setSelected(true)

        listEmission = findViewById<RecyclerView>(R.id.listEmission)
        setDropdowns()
        setInputs()
        // Applies the default country before loadData. For an existing vehicle, vehicleLoaded
        // later overwrites the country and emission list with the stored values.
        setCountry()

        // Only an existing vehicle is fetched. A new one keeps the blank form with the default
        // country.
        vehicleId?.let{
            loadData()
        }

        //NAVBAR
        EdgeToEdgeUtils.applyLightStatusBar(window)
        EdgeToEdgeUtils.applyWindowInsetsToTopRightLeftBottom(binding.mainContainer, window)
        EdgeToEdgeUtils.setStatusBarColor(this, resources.getColor(R.color.accent, null))


    }
    private fun setCountry(){
        // getCountryCode falls back to "ES", so this block always runs. A Locale with an empty
        // language and only a country gives the country's name in the device language as its
        // display name.
        getCountryCode()?.let { country ->
            val box = findViewById<ViewGroup>(R.id.boxEmissions)
            val countryName = Locale("", country).displayName
            modifyPlateCountry(country, countryName, box)
        }

    }

    override fun onDestroy() {
        // Cancels all three network actions so none of their callbacks reach this activity after
        // it is destroyed.
        load.cancel()
        create.cancel()
        update.cancel()
        super.onDestroy()
    }

    override fun finish() {
        // Every close reports RESULT_OK, whether a vehicle was saved or the user just backed out.
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it is blocked too while no vehicle is
        // stored.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.add_vehicle) {
            submit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val manager = VehicleManager.get(applicationContext)
        // Back does nothing until at least one vehicle exists, which keeps a new user on this
        // screen until the first vehicle is created.
        if (!manager.list().isEmpty()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery returns the picked image's Uri in the data. The camera writes to the
        // EXTRA_OUTPUT file and may return no data, so in that case the saved photoPath is parsed
        // instead. Either Uri is then sent on to cropping.
        if (requestCode == REQUEST_IMAGE_CAPTURE_OR_GALLERY && resultCode == RESULT_OK) {
            when {
                data == null || data.data == null -> Uri.parse(photoPath)?.let { startCropActivity(it) }
                else -> data.data?.let { startCropActivity(it) }
            }
        }
        // After cropping, the placeholder icon and text are hidden, the change button is shown,
        // and the crop output path is kept for submit.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            UCrop.getOutput(data!!)?.also {
                // Clears the tint used on the placeholder so the real photo shows in its own
                // colours.
                binding.imageVehicle.imageTintMode = null
                binding.imageVehicle.setImageURI(it)
                binding.textAdd.visibility = View.GONE
                binding.imgIconAdd.visibility = View.GONE
                binding.btnChangeImage.visibility = View.VISIBLE
                path = it.path
            }
        }
    }



    /**
     * Consumes the Next action after hiding the keyboard, so focus does not move on from the brand
     * field.
     */
    private val closeKeyboard =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Utils.hideKeybaord(this@CreateVehicleScreen)
                return@OnEditorActionListener true
            }
            false
        }

    /**
     * The vehicle is fetched with getDriverInfo using vehicleId. The result arrives in
     * vehicleLoaded through the `load` action.
     */
    private fun loadData() {
        val request = ApiProvider.get(credentials).retrofit
                .create(RestInterface::class.java)
                .getDriverInfo(vehicleId)

        load.performAction(request)
    }

    private fun setInputs() {
        val arrayBrands = resources.getStringArray(R.array.vehicle_brands)
        val adapterBrand = ArrayAdapter(this, R.layout.item_spinner, arrayBrands)
        binding.acTxtBrand.setAdapter(adapterBrand)
        // The same filter array goes on both plate inputs. Input is capped at MAX_PLATE (10)
        // characters and upper-cased while typing, so the two entries compare in the same case.
        val plateFilters: Array<InputFilter?> = arrayOf(InputFilter.LengthFilter(
            MAX_PLATE),
            InputFilter.AllCaps(),
            Utils.getFilter())

        binding.inputPlate.setFilters(plateFilters)
        binding.inputRepeatPlate.setFilters(plateFilters)
        binding.acTxtBrand.setOnEditorActionListener(closeKeyboard)

        // Returning true for an Enter key-down consumes the key, so Enter cannot add a line or
        // trigger any other handling in the brand field.
        binding.acTxtBrand.setOnKeyListener { _, keyCode, event ->
            val isKeyDown = event.action == KeyEvent.ACTION_DOWN
            if (keyCode == KeyEvent.KEYCODE_ENTER && isKeyDown) {
                 true
            } else {
                false
            }
        }
    }


    private fun setDropdowns() {
        binding.spinnerType.setOnClickListener {
            val arrayTypes = resources.getStringArray(R.array.vehicle_types)
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, arrayTypes)
            val selectedItem = binding.spinnerType.text.toString()
            // indexOf gives -1 when the field is blank or its text is not in the array. The
            // single-choice dialog then opens with no item checked.
            val selectedIndex = arrayTypes.indexOf(selectedItem)
            val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.select_option)
                .setSingleChoiceItems(adapter, selectedIndex) { dialog, which ->
                    binding.spinnerType.setText(arrayTypes[which])
                    dialog.dismiss()
                }
                .show()

            // Cambiar el color de los botones
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))

            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))

            }
        }

        binding.spinnerSector.setOnClickListener {
            val arraySectors = resources.getStringArray(R.array.vehicle_sector)
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, arraySectors)
            val selectedItem = binding.spinnerSector.text.toString()
            val selectedIndex = arraySectors.indexOf(selectedItem)
            val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.select_option)
                .setSingleChoiceItems(adapter, selectedIndex) { dialog, which ->
                    binding.spinnerSector.setText(arraySectors[which])
                    dialog.dismiss()
                }
                .show()

        }

        // IME_NULL covers the Enter key from a hardware keyboard, so both Next and Enter only hide
        // the keyboard from the repeated plate field.
        binding.inputRepeatPlate.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.inputRepeatPlate.setOnEditorActionListener { v, actionId, event ->
            // hide virtual keyboard
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
                val imm = this@CreateVehicleScreen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
    }

    private fun openPicker() {
        val picker = DialogCountryPicker()
        picker.setListener(object : CountryPickerListener {
            override fun selectCountry(country: Country) {
                // Clears the emission before the list is rebuilt. Otherwise a label picked for the
                // previous country would still be submitted.
                emissions = null
                modifyPlateCountry(country.code, country.name, binding.boxEmissions)
                picker.dismiss()
            }
        })
        picker.show(supportFragmentManager, "PLATE_PICKER")
    }

    private fun modifyPlateCountry(code: String?, country: String?, box: ViewGroup) {
        this.country = code
        // A null country name yields a null Editable, which leaves the field empty.
        val countryText: Editable? = country?.let { Editable.Factory.getInstance().newEditable(it) }
        binding.spinnerCountry.setText(countryText)

        // ListPlates.plates is keyed by the upper-cased code, e.g. "es" looks up "ES". When there
        // is no entry, both plate icons are cleared.
        val drawable = ListPlates.plates[code?.uppercase(Locale.getDefault())]
        if (drawable != null) {
            // The same 4 dp left-side rounding is applied to the icons of both plate inputs.
            val rounding = UtilsForDimensions.convertToPx(4f)
            Glide
                .with(applicationContext)
                .load(drawable)
                .transform(RoundedCornersLeftTransformation(rounding))
                .into(binding.iconPlate)

            Glide
                .with(applicationContext)
                .load(drawable)
                .transform(RoundedCornersLeftTransformation(rounding))
                .into(binding.iconRepeatPlate)
        } else {
            binding.iconPlate.setImageDrawable(null)
            binding.iconRepeatPlate.setImageDrawable(null)

        }
        // Passing null for the value means no emission is preselected for a freshly picked
        // country.
        doEmissionAdapter(box, null, code)

    }

    /**
     * A new adapter is made on every call. Its listener stores the picked value in `emissions`,
     * which finishSubmit reads.
     */
    private fun doEmissionAdapter(box: ViewGroup, emiValue: Int?, code: String?){
        emissionAdapter = EmissionAdapter(object : EmissionPickerListener {
            override fun selectEmission(emission: Emission) {
                emissions = emission.value
            }
        })

        listEmission!!.setAdapter(emissionAdapter)

        when {
            // Only es, de and fr have emission lists. For those the box expands, and for any other
            // country it collapses. The comparisons ignore case, so "ES" from getCountryCode
            // matches ES.
            ES.equals(code, true) -> {
                emissionAdapter?.submitList(Emissions.es.toList())
                box.startAnimation(UtilsForView.expand(box))
            }
            DE.equals(code, true) -> {
                emissionAdapter?.submitList(Emissions.de.toList())
                box.startAnimation(UtilsForView.expand(box))
            }
            FR.equals(code, true) -> {
                emissionAdapter?.submitList(Emissions.fr.toList())
                box.startAnimation(UtilsForView.expand(box))
            }
            else -> {
                box.startAnimation(UtilsForView.collapse(box))
            }
        }
        // Clears any selection state first, so emiValue is the only value marked when one is
        // passed.
        emissionAdapter?.clearState()

        // Used when loading a stored vehicle: the stored value is both checked in the list and
        // kept as the value to submit.
        emiValue?.let {
            emissionAdapter?.check(it)
            emissions = it
        }
    }

    private fun submit() {
        Utils.hideKeybaord(this@CreateVehicleScreen)
        val vehicle = VehicleUpdateRequest()
        // No cropped photo means an empty photo string is sent rather than leaving the field
        // unset.
        path?.let {
            vehicle.setPhoto(Utils.convertToBase64(it))
        }?: run {
            vehicle.setPhoto("")
        }

        // Country is checked first. Without one, the user sees the country error and nothing else
        // is validated.
        country?.let {
            vehicle.setCountry(it)
        }?: run {
            Snackbar.make(mainContainer!!, R.string.add_vehicle_country_field_error, Snackbar.LENGTH_LONG).show()
            return
        }

        // Any exception from Validator.check on the brand text is shown as the brand error, and
        // submission stops.
        try {
            val brand = Validator.check(binding.acTxtBrand.text.toString())
            vehicle.setBrandModel(brand)
        } catch (e: Throwable) {
            Snackbar.make(mainContainer!!, R.string.add_vehicle_brand_field_error, Snackbar.LENGTH_LONG).show()
            return
        }

        // Both plate fields are checked, then Validator.matches compares them. A MismatchException
        // jumps to the catch below and shows the matching-plates message.
        try {
            val plate = Validator.check(binding.inputPlate.text.toString())
            val plateRepeat = Validator.check(binding.inputRepeatPlate.text.toString())
            val confirmedPlate = Validator.matches(plate, plateRepeat)
            vehicle.setPlate(confirmedPlate)

            // For Spain, a true result from Validator.checkSpainPlate opens a confirmation dialog,
            // and finishSubmit runs only on Yes. A false result submits directly. Plates for other
            // countries skip this check.
            if(ES.equals(country, true)) {
                // Si es es, verificar el formato de la matrícula
                if(Validator.checkSpainPlate(plate)) {
                    // Show confirmation dialog
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(getString(R.string.plate_ok_title)) // Title from resources
                        .setMessage(String.format(getString(R.string.plate_ok_message), plate)) // Message with formatted plate
                        .setPositiveButton(getString(R.string.plateVeriFyYes)) { dl, _ ->
                            dl.dismiss()
                            // User confirmed the plate format
                            finishSubmit(vehicle)
                        }
                        .setNegativeButton(getString(R.string.plateVeriFyNO)) { dl, _ ->
                            dl.dismiss()
                            // User wants to re-enter the plate
                            // No further action needed, let them modify the input
                        }
                        .show()

                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                        setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))

                    }
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                        setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))

                    }

                } else {
                    finishSubmit(vehicle)
                }
            } else {
                finishSubmit(vehicle)
            }

        } catch (e: Throwable) {
            // Each catch branch returns, so after a plate error no request is sent.
            if (e is MismatchException) {
                Snackbar.make(mainContainer!!, R.string.message_matching_plates, Snackbar.LENGTH_LONG).show()
                return
            }
            // This exception ends submission without a Snackbar and leaves the inputs as they are.
            if (e is BadSpainPlateException) {
                // user entered invalid plate
                // do nothing is just needed to let them reinserte te plate
                return
            } else {
                // Any other exception from the plate checks gets the generic plate error.
                Snackbar.make(mainContainer!!, R.string.add_vehicle_plate_field_error, Snackbar.LENGTH_LONG).show()
                return
            }

        }
    }

    /**
     * Runs after the photo, country, brand and plate have been set on the request. It adds the
     * type, id, emission, usage data and sector, then sends the request.
     */
    private fun finishSubmit(vehicle: VehicleUpdateRequest){
        try {
            val arrayTypes = resources.getStringArray(R.array.vehicle_types)
            val selectedType = binding.spinnerType.text.toString()
            // The type is sent as its position in the vehicle_types array. A field whose text is
            // not in the array gives -1, and that is what Validator.check receives.
            val selectedTypeIndex = arrayTypes.indexOf(selectedType)

            // Any exception from Validator.check on the index is shown as the type error, and
            // submission stops.
            val type = Validator.check(selectedTypeIndex)
            vehicle.setType(type)
        } catch (e: Throwable) {
            Snackbar.make(mainContainer!!, R.string.add_vehicle_type_field_error, Snackbar.LENGTH_LONG).show()
            return
        }

        // vehicleId is null for a new vehicle. The same value decides below whether create or
        // update is called.
        vehicle.setId(vehicleId)

        // An emission is required only for es, de and fr, the countries whose lists
        // doEmissionAdapter shows. For any other country, no emission is set on the request.
        if(ES.equals(vehicle.country, true) || DE.equals(vehicle.country, true) || FR.equals(vehicle.country, true)) {
            emissions?.let {
                vehicle.setEmission(it)
            }?: run{
                Snackbar.make(mainContainer!!, R.string.message_missing_emission, Snackbar.LENGTH_LONG).show()
                return
            }
        }

        val arraySector = resources.getStringArray(R.array.vehicle_sector)
        val selectedSector = binding.spinnerSector.text.toString()
        // The sector is also sent as an array index, -1 when the field is empty or unmatched. An
        // EmptyException from setData is shown as the empty-sector error.
        val selectedSectorIndex = arraySector.indexOf(selectedSector)

        try {
            vehicle.setData(pmr, usage, selectedSectorIndex)
        } catch (e: EmptyException) {
            Snackbar.make(mainContainer!!, R.string.error_empty_sector, Snackbar.LENGTH_LONG).show()

            return
        }

        // Hides the add item while the request is running. onFinished shows it again.
        menu?.findItem(R.id.add_vehicle)?.setVisible(false)
        val api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
        // For an existing vehicle, the result goes to vehicleUpdated through `update`. A new one
        // goes through `create` to vehicleCreated.
        if (vehicleId != null) {
            val request = api.update(vehicle)
            update.performAction(request)
        } else {
            val request = api.create(vehicle)
            create.performAction(request)
        }

    }

    /**
     * Both usage buttons get a listener from this method. Each listener picks its branch from the
     * clicked view's id, so the buttons stay mutually exclusive.
     */
    private fun toggleStateChange(bt1: Button, bt2: Button): View.OnClickListener {

        // -> Design
        val box = findViewById<ViewGroup>(R.id.boxProfessionalOptions)

        return View.OnClickListener { v: View ->
            when (v.id) {
                // The first option sets usage 0 and expands the professional-options box.
                R.id.buttonOption01 -> {
                    this.usage = 0
                    bt1.isSelected = true
                    bt2.isSelected = false

                    // iniciamos la animacion de la caja
                    box.startAnimation(UtilsForView.expand(box))
                }

                // The second option sets usage 1 and collapses that box again.
                R.id.buttonOption02 -> {
                    this.usage = 1
                    bt1.isSelected = false
                    bt2.isSelected = true

                    // iniciamos la animacion de la caja
                    box.startAnimation(UtilsForView.collapse(box))
                }
            }
        }
    }



    /**
     * Checking the reduced-mobility switch collapses the usage-type box, and unchecking it expands
     * the box again. The flag is kept in `pmr` for setData.
     */
    private fun onPMRChange(): CompoundButton.OnCheckedChangeListener {

        // -> Design
        val box = findViewById<ViewGroup>(R.id.boxUsageType)

        return CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            pmr = isChecked
            if (isChecked) {
                box.startAnimation(UtilsForView.collapse(box))
            } else {
                box.startAnimation(UtilsForView.expand(box))
            }
        }
    }


    /**
     * Crops into a new temp file in the cache directory named "cropped…" + ".jpg". The output is
     * JPEG at quality 65, fixed at 16:9 and at most 1280×720. uCrop returns the result with
     * UCrop.REQUEST_CROP to onActivityResult.
     */
    private fun startCropActivity(originalUri: Uri) {
        try {

            val photoFile = File.createTempFile("cropped", PHOTO_EXTENSION, cacheDir)

            val options = UCrop.Options()
            options.setToolbarTitle(getString(R.string.crop))
            options.setToolbarColor(ContextCompat.getColor(this, R.color.white))
            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.dark))
            options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.accent))
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setCompressionQuality(65)

            UCrop.of(originalUri, Uri.fromFile(photoFile))
                .withOptions(options)
                .withMaxResultSize(1280, 720)
                .withAspectRatio(16f, 9f)
                .start(this)

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun requestCameraPermission() {
        // With CAMERA granted the chooser opens at once. Otherwise a rationale dialog is shown
        // first when Android asks for one, and the permission request follows only after OK is
        // pressed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCameraOrGallery()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.camera_permission_explanation_title))
                builder.setMessage(getString(R.string.camera_permission_explanation))
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                }
                builder.show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
    }

    /**
     * The request code is checked against REQUEST_CAMERA_PERMISSION. A grant opens the chooser.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraOrGallery()
            } else {
                // A denial with no rationale to show is treated as "never ask again". In that
                // case, a dialog offers to open this app's system settings page. A plain denial
                // shows a toast instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) { // never ask again
                    val dialog = AlertDialog.Builder(this)
                        .setMessage(getString(R.string.camera_permission_settings))
                        .setPositiveButton(getString(R.string.camera_permission_settings_ok_button)) { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(Uri.fromParts("package", packageName, null))
                            startActivity(intent)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()

                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                        setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))
                    }
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                        setTextColor(ContextCompat.getColor(this@CreateVehicleScreen, R.color.accent))
                    }


                } else {
                    Toast.makeText(this, getString(R.string.camera_permission), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Creates the target file before the chooser opens, so photoPath is already set and saved if
     * the camera app replaces this activity. If creating the file fails, nothing opens.
     */
    private fun openCameraOrGallery() {
        val mediaCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val mediaGallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)


        try {
            val data = Utils.createPhotoData(this@CreateVehicleScreen)
            this.photoFile = data.file
            photoPath = data.path

        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // The camera writes the full-size image to a content Uri for photoFile, which
        // Utils.provideURI builds. That is why the camera result may come back without data.
        mediaCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoFile?.let { Utils.provideURI(applicationContext, it) })
        mediaCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // open options
        val intent = Intent.createChooser(mediaGallery, resources.getString(R.string.picture_chooser))
        val extra = arrayOf(mediaCamera)
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extra)
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE_OR_GALLERY)
    }

    /**
     * It receives this activity, which implements ActionCallback.CustomLifecycle. Its result is
     * passed to vehicleLoaded.
     */
    private val load: ActionDefinition<VehicleRequest> =  NetworkAction(this){
        vehicleLoaded(it)
    }

    /**
     * Fills the form from a stored vehicle. The plate is copied into both inputs and the first
     * input is disabled, so an existing vehicle's plate passes the match check unchanged.
     */
    private fun vehicleLoaded(vehicle: VehicleRequest) {
        vehicle.photo?.let {
            Picasso.get().load(vehicle.photo).into(binding.imageVehicle)
            binding.imageVehicle.imageTintMode = null
            binding.textAdd.visibility = View.GONE
            binding.imgIconAdd.visibility = View.GONE
            binding.btnChangeImage.visibility = View.VISIBLE
        }


        binding.acTxtBrand.setText(vehicle.brandModel)
        binding.inputPlate.setText(vehicle.plate)
        binding.inputRepeatPlate.setText(vehicle.plate)
        binding.inputPlate.setEnabled(false)
        findViewById<View>(R.id.plateConfirmation).setVisibility(View.INVISIBLE)
        // The country input is hidden for an existing vehicle, so its country can only come from
        // the loaded data.
        binding.inputCountry.setVisibility(View.GONE)

        if (vehicle.type != null) {
            val arrayTypes = resources.getStringArray(R.array.vehicle_types)
            var selectedIndex = 0
            for (i in arrayTypes) {
                if (i == binding.spinnerType.text.toString()) {
                    break
                }
                selectedIndex++

            }
            // vehicle.type is used as an index into vehicle_types, the same array whose index
            // finishSubmit sends.
            val sType: String = resources.getStringArray(R.array.vehicle_types)[vehicle.type!!]
            val typeText = sType.let { Editable.Factory.getInstance().newEditable(it) }
            binding.spinnerType.setText(typeText)
        }

        if (vehicle.sector != null) {
            // Sector is turned back into text the same way, from vehicle_sector by index.
            val sSector: String = resources.getStringArray(R.array.vehicle_sector)[vehicle.sector!!]
            val sectorText = sSector.let { Editable.Factory.getInstance().newEditable(it) }
            binding.spinnerSector.setText(sectorText)
        }

        // A reduced-mobility vehicle only checks the switch, which collapses the usage box.
        // Otherwise the stored usage 0 or 1 clicks the matching button, so its listener updates
        // `usage` and the box as well.
        if (vehicle.pmr) {
            binding.switchPMR.setChecked(true)
        } else {
            vehicle.usage?.let {
                if (it == 0) {
                    binding.buttonOption01.performClick()
                } else if (it == 1) {
                    binding.buttonOption02.performClick()
                }
            }
        }

        this.country = vehicle.country
        // displayCountry gives the name of the country code in the device language. The text stays
        // empty if the vehicle has no country.
        val countryName = if (country != null) Locale("", country).displayCountry else null
        val countryText: Editable? = countryName?.let { Editable.Factory.getInstance().newEditable(it) }
        val map: Map<String, Int?> = ListPlates.plates
        binding.spinnerCountry.setText(countryText)

        // Recuperar el ID del drawable usando el código de país
        val drawableId = map[this.country!!.uppercase(Locale.getDefault())]

        // Unlike modifyPlateCountry, a country without a plate drawable hides both icons instead
        // of only clearing them.
        if (drawableId != null) {
            // Redondear la imagen
            val rounding = UtilsForDimensions.convertToPx(4f)

            Glide.with(applicationContext)
                .load(drawableId)
                .transform( RoundedCornersLeftTransformation(rounding)) // Para redondear la imagen
                .into(binding.iconPlate)

            Glide.with(applicationContext)
                .load(drawableId)
                .transform( RoundedCornersLeftTransformation(rounding)) // Para redondear la imagen
                .into(binding.iconRepeatPlate)

        } else {
            binding.iconPlate.setImageResource(0)
            binding.iconRepeatPlate.setImageResource(0)
            binding.iconPlate.visibility = View.GONE
            binding.iconRepeatPlate.visibility = View.GONE

        }

        val box = findViewById<ViewGroup>(R.id.boxEmissions)
        // Rebuilds the emission list for the stored country and preselects the stored value. When
        // the vehicle has an emission, `emissions` is also set again.
        doEmissionAdapter(box, vehicle.emission, vehicle.country)

    }

    private val update: ActionDefinition<VehicleRequest> = NetworkAction(this){
        vehicleUpdated(it)
    }

    /**
     * The returned vehicle is saved with manager.item. While registering, the screen stays open
     * after the toast; otherwise it closes.
     */
    private fun vehicleUpdated(vehicle: VehicleRequest) {
        val manager = VehicleManager.get(applicationContext)
        manager.item(vehicle)
        Toast.makeText(this, R.string.message_vehicle_updated, Toast.LENGTH_LONG).show()
        if (!registering) {
            shouldUpdate = true
            finish()
        }
    }
    private val create: ActionDefinition<VehicleRequest> = NetworkAction(this){
        vehicleCreated(it)
    }

    /**
     * A new vehicle takes over from the currently selected one. That vehicle has primary cleared
     * and is saved back before the new one is stored.
     */
    private fun vehicleCreated(vehicle: VehicleRequest) {
        val manager = VehicleManager.get(applicationContext)
        val selected = manager.selected()
        if (selected != null) {
            selected.primary = false
            manager.item(selected)
        }
        manager.item(vehicle)
        Toast.makeText(this, R.string.message_vehicle_created, Toast.LENGTH_LONG).show()
        // Outside registration the screen just closes. During registration it first opens
        // MainActivity, so the user moves on to the main screen.
        if (!registering) {
            shouldUpdate = true
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
    /**
     * Called by the network actions while a request runs. The progress overlay stays visible until
     * onFinished.
     */
    override fun onStarted() {
        progress!!.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the add item again, which finishSubmit hid before sending.
     */
    override fun onFinished() {
        progress!!.setVisibility(View.GONE)
        menu?.findItem(R.id.add_vehicle)?.setVisible(true)
    }

    /**
     * The exception's message is shown as a long Snackbar, and the form keeps its input so the
     * user can try again.
     */
    override fun onFailure(throwable: Throwable) {
        val error = throwable as ResponseException
        Snackbar.make(binding.mainContainer, error.message.toString(), Snackbar.LENGTH_LONG).show()
    }

    /**
     * "ES" is the fallback when UtilsForCountries has no default country, so a country is always
     * set when the screen opens.
     */
    private fun getCountryCode(): String? {
        val country = UtilsForCountries.getDefaultCountry(this)
        return if (country != null) {
            country.code
        } else {
            "ES"
        }

    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE_OR_GALLERY = 32
        /**
         * Chosen once when the companion object loads, from 0 to 99. It stays the same for the
         * life of the process and is compared in onRequestPermissionsResult.
         */
        private val REQUEST_CAMERA_PERMISSION = (Random.Default.nextInt(100))
        private const val PHOTO_EXTENSION = ".jpg"
        private const val ES = "es"
        private const val DE = "de"
        private const val FR = "fr"
        /**
         * Maximum plate length used by the LengthFilter on both plate inputs.
         */
        private const val MAX_PLATE = 10
        /**
         * These four keys are the intent extras read in onCreate.
         */
        const val KEY_VEHICLE_ID = "vehicle_id"
        const val KEY_REGISTER = "register"
        const val KEY_TITLE = "title"
        const val KEY_BUTTON = "button"
    }
}
