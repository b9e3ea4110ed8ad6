/*
 * Shows image search results in a two-column grid and starts searches from input held in an
 * activity-scoped ImagesSharedViewModel. A non-empty query string starts a text search, and each
 * non-null selected image part starts a photo search. Both go through the view model, which
 * reports back via loadingState. The loadingState observer toggles the progress bar and list,
 * stores results on the view model and hands them to the adapter. Tapping an item opens the
 * collections screen with its collection id and position.
 */
package com.valbenor.photoflow.ui.search.ImagesFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.Search
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.SearchItem
import com.valbenor.photoflow.databinding.FragmentImagesBinding
import com.valbenor.photoflow.ui.adapters.ImagesFragmentAdapter
import com.valbenor.photoflow.ui.adapters.ImagesFragmentAdapter.Companion.addImages
import com.valbenor.photoflow.ui.adapters.OnItemClickListener
import com.valbenor.photoflow.utils.ImageLoadingState
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ImagesFragment : Fragment(), OnItemClickListener {

    /**
     * bind force-unwraps this, so reading bind while it is null throws a NullPointerException.
     */
    private var _bind: FragmentImagesBinding? = null
    private val bind get() = _bind!!

    /**
     * activityViewModels scopes this to the host activity, so other fragments of that activity
     * share the same query, image and results.
     */
    private val sharedViewModel: ImagesSharedViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ImagesFragmentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _bind = FragmentImagesBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.pbSearch.visibility = View.INVISIBLE
        // Starts empty; results are pushed in through addImages when loadingState reports Success.
        adapter = ImagesFragmentAdapter(this, listOf())
        bind.rvSearchImages.adapter = adapter
        bind.rvSearchImages.layoutManager = GridLayoutManager(requireContext(), 2)

        viewLifecycleOwner.lifecycleScope.launch {
            // Null or empty strings are ignored, so clearing the query starts no search.
            sharedViewModel.queryString.observe(viewLifecycleOwner) { queryString ->
                if (!queryString.isNullOrEmpty()) {
                    getPhotoInText(queryString)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends while the view lifecycle scope is active; null emissions are
            // skipped.
            sharedViewModel.selectedImageUriFlow.collect { image ->
                image?.let { getPhotoInPhoto(it) }
            }
        }


        // Holds the latest Success payload across observer calls; a NoData state empties it.
        var imageList: MutableList<SearchItem> = mutableListOf()
        sharedViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ImageLoadingState.Success -> {
                    bind.rvSearchImages.visibility = View.VISIBLE
                    bind.pbSearch.visibility = View.INVISIBLE
                    // The payload is cast to Search and then to ArrayList, so it must be an
                    // ArrayList of SearchItem or a ClassCastException is thrown.
                    imageList = state.data as Search
                    sharedViewModel.searchImages = imageList as ArrayList<SearchItem>
                    addImages(adapter, imageList)
                    bind.rvSearchImages.scrollToPosition(1)
                }
                is ImageLoadingState.Error -> {
                    Log.d("MyTag", state.msg)
                    bind.pbSearch.visibility = View.INVISIBLE
                    Toast.makeText(requireContext(), "Not found", Toast.LENGTH_SHORT).show()
                }
                is ImageLoadingState.Loading -> {
                    // While loading, the previous results are hidden rather than cleared.
                    bind.rvSearchImages.visibility = View.INVISIBLE
                    bind.pbSearch.visibility = View.VISIBLE
                }
                is ImageLoadingState.NoData -> {
                    imageList.clear()
                    bind.pbSearch.visibility = View.INVISIBLE
                }
            }


        }

    }

    private fun getPhotoInText(text: String){
        sharedViewModel.loadInText(text)
    }
    private fun getPhotoInPhoto(photo: MultipartBody.Part){
        sharedViewModel.loadInPhoto(photo)
    }

    /**
     * The collection id goes under "SearchId" and the tapped position under "ItemPosition" for the
     * destination to read.
     */
    override fun onClick(collectionId: Int, position: Int) {
        findNavController().navigate(
            R.id.collectionsHomeFragment
            , bundleOf(
                "SearchId" to collectionId
            ).apply {
                putInt("ItemPosition", position)
            })
    }

}
