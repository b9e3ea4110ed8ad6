/*
 * Shows a paged two-column grid of discovery catalogs and opens a catalog's items when one is
 * tapped. onViewCreated takes the activity-shared view model, attaches a DiscoveryCatalogsAdapter,
 * calls loadAllCatalogs and then collects loadDiscoveryCatalogs into the adapter. A tap stores the
 * item in that view model before navigating.
 */
package com.valbenor.photoflow.ui.catalog.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.databinding.FragmentCollectionsBinding
import com.valbenor.photoflow.ui.adapters.DiscoveryCatalogsAdapter
import com.valbenor.photoflow.ui.catalog.CatalogsViewModel
import com.valbenor.photoflow.ui.dialogfragments.AddCollectionDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DiscoveryFragment : Fragment(), DiscoveryCatalogsAdapter.OnItemClickListener {
    private var _bind : FragmentCollectionsBinding? = null
    /**
     * Non-null access to _bind, which throws when read before onCreateView or after onDestroyView.
     */
    val bind get() = _bind!!
    private var viewModel: CatalogsViewModel? = null
    private var adapter: DiscoveryCatalogsAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentCollectionsBinding.inflate(inflater, container, false)
        bind.btnAddCollection.visibility = View.GONE
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity(), so other fragments of the same activity share this instance
        // and it outlives this view.
        viewModel = ViewModelProvider(requireActivity())[CatalogsViewModel::class.java]
        adapter = DiscoveryCatalogsAdapter(this@DiscoveryFragment)
        bind.rvCollection.adapter = adapter
        bind.rvCollection.layoutManager = GridLayoutManager(requireContext(), 2)

        viewModel?.loadAllCatalogs()
        addObservers()

        bind.btnAddCollection.setOnClickListener {
            AddCollectionDialog(false, -1) {}.show(childFragmentManager, "tag")
        }
    }

    private fun addObservers() {
        // Bound to viewLifecycleOwner, so collection stops when the view is destroyed and starts
        // over with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-suspended submitData once newer PagingData arrives, so
            // only the newest generation reaches the adapter.
            viewModel?.loadDiscoveryCatalogs()?.collectLatest {
                    pagingData: PagingData<CatalogsItem> ->
                adapter?.submitData(pagingData)
             }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }

    override fun onClick(catalogs: CatalogsItem) {
        // Stored first, so the chosen catalog is already in the shared view model when the
        // destination screen starts.
        viewModel?.setCatalogItem(catalogs)
        findNavController().navigate(R.id.collectionItemsFragment)
    }

}
