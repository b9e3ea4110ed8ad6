/*
 * Shows images one screen at a time in a vertical, page-snapping list, taken from one source: a
 * collection, a catalog, liked images, search results or the user's uploads. The source is picked
 * by whichever integer argument is not -1. onCreateView copies the arguments into fields.
 * onViewCreated builds an empty adapter, registers LiveData observers through addObservers and
 * then starts the loads. Each observer turns a loaded state into images for the adapter and
 * scrolls to the item position that was passed in. Like and remove clicks from the adapter are
 * forwarded to CollectionsHomeViewModel.
 */
package com.valbenor.photoflow.ui.collectionshome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.SearchItem
import com.valbenor.photoflow.databinding.FragmentHomeBinding
import com.valbenor.photoflow.ui.adapters.HomeCollectionAdapter
import com.valbenor.photoflow.ui.adapters.OnCollectionImageClickListener
import com.valbenor.photoflow.ui.catalog.CatalogsViewModel
import com.valbenor.photoflow.ui.favorites.likes.LikesViewModel
import com.valbenor.photoflow.ui.favorites.uploads.UploadsViewModel
import com.valbenor.photoflow.ui.search.ImagesFragment.ImagesSharedViewModel
import com.valbenor.photoflow.utils.ImageLoadingState

/**
 * Registers itself as the adapter's click listener and as the swipe layout's refresh listener, so
 * adapter callbacks and pull-to-refresh both arrive here.
 */
