/*
 * Bottom sheet offering actions on one image whose URL is passed in as data: downloading it to the
 * public Pictures folder, copying the URL to the clipboard, and sending it through WhatsApp.
 * onCreateView reads the arguments that decide whether the remove-upload button shows, and
 * onViewCreated wires the three action buttons. Downloading depends on the storage write
 * permission, which requestStoragePermission asks for. onRequestPermissionsResult only reports the
 * outcome by toast, so the user taps download again once the permission is granted.
 */
package com.valbenor.photoflow.ui.bottomsheets

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentImageSettingsBSBinding

/**
 * data is both the download URI and the text that is copied or shared; imageName only titles the
 * download notification.
 */
class ImageSettingsBSFragment(private val data: String, private val imageName: String?) : BottomSheetDialogFragment() {

    private var _bind: FragmentImageSettingsBSBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroy; reading bind outside that window
     * throws because of the non-null assertion.
     */
    private val bind get() = _bind!!
    lateinit var downLoadManager: DownloadManager
    /**
     * Request code passed to both requestPermissions calls below.
     */
    private var STORAGE_PERMISSION_CODE = 1
    private var imageId = -1
    lateinit var clipBoard: ClipboardManager
    /**
     * Holds the last "not installed" toast so it can be cancelled before a new one is shown.
     */
    private var toast: Toast? = null


    override fun getTheme(): Int {
        // Masking keeps only the night bits of uiMode; night yes picks the dark overlay, and any
        // other value (no or undefined) picks the light one.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            R.style.ThemeOverlay_App_BottomSheetDialog
        } else {
            R.style.ThemeOverlay_App_BottomSheetDialog_Light
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentImageSettingsBSBinding.inflate(inflater, container, false)

        // getInt returns 0 when the key is absent, so the remove button is hidden only when the
        // caller passes exactly 1.
        if(getArguments()?.getInt("isCollectionAdapter") == 1)
            bind.btnRemoveUpload.visibility = View.GONE

        downLoadManager =
            requireContext().getSystemService(DownloadManager::class.java)
        // Falls back to -1 both when the key is missing and when the fragment has no arguments at
        // all.
        imageId = getArguments()?.getInt("ImageId", -1) ?: -1

        return bind.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.download.setOnClickListener {
            // Only an already granted permission starts the download; otherwise the request flow
            // runs and nothing is downloaded on this tap.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                downloadService()

            } else {
                requestStoragePermission()
            }

        }

        bind.copyLink.setOnClickListener {
            copyLink()
        }

        bind.shareWa.setOnClickListener {
            shareWP()
        }
    }

    private fun downloadService(): Long {
        // Every download is saved as image.jpg in the public Pictures directory whatever imageName
        // is, and the notification stays after completion; the returned value is the id from
        // enqueue.
        val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(data))
            .setMimeType("image/jpeg")
            .setTitle("${imageName}")
            .setDescription("Downloading...")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_PICTURES,
                "image.jpg"
            ).setAllowedOverMetered(true)

        Toast.makeText(requireContext(), "Downloading", Toast.LENGTH_SHORT).show()
        return downLoadManager.enqueue(request)
    }

    private fun copyLink()
    {
        clipBoard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label only describes the clip; the pasted text is the raw URL in data.
        clipBoard.setPrimaryClip(ClipData.newPlainText("URL link saved",data))

        Toast.makeText(getContext(),"Link copied",Toast.LENGTH_SHORT).show()
    }

    private fun shareWP()
    {
        val intent = Intent()
        // Pinning the package sends the intent straight to WhatsApp instead of through a chooser.
        intent.setPackage("com.whatsapp")
        intent.action = Intent.ACTION_SEND
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_TEXT, data)

        // A null context and a null resolveActivity result (no WhatsApp activity accepts the
        // intent) both lead to the toast branch.
        if (context?.let { intent.resolveActivity(it.getPackageManager()) } != null) {
            startActivity(intent)
        }
        else
        {
            // Cancelling the previous toast stops repeated taps from queuing several identical
            // messages.
            toast?.cancel()
            toast = Toast.makeText(
                getContext(),
                "WhatsApp is not installed",
                Toast.LENGTH_SHORT
            ).apply {
                show()
            }
        }

    }
    /**
     * Both branches end in the same requestPermissions call with STORAGE_PERMISSION_CODE; the
     * dialog only adds an explanation step first, and choosing cancel drops the request.
     */
    private fun requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            //the user has denied the permission before,
            //so explain why it is needed before asking again
            android.app.AlertDialog.Builder(requireContext())
                .setTitle("Permission Needed")
                .setMessage("External storage permission is necessary")
                .setPositiveButton("ok", DialogInterface.OnClickListener { _, _ ->
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION_CODE
                    )
                })
                .setNegativeButton("cancel", DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface?.dismiss()
                })

                .create().show()
        } else {
            //ask for the permission
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_PERMISSION_CODE
            )
        }
    }
    /**
     * Only the first result is checked, which matches the single permission requested; an empty
     * array is treated as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        //if permission is granted
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(requireContext(), "Permission GRANTED", Toast.LENGTH_SHORT).show()
        }
        else {
            Toast.makeText(requireContext(), "Permission DENIED", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        bind.btnRemoveUpload.visibility = View.GONE
        // Nulling the binding releases the view references once the fragment is destroyed.
        _bind = null
    }
}
