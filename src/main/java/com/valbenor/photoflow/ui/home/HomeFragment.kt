/*
 * Shows the home feed as a vertical list of images that snaps one item at a time, and marks which
 * images are liked using a separately loaded list of liked image ids. The home view model supplies
 * the paging data and receives like, unlike and remove-from-collection calls from adapter
 * callbacks. The likes view model's loading state is observed to push liked ids into the adapter.
 * The binding exists only between onCreateView and onDestroyView, so all observers are tied to the
 * view lifecycle.
 */
package com.valbenor.photoflow.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.Likes
import com.valbenor.photoflow.databinding.FragmentHomeBinding
import com.valbenor.photoflow.ui.adapters.HomeAdapter
import com.valbenor.photoflow.ui.favorites.FavouritesFragmentViewModel
import com.valbenor.photoflow.ui.favorites.likes.LikesViewModel
import com.valbenor.photoflow.utils.ImageLoadingState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), HomeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private val viewModel by viewModels<HomeFragmentViewModel>()
    private val likesViewModel by viewModels<LikesViewModel>()
    private val favsViewModel by viewModels<FavouritesFragmentViewModel>()
    private var _bind: FragmentHomeBinding? = null
    /**
     * Throws if read after onDestroyView has set _bind to null.
     */
    private val binding get() = _bind!!

    lateinit var adapter: HomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Finishes the activity on back, then disables itself and re-dispatches the press so the
        // next handler gets it rather than this callback again. It is registered with
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        val backPress = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                Log.d("MyTag", "Fragment back pressed invoked")
                requireActivity().finish()
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPress)

        // After inflation, the host activity's bottom navigation bar and upload button are made
        // visible for this screen.
        _bind = FragmentHomeBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity).findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
        (activity as AppCompatActivity).findViewById<ImageView>(R.id.btnBottomUploadImage).visibility = View.VISIBLE

        binding.swipeHome.setOnRefreshListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Starts with empty lists; the paging data and liked ids arrive later through
        // addObservers.
        adapter = HomeAdapter(this@HomeFragment.requireContext() , listOf() , listOf() , this )

        val layoutManager = LinearLayoutManager(this@HomeFragment.requireContext() , LinearLayoutManager.VERTICAL  , false)
        binding.rvHome.layoutManager = layoutManager
        binding.rvHome.adapter = adapter

        binding.btnBackToolbar.isActivated = false
        binding.btnBackToolbar.visibility = View.INVISIBLE


        // Must run after the adapter is assigned, because both observers write to it.
        addObservers()

        // Starts the load whose result the imagesLoadingState observer turns into liked ids.
        likesViewModel.loadLikedImages()

        PagerSnapHelper().attachToRecyclerView(binding.rvHome)
    }

    private fun addObservers() {
        //load images in home screen

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one arrives, and the
            // coroutine stops with the view lifecycle.
            viewModel.loadImages().collectLatest {
                adapter.submitData(it)
            }
        }

        //observes to liked images
        likesViewModel.imagesLoadingState.observe(viewLifecycleOwner) {

            // Rebuilt on each emission, so the adapter gets the full current set of liked ids.
            val likedImageList = mutableListOf<Int>()

            when (it) {
                is ImageLoadingState.Error -> {
                    Log.d("MyTag", it.toString())
                }

                is ImageLoadingState.Loading -> {
                }

                is ImageLoadingState.NoData -> {

                }

                is ImageLoadingState.Success -> {
                    (it.data as Likes).forEach {
                        likedImageList.add(it.imageId)
                    }
                    // Only Success updates the adapter; Error is logged and Loading and NoData
                    // change nothing.
                    adapter.addLikedImages(likedImageList)
                }
            }
        }
    }



    /**
     * Divides by 1000 until the value is below 1000 or the suffix reaches 'B', then truncates. For
     * example, 1,530,000 becomes 1530 and then 1.53, giving "1M". 999 gives "999 " with a space
     * suffix, and 2e12 stays at "2000B".
     */
    fun formatWithSI(number: Double):String {
        val si = charArrayOf(' ', 'k', 'M', 'B')
        var power = 0
        var n = number


        while (n >= 1000 && power < si.size - 1){
            n /= 1000
            power++
        }

        return "${n.toInt()}${si[power]}"

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }

    //for homeAdapter interface listening of likes
    override fun onClick(imageId: Int?, isSelected: Boolean) {

        // Null ids are ignored; isSelected true likes the image and false unlikes it.
        imageId?.let {
            if (isSelected){
                viewModel.likeImage(imageId)
            }
            else{
                viewModel.unLikeImage(imageId)
            }
        }


    }

    override fun onFavoriteDeleteClick(imageId: Int?, collectionId: Int) {
        // A null image id is passed on as 0.
        viewModel.removeFavoriteImageFromCollection(imageId ?: 0 , collectionId)

    }

    /**
     * Pops this destination and navigates to it again, so a new instance reloads everything. The
     * spinner is then cleared by hand.
     */
    override fun onRefresh() {
        val nav = findNavController()
        nav.popBackStack()
        nav.navigate(R.id.homeFragment)
        binding.swipeHome.isRefreshing = false
    }


}
