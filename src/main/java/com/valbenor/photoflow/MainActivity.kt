/*
 * Sets up the app's main screen. It inflates the layout through view binding and ties the bottom
 * navigation bar and the upload button to the NavHostFragment's controller. At startup it asks for
 * external storage permissions when write access is not yet granted. The NavHostFragment is looked
 * up in the inflated layout, so the lookup depends on setContentView having run first.
 */
package com.valbenor.photoflow

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.valbenor.photoflow.databinding.ActivityMainBinding
import com.valbenor.photoflow.ui.favorites.uploads.UploadsViewModel

class MainActivity : AppCompatActivity() {
    private lateinit var bind: ActivityMainBinding
    private val viewModel: UploadsViewModel by viewModels()

    /**
     * Request code passed to requestPermissions; a permission-result callback would receive it
     * back to tell this request apart from others.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bind.root)
        FirebaseAnalytics.getInstance(applicationContext)

        window.decorView.apply {
            // ORs the flag into the current value so any system UI flags already set are kept, and
            // navigation bar icons are drawn for a light background.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController

        // Picking a bottom-nav item navigates to the destination with the matching id, and the
        // selected item follows the current destination.
        bind.bottomNavigationView.setupWithNavController(navController)


        bind.btnBottomUploadImage.setOnClickListener {
            // Navigates by destination id, so this id must exist in the graph the host fragment
            // uses.
            navController.navigate(R.id.imageTransitionFragment)
        }


        // Only the write permission is checked, but when it is missing both read and write are
        // requested together.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bottom_nav, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }
}
