/*
 * Bottom sheet that lists the user's collections so the image whose id came in the "key" argument
 * can be added to one. onViewCreated starts loading collections, attaches an adapter that starts
 * empty, and then observes the loading state. Each Success value is cast to UserCollection and
 * appended to the adapter. Clicking a collection marks the activity's favourites button as
 * selected, asks the view model to add the image, and closes the sheet.
 */
package com.valbenor.photoflow.ui.bottomsheets

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.UserCollection
import com.valbenor.photoflow.databinding.FragmentAddToCollectionBinding
import com.valbenor.photoflow.ui.adapters.AddToCollectionsAdapter
import com.valbenor.photoflow.ui.favorites.FavouritesFragmentViewModel
import com.valbenor.photoflow.utils.ImageLoadingState

class FragmentAddToCollection : BottomSheetDialogFragment(),
    AddToCollectionsAdapter.OnItemClickListener {

    private var _bind: FragmentAddToCollectionBinding? = null
    private lateinit var adapter: AddToCollectionsAdapter
    /**
     * -1 stands for "no image id passed".
     */
    private var imageId: Int = -1
    private val viewModel: FavouritesFragmentViewModel by viewModels()
    /**
     * Throws if used before onCreateView or after onDestroy clears _bind.
     */
    private val bind get() = _bind!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentAddToCollectionBinding.inflate(inflater, container, false)
        imageId = arguments?.getInt("key", -1) ?: -1
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadCollections()
        with(bind.rvAddToCollection1) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Inside with, adapter is the RecyclerView's property, so also copies the same
            // instance into the fragment's field for the observer.
            adapter = AddToCollectionsAdapter(
                this@FragmentAddToCollection,
                listOf()
            ).also { this@FragmentAddToCollection.adapter = it }
        }
        addObservers()
    }

    private fun addObservers() {
        viewModel.loadingState.observe(viewLifecycleOwner){ loadingState ->
            when(loadingState){
                is ImageLoadingState.NoData -> {}
                is ImageLoadingState.Loading -> {}
                is ImageLoadingState.Error -> {Log.d("MyTag",loadingState.toString())}
                is ImageLoadingState.Success<*> -> {
                    // Throws ClassCastException if a Success carries anything other than a
                    // UserCollection.
                    val data = loadingState.data as UserCollection
                    this.adapter.addCollection(data)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _bind = null
    }

    override fun onClick(collectionId: Int?) {

        // The button is looked up in the host activity's layout, not in this sheet's.
        requireActivity().findViewById<ImageView>(R.id.btnAddImgToFavourites).isSelected = true
        // A null collectionId is passed through unchanged.
        viewModel.addImageToCollection(imageId,collectionId)
        this.dismiss()
    }

}
