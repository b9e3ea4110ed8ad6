/*
 * Dialog with one switch that reflects the current night mode and sets the app-wide default night
 * mode when toggled.
 */
package com.valbenor.photoflow.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment

import com.valbenor.photoflow.databinding.ChoseThemeDialogBinding

class ThemeDialogFragment : DialogFragment() {

    private var _bind: ChoseThemeDialogBinding? = null
    private val bind get() = checkNotNull(_bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = ChoseThemeDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps only the night bits of uiMode, so any value other than NO or YES leaves the switch
        // at its layout default.
        val mode = requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (mode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                bind.switchTheme.isChecked = false
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                bind.switchTheme.isChecked = true
            }
        }

        // The listener is attached after the initial isChecked is set, so setting the starting
        // state does not call setDefaultNightMode; that call applies to the whole app and can
        // recreate running activities.
        bind.switchTheme.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }


    }
}
