package com.valbenor.photoflow

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.ui.settings.ThemeDialogFragment
import com.valbenor.photoflow.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun openSettings(): MainActivity {
        val main = loggedInMain(TestServer.newUser().token)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsFragment
        waitUntil { main.destination == R.id.settingsFragment && main.findViewById<android.view.View>(R.id.btnLogout) != null }
        return main
    }

    @Test
    fun settingsRowsReachTheirResultsAndLogOutEndsTheSession() {
        val main = openSettings()
        while (shadowOf(main).nextStartedActivity != null) continue

        fun opened(button: Int): Intent {
            main.tap(button)
            return shadowOf(main).nextStartedActivity
        }
        val survey = opened(R.id.btnTakeSurvey)
        assertEquals(Intent.ACTION_VIEW, survey.action)
        assertTrue(survey.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(survey.dataString!!.startsWith("https://docs.google.com/forms/"))
        // Both links leave the app: no activity of its own, the reset screen among them, takes them.
        for ((button, url) in listOf(R.id.btnPrivacy to "http://policies.example/privacy_policy#infocollect",
                R.id.btnTermsOfService to "http://policies.example/terms_of_service")) {
            val link = opened(button)
            assertEquals(url, link.dataString)
            assertNull(main.packageManager.resolveActivity(link, 0))
        }
        val chooser = opened(R.id.btnReport)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support%40mail.example?subject=PhotoFlow%3A%20Feedback&body=", mail.dataString)

        main.tap(R.id.btnAboutUs)
        waitUntil { main.destination == R.id.helpCenterFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.destination == R.id.settingsFragment && main.findViewById<android.view.View>(R.id.btnLogout) != null }

        main.tap(R.id.btnLogout)
        waitUntil { main.destination == R.id.fragmentLoginScreen }
        assertNull(SessionManager(RuntimeEnvironment.getApplication()).fetchToken())
        val restarted = launchMain()
        waitUntil { restarted.destination == R.id.fragmentLoginScreen }
        settle(200)
        assertEquals(R.id.fragmentLoginScreen, restarted.destination)
    }

    @Test
    fun themeSwitchTurnsNightModeOnAndOff() {
        val main = openSettings()
        main.tap(R.id.btnTheme)
        waitUntil { main.supportFragmentManager.findFragmentByTag("Dialog")?.view != null }
        val switch = (main.supportFragmentManager.findFragmentByTag("Dialog") as ThemeDialogFragment)
            .requireView().findViewById<SwitchCompat>(R.id.switchTheme)
        switch.isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        switch.isChecked = false
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
