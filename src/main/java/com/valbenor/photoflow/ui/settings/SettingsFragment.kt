/*
 * Settings screen that connects its buttons to outside actions: browser links, an email chooser
 * for reports, in-app navigation, logout and a theme dialog. The view binding is held in a
 * nullable field. It is set in onCreateView and cleared in onDestroy, and every access goes
 * through bind. Creating the view also makes the host activity's bottom navigation visible. Logout
 * clears the stored session token before moving to the login screen.
 */
package com.valbenor.photoflow.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentSettingsBinding
import com.valbenor.photoflow.utils.SessionManager

class SettingsFragment : Fragment() {

    private var _bind: FragmentSettingsBinding? = null
    /**
     * Throws IllegalStateException when read while _bind is null, meaning before onCreateView or
     * after onDestroy.
     */
    private val bind get() = checkNotNull(_bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentSettingsBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Survey Option
        bind.btnTakeSurvey.setOnClickListener {
            val i = Intent()
            i.action = Intent.ACTION_VIEW
            // The BROWSABLE category limits the match to activities that declare they can open web
            // links.
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            i.data = Uri.parse("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sf_link")
            startActivity(i)
        }
        // Report Problem
        bind.btnReport.setOnClickListener {
            reportProblem()
        }

        // About Us Option
        bind.btnAboutUs.setOnClickListener {
            findNavController().navigate(R.id.helpCenterFragment)
        }

        // Privacy Policy Option
        bind.btnPrivacy.setOnClickListener {
            val url = "http://policies.example/privacy_policy#infocollect"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        // Terms of Service Option
        bind.btnTermsOfService.setOnClickListener {
            val url = "http://policies.example/terms_of_service"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        // Logout Option
        bind.btnLogout.setOnClickListener {
            logout()
            // The token is removed first, so the login screen is reached with no stored token.
            findNavController().navigate(R.id.action_settingsFragment_to_fragmentLoginScreen)
        }

        // Handle Choose Theme Option
        bind.btnTheme.setOnClickListener {
            val dialog: DialogFragment = ThemeDialogFragment()
            // Uses the hosting activity's fragment manager, with "Dialog" as the tag; context must
            // be a FragmentActivity.
            dialog.show((context as FragmentActivity).supportFragmentManager, "Dialog")
        }
    }

    /**
     * Builds a mailto URI from the encoded address, subject and an empty body, and puts the same
     * values in extras. If app_name is "Photo Flow", the subject becomes "Photo Flow: Feedback",
     * which Uri.encode turns into Photo%20Flow%3A%20Feedback.
     */
    private fun reportProblem() {
        val appName = getString(R.string.app_name)
        val subject = "$appName: Feedback"

        val mailto = "mailto:" + Uri.encode("support@mail.example") +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode("")

        // ACTION_SENDTO with a mailto data URI matches only apps that handle email.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(mailto)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")

        startActivity(Intent.createChooser(emailIntent, "Send email using..."))
    }

    private fun logout() {
        // A new SessionManager is built from the context, and it does nothing here beyond removing
        // the token.
        val sessionManager = SessionManager(requireContext())
        sessionManager.removeToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any read of bind throws.
        _bind = null
    }

}
