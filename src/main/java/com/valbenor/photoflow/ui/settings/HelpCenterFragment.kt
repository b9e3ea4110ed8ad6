/*
 * Inflates a static layout and returns its root; the binding is not kept, so no view is referenced
 * after creation and nothing is wired up.
 */
package com.valbenor.photoflow.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valbenor.photoflow.databinding.FragmentHelpCenterBinding

/**
 * The help centre that About Us opens: a page of text.
 */
class HelpCenterFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHelpCenterBinding.inflate(inflater, container, false).root
}
