/*
 * Shows a paged two-column grid of recommended catalogs and opens a catalog's items when one is
 * tapped. onViewCreated takes the activity-shared view model, attaches a CatalogsAdapter, starts
 * collecting loadRecommendedCatalogs into it and then calls loadAllCatalogs. The binding exists
 * only between onCreateView and onDestroyView, and a tap stores the item in the view model before
 * navigating.
 */
package com.valbenor.photoflow.ui.catalog.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.databinding.FragmentCollectionsBinding
import com.valbenor.photoflow.ui.adapters.CatalogsAdapter
import com.valbenor.photoflow.ui.catalog.CatalogsViewModel
import com.valbenor.photoflow.ui.dialogfragments.AddCollectionDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeFragment : Fragment(), CatalogsAdapter.OnItemClickListener {
    private var _bind : FragmentCollectionsBinding? = null
    /**
     * Throws if read while _bind is null, i.e. before onCreateView or after onDestroyView.
     */
    val bind get() = _bind!!
    private var viewModel: CatalogsViewModel? = null
    private var adapter: CatalogsAdapter? = null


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
        // Taken from the activity's ViewModelProvider, so this fragment and others in the same
        // activity work on one shared instance.
        viewModel = ViewModelProvider(requireActivity())[CatalogsViewModel::class.java]
        adapter = CatalogsAdapter(this@MeFragment)
        bind.rvCollection.adapter = adapter
        bind.rvCollection.layoutManager = GridLayoutManager(requireContext(), 2)

        // The collector is launched before loadAllCatalogs runs, the reverse of the discovery
        // screen's order.
        addObservers()
        viewModel?.loadAllCatalogs()
        bind.btnAddCollection.setOnClickListener {
            AddCollectionDialog(false, -1) {}.show(childFragmentManager, "tag")
        }
    }

    private fun addObservers() {
        // The coroutine belongs to the view's lifecycle and is cancelled in onDestroyView along
        // with the collection.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new PagingData cancels the previous submitData call, so the adapter always
            // follows the latest emission.
            viewModel?.loadRecommendedCatalogs()?.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        _bind = null
    }

    override fun onClick(catalogs: CatalogsItem) {
        // Set before navigate so the destination, created afterwards, finds this catalog in the
        // shared view model.
        viewModel?.setCatalogItem(catalogs)
        findNavController().navigate(R.id.collectionItemsFragment)
    }
}
