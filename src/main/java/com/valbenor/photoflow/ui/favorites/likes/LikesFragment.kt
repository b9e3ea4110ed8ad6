/*
 * Shows the current user's liked images in a two-column grid and opens another screen when one is
 * tapped. The view binding exists only between onCreateView and onDestroyView, while the view
 * model is shared at activity scope and outlives the view. On each view creation the grid gets an
 * empty adapter, an observer is attached to the view model's loading state, and a fetch of 100
 * items starts. A successful result is copied into a new list that is stored on the view model and
 * also handed to the adapter.
 */
package com.valbenor.photoflow.ui.favorites.likes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.data.remote.dtos.Likes
import com.valbenor.photoflow.databinding.FragmentLikesBinding
import com.valbenor.photoflow.ui.adapters.LikesAdapter
import com.valbenor.photoflow.utils.ImageLoadingState

class LikesFragment : Fragment(), LikesAdapter.OnItemClickListener {
    private var _bind: FragmentLikesBinding? = null
    /**
     * Throws if read before onCreateView or after _bind is cleared in onDestroyView.
     */
    val bind get() = _bind!!
    /**
     * Scoped to the host activity, so fragments of the same activity share this instance, and its
     * last posted state survives recreation of this view.
     */
    private val viewModel: LikesViewModel by activityViewModels()

    private lateinit var adapter: LikesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _bind = FragmentLikesBinding.inflate(inflater, container, false)
        return bind.root
    }


    /**
    Initialize adapter for RecyclerView with GridLayoutManager
    Add observers on viewModel Live Data fields
    Call method for requesting images from Photo Flow API
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no items; images arrive only through addImages when a Success state is
        // observed.
        adapter = LikesAdapter(this, listOf())
        val layoutManager = GridLayoutManager(requireContext(), 2)

        bind.rvCollection.adapter = adapter
        bind.rvCollection.layoutManager = layoutManager

        addObservers()

        // Called after addObservers so the observer for this view is already in place; a recreated
        // view also receives the state the LiveData already holds as soon as it starts observing.
        viewModel.loadLikedImages(100)
    }

    private fun addObservers() {
        // Tied to viewLifecycleOwner so the observer is removed along with the view, in step with
        // the binding being cleared.
        viewModel.imagesLoadingState.observe(viewLifecycleOwner) { state ->
            val listOfImages = arrayListOf<LikeItem>()
            when (state) {
                is ImageLoadingState.Error -> {
                    Log.d("MyTagError", state.toString())
                }
                is ImageLoadingState.Loading -> {
                }
                is ImageLoadingState.Success -> {
                    // The Likes result is iterated item by item into a list built fresh for each
                    // emitted state.
                    for(i in state.data as Likes){
                        listOfImages.add(i)
                    }
                    // store the list of images in the view model
                    viewModel.likeImages = listOfImages
                    // The same list instance is held by both the view model and the adapter.
                    adapter.addImages(listOfImages)
                }
                is ImageLoadingState.NoData -> {
                }

            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }

    override fun onClick(imageId: Int?, itemPosition: Int) {
        //  Pass data to CollectionsHome fragment
        val args = bundleOf("LikedImageId" to imageId)
        args.putInt("ItemPosition", itemPosition)

        findNavController().navigate(
            R.id.action_favoritesFragment_to_collectionsHomeFragment2,
            args
        )

    }
}
