/*
 * Lets the user pick an image from the device gallery and upload it, with a typed description,
 * through UploadsViewModel. The picker is registered and launched from onAttach, before any view
 * exists. Its callback turns the chosen URI into a File, stores the multipart pieces in fields and
 * shows a preview. The upload button sends those pieces with the description, then swaps this
 * screen for the favorites destination after a short delay. Cancelling the picker removes this
 * screen from the back stack.
 */
package com.valbenor.photoflow.ui.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentImageTransitionBinding
import com.valbenor.photoflow.ui.favorites.uploads.UploadsViewModel
import com.valbenor.photoflow.utils.JWTTokenDecoder
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageTransitionFragment : Fragment() {
    private var _bind: FragmentImageTransitionBinding? = null
    /**
     * Throws if read while _bind is null, which is before onCreateView and after onDestroy clears
     * it.
     */
    val bind: FragmentImageTransitionBinding get() = _bind!!
    /**
     * The viewModels() delegate scopes this ViewModel to this fragment, so it is cleared when the
     * fragment is destroyed.
     */
    private val viewModel: UploadsViewModel by viewModels()
    private lateinit var photoPart: MultipartBody.Part
    private lateinit var source: RequestBody
    private lateinit var theme: RequestBody
    private lateinit var description: RequestBody
    /**
     * Assigned in the picker callback together with photoPart, so it is set whenever the click
     * handler gets past its photoPart check and logs it.
     */
    lateinit var requestBody: RequestBody

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onAttach meets that. The gallery opens as soon as the fragment attaches.
        openImagePicker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentImageTransitionBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.btnUploadImage.setOnClickListener {
            val descriptionText = bind.etUploadDescription.text.toString()
            description =
                RequestBody.create("text/plain".toMediaTypeOrNull(), descriptionText)
            // The photoPart, source and theme fields are lateinit and are assigned only in the
            // picker callback, after an existing file was resolved. Without such a pick this
            // click does nothing.
            if (!::photoPart.isInitialized) return@setOnClickListener
            // The description is read at click time, so text typed after picking is included.
            viewModel.updatePhoto(photoPart, source, theme, description)

            // Short delay before leaving the screen, cancelled if the user leaves it first
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                val navController = findNavController()
                Log.d("MyTag", requestBody.toString())
                // Popping first keeps this screen off the back stack under favorites, which is
                // opened with InitialFragmentPosition 0 and IsImageUpload 1.
                navController.popBackStack()
                navController.navigate(R.id.favoritesFragment,
                    bundleOf("InitialFragmentPosition" to 0, "IsImageUpload" to 1))
            }
        }
    }

    private fun openImagePicker() {
        val getResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A result with no intent or no URI leaves file null, so no field is set and no
                // preview is shown.
                val uri = it.data?.data
                // Resolve the picked image to a file path, falling back to the URI path
                val file = uri?.let { returnUri ->
                    requireContext().contentResolver.query(returnUri, null, null, null, null)
                }?.let { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // An empty cursor, or one without the data column, gives no path.
                    val filePath =
                        if (cursor.moveToFirst() && column != -1) cursor.getString(column) else null
                    cursor.close()
                    // When the URI is null, the query gives no cursor, or no path is found, the
                    // elvis below falls back to a File built from the URI's own path, and the
                    // exists check decides whether it is used.
                    filePath?.let { File(it) }
                } ?: uri?.let { File(it.path) }

                if (file != null && file.exists()) {
                    val userName = JWTTokenDecoder.userName

                    requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("source", "$userName")
                        .addFormDataPart("theme", "$userName")
                        .addFormDataPart(
                            "img",
                            file.name,
                            RequestBody.create("image/*".toMediaTypeOrNull(), file)
                        )
                        .build()

                    // A second body for the same file, because photoPart is sent on its own rather
                    // than taken from requestBody.
                    val imgFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                    photoPart = MultipartBody.Part.createFormData("img", file.name, imgFile)
                    // The source and theme fields both carry the user name taken from
                    // JWTTokenDecoder.
                    source = RequestBody.create("text/plain".toMediaTypeOrNull(), "$userName")
                    theme = RequestBody.create("text/plain".toMediaTypeOrNull(), "$userName")
                    bind.imgUploadPreview.setImageURI(uri)
                }
            } else {
                // This call pops every destination above this one and keeps this one on top. The
                // next call then pops this screen as well.
                findNavController().popBackStack(R.id.imageTransitionFragment,false)
                findNavController().popBackStack()
            }
        }

        getResult.launch(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any access through bind throws.
        _bind = null
    }
}
