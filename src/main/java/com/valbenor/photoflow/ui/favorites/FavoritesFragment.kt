/*
 * Hosts a pager whose adapter holds three fragment classes, and a TabLayoutMediator that labels
 * each tab from titles at the same index, so the two lists must stay in the same order. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.valbenor.photoflow.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.valbenor.photoflow.databinding.FragmentFavoritesBinding
import com.valbenor.photoflow.ui.adapters.ViewStateAdapter
import com.valbenor.photoflow.ui.favorites.collections.CollectionsFragment
import com.valbenor.photoflow.ui.favorites.likes.LikesFragment
import com.valbenor.photoflow.ui.favorites.uploads.UploadsFragment

/**
 * Pages of the user's uploads, collections and likes. The argument InitialFragmentPosition picks
 * the first page shown; 0, the uploads, is what an upload opens.
 */
class FavoritesFragment : Fragment() {

    private var _bind: FragmentFavoritesBinding? = null
    /**
     * Reading bind outside that span throws NullPointerException.
     */
    private val bind get() = _bind!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentFavoritesBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = listOf("Uploads", "Collections", "Likes")
        // The pager's pages follow the view's lifecycle, not the fragment's.
        bind.vpFavourites.adapter = ViewStateAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle,
            listOf(UploadsFragment::class, CollectionsFragment::class, LikesFragment::class)
        )
        TabLayoutMediator(bind.tbFavourites, bind.vpFavourites) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Jumps without animation; missing arguments and a missing key both give 0.
        bind.vpFavourites.setCurrentItem(arguments?.getInt("InitialFragmentPosition", 0) ?: 0, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to drop the view
        // references.
        _bind = null
    }
}
