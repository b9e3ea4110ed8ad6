/*
 * Hides the add button, attaches to the activity-scoped CatalogsViewModel and observes its
 * catalogItem. During view creation it then navigates straight to collectionsHomeFragment with
 * catalog id 1, popping collectionItemsFragment off the back stack. Item clicks from
 * CatalogItemAdapter navigate to the same destination with the clicked id.
 */
package com.valbenor.photoflow.ui.collectionitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.databinding.FragmentCollectionsBinding
import com.valbenor.photoflow.ui.adapters.CatalogItemAdapter
import com.valbenor.photoflow.ui.catalog.CatalogsViewModel

class CatalogItemsFragment : Fragment(), CatalogItemAdapter.OnItemClickListener {

    private var _binding: FragmentCollectionsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    val bind get() = _binding!!
    private var adapter: CatalogItemAdapter? = null
    var collectionId: Int = -1

    private var viewModel : CatalogsViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)

        bind.btnAddCollection.visibility = View.GONE

        // Scoped to the activity, so this fragment shares one CatalogsViewModel instance with the
        // other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(CatalogsViewModel::class.java)

        addObservers()

        collectionId = 1

        //Передаем id коллекции
        val bundle = bundleOf(
            "CatalogId" to 1
        )

        // Pops back through collectionItemsFragment inclusively, so pressing back from the home
        // screen does not return to that destination.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.collectionItemsFragment, true)
            .build()

        findNavController().navigate(R.id.collectionsHomeFragment, bundle, navOptions)

        return bind.root
    }

    private fun addObservers(){
        if (viewModel?.catalogItem !=null){
            viewModel!!.catalogItem.observe(viewLifecycleOwner){
                // Copies the images into a fresh ArrayList before handing them on; nothing is
                // shown while adapter is still null.
                val collections = ArrayList<Image>()
                collections.addAll(it.images)

                adapter?.addCollections(collections)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onClick(collectionId: Int?) {
        val bundle = bundleOf(
            "CatalogId" to collectionId
        )

        findNavController().navigate(R.id.collectionsHomeFragment, bundle)
    }
}