class CollectionsHomeFragment : Fragment(), OnCollectionImageClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only while a view exists, and cleared in onDestroyView; bind throws if it is read
     * outside that window.
     */
    private var _bind: FragmentHomeBinding? = null
    private val bind get() = _bind!!
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: HomeCollectionAdapter
    /**
     * Created only when a catalog id was passed, and scoped to the activity so it holds the
     * catalog data the activity already has.
     */
    private var catalogVM: CatalogsViewModel? = null
    private val collectionsHomeViewModel: CollectionsHomeViewModel by viewModels()
    /**
     * Likes, search and uploads models are activity-scoped, so data loaded on earlier screens of
     * the same activity is available here without another request.
     */
    private val likesViewModel: LikesViewModel by activityViewModels()
    private val searchViewModel: ImagesSharedViewModel by activityViewModels()
    private val uploadsViewModel: UploadsViewModel by activityViewModels()
    /**
     * -1 means "argument not given"; each of these ids decides whether the matching observer is
     * registered in addObservers.
     */
    private var collectionId = -1
    private var catalogId = -1
    private var likedImageId = -1
    private var searchId = -1
    private var uploadId = -1
    private var itemPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentHomeBinding.inflate(inflater, container, false)
        val bottomNavigationView =
            (activity as AppCompatActivity).findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.visibility = View.VISIBLE
        // A missing arguments bundle falls back to -1 through the elvis operator, the same as a
        // missing key.
        collectionId = arguments?.getInt("CollectionId", -1) ?: -1
        catalogId = arguments?.getInt("CatalogId", -1) ?: -1
        likedImageId = arguments?.getInt("LikedImageId", -1) ?: -1
        searchId = arguments?.getInt("SearchId", -1) ?: -1
        uploadId = arguments?.getInt("UploadedImageId", -1) ?: -1
        itemPosition = arguments?.getInt("ItemPosition", -1) ?: -1
        bind.btnBackToolbar.isActivated = true
        bind.btnBackToolbar.setVisibility(View.VISIBLE)
        bind.btnBackToolbar.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Pull-to-refresh goes to onRefresh, which only hides the spinner.
        bind.swipeHome.setOnRefreshListener(this)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises the view's elevation so it draws above sibling views in the same container.
        ViewCompat.setTranslationZ(view, 200F)

        // Must run before addObservers, which skips the catalog observer while catalogVM is null.
        if (catalogId != -1) {
            catalogVM = ViewModelProvider(requireActivity())[CatalogsViewModel::class.java]
        }

        // Starts with empty lists; images arrive later through addImages from the observers.
        adapter = HomeCollectionAdapter(requireContext(), listOf(), 0, listOf(), listOf(), this)
        layoutManager = LinearLayoutManager(requireContext())
        bind.rvHome.layoutManager = layoutManager

        bind.rvHome.adapter = adapter
        // Snapping makes each fling stop on exactly one item, like a pager.
        val pagerSnapHelper = PagerSnapHelper()
        addObservers()
        pagerSnapHelper.attachToRecyclerView(bind.rvHome)
        bind.rvHome.adapter = adapter
        // Only collections and uploads are requested here; liked, search and catalog observers
        // receive whatever value their shared LiveData already holds, since LiveData replays its
        // latest value to a new observer.
        arguments?.apply {
            if (getInt("CollectionId", -1) != -1) {
                collectionsHomeViewModel.loadCollections()
            }
            if (getInt("UploadedImageId", -1) != -1) {
                adapter.isCollectionAdapter = 1
                uploadsViewModel.loadUserUploads()
            }
        }
        // Liked images are requested for every source, so the general likes observer can mark
        // liked images whatever list is shown.
        likesViewModel.loadLikedImages(100)
    }

    /**
     * More than one branch can register if several ids were passed, and each branch then adds its
     * own images to the same adapter.
     */
    private fun addObservers() {
        if (collectionId != -1) {
            collectionsHomeViewModel.loadingState.observe(viewLifecycleOwner) { dataState ->
                val favoritedImageIds = ArrayList<Int>()
                val data = isDataStateSuccess(dataState)
                if (data != null) {
                    // Example: with collectionId 7 and loaded collections 3 and 7, only collection
                    // 7's images are shown; if no id matches, nothing is added.
                    val collectionItem = data.firstOrNull { it.id == collectionId }
                    if (collectionItem != null) {
                        collectionItem.images.forEach {
                            favoritedImageIds.add(it.id)
                        }

                        adapter.addFavoritedImages(favoritedImageIds)
                        adapter.addImages(collectionItem.images)
                        // Jumps to the item the previous screen passed as ItemPosition.
                        bind.rvHome.scrollToPosition(itemPosition)
                    }

                }
            }
        }

        if (likedImageId != -1) {
            likesViewModel.imagesLoadingState.observe(viewLifecycleOwner) { dataState ->
                val likeItems = ArrayList<LikeItem>()
                val likeImages = ArrayList<Image>()
                val likeImagesIds = ArrayList<Int>()
                val data = isDataStateSuccess(dataState)
                if (data != null) {
                    data.forEach {
                        likeImagesIds.add(it.imageId)
                        likeItems.add(it)
                        likeImages.add(it.image)
                    }
                    // Keeps the view model's list in step with what was just shown.
                    likesViewModel.likeImages = likeItems

                    adapter.addLikedImages(likeImagesIds)
                    adapter.addImages(likeImages)
                    bind.rvHome.scrollToPosition(itemPosition)
                }
            }
        }

        if (searchId != -1) {
            // Unlike the other branches, the last three steps run even when the state carries no
            // data, so searchImages is set to an empty list and addImages receives an empty list.
            searchViewModel.loadingState.observe(viewLifecycleOwner) { dataState ->
                val searchItems = ArrayList<SearchItem>()
                val searchImages = ArrayList<Image>()
                val data = isDataStateSuccess(dataState)
                if (data != null) {
                    data.forEach {
                        searchItems.add(it)
                        searchImages.add(it.image)
                    }
                }
                searchViewModel.searchImages = searchItems
                adapter.addImages(searchImages)
                bind.rvHome.scrollToPosition(itemPosition)
            }
        }

        if (uploadId != -1) {
            uploadsViewModel.imagesLoadingState.observe(viewLifecycleOwner) { dataState ->
                val images = ArrayList<Image>()
                val data = isDataStateSuccess(dataState)
                if (data != null) {
                    data.forEach {
                        images.add(it.image)
                    }
                    adapter.addImages(images)
                    bind.rvHome.scrollToPosition(itemPosition)
                }
            }
        }

        // Registered for every source; when likedImageId is set, this and the observer above both
        // react to the same LiveData.
        likesViewModel.imagesLoadingState.observe(viewLifecycleOwner) { dataState ->
            val likeImagesIds = ArrayList<Int>()
            val data = isDataStateSuccess(dataState)
            if (data != null) {
                data.forEach {
                    likeImagesIds.add(it.imageId)
                    adapter.addLikedImages(likeImagesIds)
                }
            }
        }

        if (catalogVM != null) {
            // Catalog images are added without scrolling to itemPosition.
            catalogVM!!.catalogItem.observe(viewLifecycleOwner) { catalogItem ->
                val allImages = ArrayList<Image>()
                allImages.addAll(catalogItem.images)
                Log.d("MyTagRobin", "${allImages}")
                adapter.addImages(allImages)
            }
        }
    }

    /**
     * Returns the payload for Success and also for Error, which is logged first; NoData and
     * Loading give null, which the observers treat as nothing to show.
     */
    private fun <T> isDataStateSuccess(data: ImageLoadingState<T>): T? {
        return when (data) {
            is ImageLoadingState.Error -> {
                Log.d("MyTag", data.toString())
                data.data
            }

            is ImageLoadingState.Success -> {
                data.data
            }

            is ImageLoadingState.NoData -> {
                null
            }

            is ImageLoadingState.Loading -> {
                null
            }
        }
    }

    /**
     * Divides by 1000 at most three times and keeps the whole part. Example: 1,500,000 becomes
     * 1500, then 1.5, so ix is 2 and the result is "1M". 999 gives "999 " with a trailing space,
     * and 5e12 stops at "5000B".
     */
    fun formatWithSI(number: Double): String {
        val power: Int = 3
        val k = 1000
        var n = number
        val cs = charArrayOf(' ', 'k', 'M', 'B')
        var ix = 0
        while (n >= k && ix < power) {
            n /= k
            ix++
        }
        return "${n.toInt()}${cs[ix]}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held; the ids are
        // read again from the arguments in onCreateView.
        _bind = null
        catalogId = -1
        collectionId = -1
        likedImageId = -1
        itemPosition = -1
    }

    /**
     * A null id is ignored; a selected state likes the image and an unselected one removes the
     * like.
     */
    override fun onLikeClick(imageId: Int?, isSelected: Boolean) {
        if (imageId != null) {
            if (isSelected) {
                collectionsHomeViewModel.likeImage(imageId)
            } else {
                collectionsHomeViewModel.unLikeImage(imageId)
            }
        }
    }

    override fun onFavoriteDeleteClick(imageId: Int?, collectionId: Int?) {
        // A null image id is sent as 0, while the collection id is passed on unchanged, null
        // included.
        collectionsHomeViewModel.removeImageFromCollection(imageId ?: 0, collectionId)
    }

    override fun onPause() {
        super.onPause()
        // Sets the slide animations the activity uses for its next transition.
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    override fun onRefresh() {
        // No data is reloaded; the refresh indicator is just switched off.
        bind.swipeHome.isRefreshing = false
    }
}
