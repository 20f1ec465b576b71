/*
 * Shows a bottom sheet that lists areas passed in through the fragment arguments and hands each
 * area tap to a listener found when the fragment attaches. onAttach resolves that listener.
 * onCreateView then reads the serialized list under the "AREA_BT" key, builds the adapter around
 * the listener and fills it. An inner decoration spaces the rows, and the close button dismisses
 * the sheet.
 */
package com.dalsavik.driver.ui.section.parking.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.DialogAreasBtBinding
import com.dalsavik.driver.model.api.AreasResponseFromBT
import com.dalsavik.driver.ui.section.parking.AreaBtAdapter
import com.dalsavik.driver.ui.section.parking.OnAreaClickedListener

class DialogAreasBt : BottomSheetDialogFragment() {

    private lateinit var binding: DialogAreasBtBinding
    /**
     * Set in onAttach, which runs before onCreateView, so the adapter built there can require it
     * to be non-null.
     */
    private var listener: OnAreaClickedListener? = null
    private var areasBtAdapter: AreaBtAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment wins over the host activity, so a sheet shown from a fragment reports
        // to that fragment even when the activity also implements the interface. If neither
        // implements it, attaching fails at once with ClassCastException.
        listener = if (parentFragment is OnAreaClickedListener) {
            parentFragment as OnAreaClickedListener
        } else if (context is OnAreaClickedListener) {
            context
        } else {
            throw ClassCastException("$context must implement OnAreaClickedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogThemeDarkBackground)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAreasBtBinding.inflate(inflater, container, false)
        val areas = arguments?.getSerializable("AREA_BT") as ArrayList<AreasResponseFromBT>
        val marginEnd = resources.getDimensionPixelSize(R.dimen.margin_end)

        binding.list.addItemDecoration(MarginItemDecoration(marginEnd))
        areasBtAdapter = AreaBtAdapter(
            requireContext(),
            listener ?: throw IllegalStateException("Listener not initialized")
        )

        binding.list.adapter = areasBtAdapter
        areasBtAdapter?.setAreas(areas)

        binding.closeButton.setOnClickListener {
            // Only closes while the fragment still has a view; the click arrives through that
            // view, so in practice it always does.
            view?.let {
                close()
            }
        }
        return binding.root
    }

    private fun close() {
        dismiss()
    }

    /**
     * Gives every row a bottom gap of spaceSize pixels and adds a top gap to the first row only,
     * so neighbouring rows are separated by one gap rather than two. With 16 px, row 0 gets 16
     * above and 16 below, and each later row gets 16 below.
     */
    inner class MarginItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spaceSize
            }
            outRect.bottom = spaceSize
        }
    }
}
