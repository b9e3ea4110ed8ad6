/*
 * Shows the user's uploaded images in a two-column grid, loading them through UploadsViewModel
 * when the view is created and again on swipe-to-refresh. The view model's imagesLoadingState
 * LiveData feeds the adapter: only Success changes the grid, Error is logged, and Loading and
 * NoData do nothing. Tapping an item navigates with its id and position, while delete opens a
 * confirmation dialog before the view model deletes. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.valbenor.photoflow.ui.favorites.uploads

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.UploadItem
import com.valbenor.photoflow.data.remote.dtos.Uploads
import com.valbenor.photoflow.databinding.FragmentUploadsBinding
import com.valbenor.photoflow.ui.adapters.UploadsAdapter
import com.valbenor.photoflow.utils.ImageLoadingState

class UploadsFragment : Fragment(), UploadsAdapter.OnItemClickListener, UploadsAdapter.OnItemDeleteListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Nullable so the view's binding can be dropped when the view is destroyed while the fragment
     * itself stays alive.
     */
    private var _bind: FragmentUploadsBinding? = null
    /**
     * Throws if read before onCreateView sets _bind or after onDestroyView clears it.
     */
    val bind get() = _bind!!
    private val viewModel by viewModels<UploadsViewModel>()
    /**
     * Assigned in onViewCreated before addObservers runs, because the Success branch reads it.
     */
    private lateinit var adapter: UploadsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentUploadsBinding.inflate(inflater)
        // Registering here is what makes a swipe call onRefresh.
        bind.swipeContainer.setOnRefreshListener(this)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty, and the fragment acts as both the click and the delete listener.
        adapter = UploadsAdapter(requireContext(), this, this, emptyList())
        val layoutManager = GridLayoutManager(requireContext(), 2)
        bind.rvCollection.adapter = adapter
        bind.rvCollection.layoutManager = layoutManager

        // The load is requested before observing, but LiveData hands the latest value to a new
        // active observer, so an early result is not lost.
        viewModel.loadUserUploads()
        addObservers()
    }

    private fun showDeleteConfirmationDialog(imageId: Int?, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle("Delete Item")
            .setMessage("Are you sure you want to delete this image?")
            .setPositiveButton("Yes") { dialog, which ->
                // The row goes once the delete succeeds and the uploads are loaded again.
                viewModel.deleteImage(imageId)
            }
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun addObservers() {
        // Using viewLifecycleOwner stops updates after onDestroyView, so bind is never read once
        // it has been cleared.
        viewModel.imagesLoadingState.observe(viewLifecycleOwner) { state ->
            val images = mutableListOf<UploadItem>()

            when (state) {
                is ImageLoadingState.Loading -> {
                }

                is ImageLoadingState.Success -> {
                    // Casts to Uploads, so any other data type in Success throws a
                    // ClassCastException.
                    for (image in state.data as Uploads) {
                        images.add(image)
                    }
                    adapter.addImages(images)
                    bind.swipeContainer.isRefreshing = false
                }

                is ImageLoadingState.NoData -> {
                }

                is ImageLoadingState.Error -> {
                    // Only logged, and the refresh spinner is not reset here.
                    Log.d("MyTagError", state.toString())
                }
            }
        }
    }

    override fun onClick(imageId: Int?, itemPosition: Int) {
        // A null imageId is stored as null under this key.
        val bundle = bundleOf("UploadedImageId" to imageId)
        bundle.putInt("ItemPosition", itemPosition)

        findNavController().navigate(
            R.id.action_favoritesFragment_to_collectionsHomeFragment2,
            bundle
        )
    }

    override fun onRefresh() {
        viewModel.loadUserUploads()
        // The spinner stops at once, before the new data arrives; the Success branch also clears
        // it.
        bind.swipeContainer.isRefreshing = false
    }

    /**
     * The menu's delete asks for confirmation first.
     */
    override fun onDelete(imageId: Int?, itemPosition: Int) {
        showDeleteConfirmationDialog(imageId, itemPosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading bind throws until onCreateView inflates a new view.
        _bind = null
    }

}
