/*
 * Shows the user's collections as a two-column paged grid and routes the add button and the item
 * actions (open, delete, rename) to the view model, dialogs and navigation. The binding exists
 * only between onCreateView and onDestroyView. onViewCreated builds the adapter and layout
 * manager, then starts collecting the paged flow through addObservers. After an add, delete or
 * rename, addObservers runs again, which cancels the earlier collector and starts a fresh load.
 * Opening a collection stores its id in the view model and also passes it in the navigation bundle
 * under "CollectionId1".
 */
package com.valbenor.photoflow.ui.favorites.collections

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentCollectionsBinding
import com.valbenor.photoflow.ui.adapters.CollectionsAdapter
import com.valbenor.photoflow.ui.dialogfragments.AddCollectionDialog
import com.valbenor.photoflow.ui.favorites.FavouritesFragmentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CollectionsFragment : Fragment(), CollectionsAdapter.OnItemClickListener,
    CollectionsAdapter.OnPopupMenuClickDeleteListener,
    CollectionsAdapter.OnPopupMenuClickRenameListener, DialogInterface.OnDismissListener {
    /**
     * Throws if read before onCreateView sets _bind or after onDestroyView clears it.
     */
    val bind get() =  _bind!!
    private var _bind: FragmentCollectionsBinding? = null

    /**
     * Null until onViewCreated creates it, and the ?. calls in addObservers and onDismiss do
     * nothing while it is null.
     */
    var adapter : CollectionsAdapter? = null
    /**
     * viewModels() scopes this view model to this fragment, not to its parent or activity.
     */
    private val viewModel : FavouritesFragmentViewModel by viewModels()
    private lateinit var layoutManager : GridLayoutManager
    /**
     * Holds the running collector so that the next addObservers call can cancel it.
     */
    private var collectionsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _bind = FragmentCollectionsBinding.inflate(inflater, container, false)
        bind.btnAddCollection.visibility = View.VISIBLE
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is passed as the click, delete and rename listener.
        adapter = CollectionsAdapter(requireContext(), this, this, this)
        bind.rvCollection.adapter = adapter

        layoutManager = GridLayoutManager(requireContext(), 2)
        bind.rvCollection.layoutManager = layoutManager

        addObservers()
        bind.btnAddCollection.setOnClickListener {

            // This is the same dialog that onRename opens, but with false and -1 in place of true
            // and a collection id. Its callback reloads the grid.
            val dialog = AddCollectionDialog(false, -1) {
                addObservers()
            }
            dialog.show(childFragmentManager, "tag")
        }
    }

    fun addObservers(){
        // Collection is scoped to the view lifecycle, and each call replaces the collector of the
        // call before, so one pager feeds the adapter.
        collectionsJob?.cancel()
        collectionsJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.loadCollectionsPaging().collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }

    override fun onClick(collectionId: Int?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The id is set before the delay, so it is in place before navigation starts.
            viewModel.collectionId = collectionId
            // Short pause so the view model picks up the selected collection before navigating
            delay(100L)
            val bundle = bundleOf("CollectionId1" to collectionId)
            findNavController().navigate(R.id.collectionItemsFragment2, bundle)
        }
    }

    override fun onDelete(collectionId: Int?) {
        // Reloads the paged list once the delete is done, so the deleted collection leaves the grid.
        viewLifecycleOwner.lifecycleScope.launch {
            // join suspends until the removal job finishes.
            viewModel.removeCollection(collectionId).join()
            addObservers()
        }
    }


    override fun onRename(collectionId: Int?) {
        // The callback is empty, and the grid is reloaded by the addObservers call below.
        val dialog = AddCollectionDialog(true, collectionId) {}
        dialog.show(childFragmentManager, "tag")
        Log.d("MyTag", "Rename")
        addObservers()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Unlike addObservers, this leaves the current collector running.
        viewModel.loadCollections()
        adapter?.refreshAdapter()
    }
}
