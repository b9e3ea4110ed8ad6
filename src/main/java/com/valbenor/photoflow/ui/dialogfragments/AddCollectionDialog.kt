/*
 * Shows a name field with cancel and confirm buttons. Confirm rejects a blank name. Otherwise it
 * asks the parent's view model to create or rename, then observes that view model's loadingState
 * and treats a Loading followed by a Success as done. Because the view model is obtained through
 * requireParentFragment, the dialog must be shown from a fragment's child manager.
 */
package com.valbenor.photoflow.ui.dialogfragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.valbenor.photoflow.R
import com.valbenor.photoflow.ui.favorites.FavouritesFragmentViewModel
import com.valbenor.photoflow.utils.ImageLoadingState

/**
 * Asks for a name and creates a collection with it, or renames collectionId when isRename is
 * true. onDone runs once the collections have been reloaded after the change; the dismissal is
 * handed to the parent fragment when it is a DialogInterface.OnDismissListener.
 */
class AddCollectionDialog(
    private val isRename: Boolean,
    private val collectionId: Int?,
    private val onDone: () -> Unit
) : DialogFragment() {

    // The parent's view model, so the request is not cancelled when this dialog closes.
    private val viewModel: FavouritesFragmentViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_collection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etName = view.findViewById<EditText>(R.id.etName)

        view.findViewById<Button>(R.id.btnCancelAddCollection).setOnClickListener { dismiss() }

        view.findViewById<Button>(R.id.btnConfirmAddCollection).setOnClickListener {
            val name = etName.text.toString()
            // Blank also covers whitespace, so a name of three spaces gets the toast and no
            // request.
            if (name.isBlank()) {
                Toast.makeText(requireContext(), R.string.empty_name_alert, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (isRename) {
                // collectionId is passed on unchanged, null included.
                viewModel.renameCollection(collectionId, name)
            } else {
                viewModel.createCollection(name)
            }
            // Both end with loadCollections, which posts Loading and then the new list.
            var reloading = false
            viewModel.loadingState.observe(this) { state ->
                if (state is ImageLoadingState.Loading) {
                    reloading = true
                } else if (reloading && state is ImageLoadingState.Success) {
                    // onDone runs before dismiss, while the dialog is still attached; any other
                    // state after Loading leaves it open.
                    onDone()
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }
}
