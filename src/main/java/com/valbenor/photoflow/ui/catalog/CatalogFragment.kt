/*
 * Adds the two tabs each time the view is created and keeps one child fragment in frameLayout:
 * position 0 holds a MeFragment, any other position a DiscoveryFragment. The tab selection is
 * restored from whichever child survives, before the listener is attached.
 */
package com.valbenor.photoflow.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.valbenor.photoflow.R
import com.valbenor.photoflow.ui.catalog.discovery.DiscoveryFragment
import com.valbenor.photoflow.ui.catalog.me.MeFragment

/**
 * Two tabs of catalogs: the user's recommended ones (Me) and all of them (Discovery), each shown
 * in frameLayout.
 */
class CatalogFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_catalog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.me))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.discovery))

        // Coming back from a catalog, the tab shown before is still there.
        when (childFragmentManager.findFragmentById(R.id.frameLayout)) {
            // On first creation nothing is there yet; the first added tab is already selected, so
            // only the fragment is needed.
            null -> showTab(0)
            is DiscoveryFragment -> tabLayout.getTabAt(1)?.select()
        }
        // Added after the restore, so selecting tab 1 above does not replace the surviving child.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showTab(position: Int) {
        val fragment = if (position == 0) MeFragment() else DiscoveryFragment()
        // Each switch builds a fresh child and drops the previous one; reselecting the current tab
        // does nothing.
        childFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }
}
