/*
 * Supplies ViewPager2 pages from a list of fragment classes, one page per class in list order.
 * createFragment builds a fresh instance whenever the pager asks for a position.
 */
package com.valbenor.photoflow.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valbenor.photoflow.ui.collectionshome.CollectionsHomeFragment

import kotlin.reflect.KClass

class ViewStateAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val fragments: List<KClass<out Fragment>>): FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {

            // CollectionsHomeFragment is created with its start arguments, other pages by reflection
            return when {
                // This is true when the listed class is CollectionsHomeFragment or one of its
                // supertypes.
                fragments[position].java.isAssignableFrom(CollectionsHomeFragment::class.java) -> {
                    val hashMap = bundleOf("LikedImageId" to 1)
                    CollectionsHomeFragment().also {
                        it.arguments = hashMap
                    }
                }
                else -> {
                    // newInstance needs a public no-argument constructor; without one it throws
                    // and the page cannot be created.
                    fragments[position].java.newInstance()
                }
            }

    }
}
