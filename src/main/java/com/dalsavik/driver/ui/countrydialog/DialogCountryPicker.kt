/*
 * Shows a fixed-size dialog holding a searchable country list, and sends a tapped country to
 * countryListener. Each search text change replaces the adapter's list. The listener must be set,
 * for example through setListener, before onCreateView runs, because the adapter copies it only
 * once there.
 */
package com.dalsavik.driver.ui.countrydialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.DialogCountryPickerBinding
import com.dalsavik.driver.extensions.afterTextChanged
import com.dalsavik.driver.utils.UtilsForCountries

class DialogCountryPicker : DialogFragment() {

    private lateinit var binding: DialogCountryPickerBinding

    lateinit var adapter: CountryPickerAdapter

    var countryListener: CountryPickerListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val width = resources.getDimensionPixelSize(R.dimen.cp_dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.cp_dialog_height)
        // Sizes the window from dimension resources; the assertions throw if the fragment has no
        // dialog or window at this point.
        dialog!!.window!!.setLayout(width, height)
        binding = DialogCountryPickerBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        // Takes the listener value current at this moment; setting countryListener later does not
        // reach this adapter.
        adapter = CountryPickerAdapter(countryListener)
        binding.listCountries.adapter = adapter
        adapter.submitList(UtilsForCountries.getAllCountries())
        binding.search.afterTextChanged {
            // Empties the list first. An empty query then restores all countries, and any other
            // text shows the result of getSearchCountries.
            adapter.clear()
            if (it.isEmpty()) {
                adapter.submitList(UtilsForCountries.getAllCountries())
            } else {
                adapter.submitList(UtilsForCountries.getSearchCountries(it))
            }
        }

        binding.btnClose.setOnClickListener { dialog?.dismiss() }

        return binding.root
    }

    fun setListener(listener: CountryPickerListener) {
        countryListener = listener
    }
}
