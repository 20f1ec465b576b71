/*
 * Screen that only inflates the FragmentAreasMapBinding layout and shows its root, with no
 * behaviour of its own beyond naming itself to the base class.
 */
package com.dalsavik.driver.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavik.driver.databinding.FragmentAreasMapBinding
import com.dalsavik.driver.ui.base.BaseFragmentWhite

class EmptyFragment : BaseFragmentWhite() {

    private lateinit var binding: FragmentAreasMapBinding

    override fun screenName(): String {
        return "EmptyFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentAreasMapBinding.inflate(inflater, container, false)
        return binding.root
    }
}
