/*
 * Base fragment that keeps one binding for its whole life and hands back the same root each time a
 * view is asked for. isCreated marks when that view exists.
 */
package com.valtelix.fruitreader.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    abstract val binding: VB
    abstract val viewModel: VM

    /**
     * True from view creation until the view is destroyed, and only while attached.
     */
    var isCreated = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view, so a root left in an earlier parent is taken out first.
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCreated = true
    }

    override fun onDestroyView() {
        // Cleared before super, so code that runs during teardown already sees the view as gone.
        isCreated = false
        super.onDestroyView()
    }
}
