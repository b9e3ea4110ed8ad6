/*
 * Shows the items of one user collection in a two-column grid. The collection id arrives as a
 * fragment argument, and the fragment-scoped FavouritesFragmentViewModel loads all collections. On
 * a Success state the observer picks the collection whose id matches and hands it to
 * CollectionItemAdapter. Tapping an item navigates to collectionsHomeFragment with the collection
 * id and the tapped position.
 */
package com.valbenor.photoflow.ui.collectionitems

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
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.UserCollection
import com.valbenor.photoflow.databinding.FragmentCollectionsBinding
import com.valbenor.photoflow.ui.adapters.CollectionItemAdapter
import com.valbenor.photoflow.ui.dialogfragments.AddCollectionDialog
import com.valbenor.photoflow.ui.favorites.FavouritesFragmentViewModel
import com.valbenor.photoflow.utils.ImageLoadingState

class CollectionItemsFragment : Fragment(), CollectionItemAdapter.OnItemClickListener {
    private var _binding: FragmentCollectionsBinding? = null
    val bind get() = _binding!!
    private var adapter: CollectionItemAdapter? = null

    private val viewModel by viewModels<FavouritesFragmentViewModel>()

    var collectionId: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)

        bind.btnAddCollection.visibility = View.GONE

        //получаем id коллекции
        val bundle = arguments
        // Read from the "CollectionId1" key. A missing bundle or key leaves -1, and with -1 the
        // observer never fills the adapter.
        collectionId = bundle?.getInt("CollectionId1", -1)?:-1


        bind.btnBackCollectionItemToolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_left))

        // The toolbar's navigation click goes through the activity's back dispatcher, so any
        // registered back callbacks run just as for a system back press.
        bind.btnBackCollectionItemToolbar.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before adapter is assigned. LiveData only delivers once the view lifecycle is
        // started, which happens after onViewCreated returns, so adapter is already set when the
        // first callback arrives.
        addObservers()

        adapter = CollectionItemAdapter(this)

        val gridLayoutManager = GridLayoutManager(this.requireContext(), 2)

        bind.rvCollection.layoutManager = gridLayoutManager

        bind.rvCollection.adapter = adapter

        viewModel.loadCollections()

        // The button was set to GONE in onCreateView, so this listener only fires if something
        // makes the button visible again.
        bind.btnAddCollection.setOnClickListener {
            val addCollection = AddCollectionDialog(false, collectionId){

            }

            addCollection.show(childFragmentManager, "tag")
            // Runs the dialog transaction at once rather than on a later main-thread pass.
            childFragmentManager.executePendingTransactions()
        }
    }

    private fun addObservers(){
        viewModel.loadingState.observe(viewLifecycleOwner){
            when (it){
                is ImageLoadingState.NoData -> {}
                is ImageLoadingState.Loading -> {}
                is ImageLoadingState.Error -> {
                    Log.d("MyTagErr", it.toString())
                }
                is ImageLoadingState.Success -> {
                    if (collectionId != -1) {
                        // Casts the Success payload to UserCollection and takes the first entry
                        // whose id equals collectionId; if nothing matches, nothing is added.
                        val collect = (it.data as UserCollection).find { item -> item.id == collectionId }

                        if (collect != null) {
                            adapter?.addCollections(collect)
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Passes the collection id under "CollectionId" and the tapped position under "ItemPosition";
     * a null id is stored in the bundle as null.
     */
    override fun onClick(collectionId: Int?, itemPosition: Int) {
        val bundle = bundleOf(
            "CollectionId" to collectionId
        )

        bundle.putInt("ItemPosition", itemPosition)

        findNavController().navigate(R.id.collectionsHomeFragment, bundle)
    }
}
