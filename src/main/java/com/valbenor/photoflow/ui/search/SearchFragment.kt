/*
 * Feeds both kinds of query into the shared view model and shows no results itself. The search
 * button sends the field's text, and the photo button opens the system content picker for images.
 * A picked file is read whole into memory, wrapped as a multipart part and passed to updatePhoto
 * from a coroutine. The results page reads the same view model.
 */
package com.valbenor.photoflow.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentSearchBinding
import com.valbenor.photoflow.ui.adapters.ViewStateAdapter
import com.valbenor.photoflow.ui.search.ImagesFragment.ImagesFragment
import com.valbenor.photoflow.ui.search.ImagesFragment.ImagesSharedViewModel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Search by text or by a picked photo; the results page is ImagesFragment, which shares the
 * activity-scoped ImagesSharedViewModel.
 */
class SearchFragment : Fragment() {

    private var _bind: FragmentSearchBinding? = null
    private val bind get() = _bind!!
    private val sharedViewModel: ImagesSharedViewModel by activityViewModels()

    // Registered before the fragment is created; a cancelled pick gives null and searches nothing.
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bytes = uri?.let {
            // use closes the stream; a provider that opens nothing also ends the callback.
            requireContext().contentResolver.openInputStream(it)?.use { stream -> stream.readBytes() }
        } ?: return@registerForActivityResult
        val image = RequestBody.create("image/*".toMediaTypeOrNull(), bytes)
        // The part goes under the form field image, with the URI's last path segment as its file
        // name.
        val photo = MultipartBody.Part.createFormData("image", uri.lastPathSegment, image)
        // lifecycleScope belongs to the fragment, so the call is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            sharedViewModel.updatePhoto(photo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentSearchBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.vpSearch.adapter =
            ViewStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, listOf(ImagesFragment::class))
        TabLayoutMediator(bind.tbSearch, bind.vpSearch) { tab, _ ->
            tab.text = getString(R.string.search)
        }.attach()

        bind.search.setOnClickListener {
            // The text is sent as typed, blank included.
            sharedViewModel.updateText(bind.etSearch.text.toString())
        }

        bind.searchInPhoto.setOnClickListener {
            pickImage.launch("image/*")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }
}
