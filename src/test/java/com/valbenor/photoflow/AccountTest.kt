/*
 * Drives the login and registration screens under Robolectric against TestServer. Each test checks
 * where navigation ends, which toast shows last and what token SessionManager keeps. Every test
 * creates its own user or a time-stamped address, so tests share no accounts. Local validation
 * toasts are read right after the tap, while answers from the server are awaited.
 */
package com.valbenor.photoflow

import com.auth0.android.jwt.JWT
import com.valbenor.photoflow.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * A fresh SessionManager over the application reads what the app stored.
     */
    private fun storedToken() = SessionManager(RuntimeEnvironment.getApplication()).fetchToken()

    @Test
    fun registeredUserLogsInAndReachesHome() {
        val email = TestServer.newUser("password1").email
        val main = launchMain()
        // Typed in upper case, so the test requires login to match addresses regardless of case.
        main.type(R.id.EditTextLogin, email.uppercase())
        main.type(R.id.EditTextPassword, "password1")
        main.tap(R.id.button_login)
        // Navigation follows the server's answer, so the test waits for it.
        waitUntil { main.destination == R.id.homeFragment }
        assertNotNull(storedToken())
    }

    @Test
    fun newAccountIsCreatedAndOpensHome() {
        val main = launchMain()
        main.tap(R.id.btnCreateAccount)
        waitUntil { main.destination == R.id.registrationFragment }
        main.type(R.id.etUsername, "newcomer")
        // nanoTime makes the address unique across runs.
        main.type(R.id.etTextLogin, "newcomer${System.nanoTime()}@mail.example")
        main.type(R.id.EditTextPassword, "12345678")
        main.tap(R.id.btnCreateAccount)
        waitUntil { main.destination == R.id.homeFragment }
        val token = storedToken()!!
        // The account has the plain user role, and its token stays out of the log.
        assertEquals("USER", JWT(token).getClaim("role").asString())
        assertTrue(ShadowLog.getLogs().none { token in it.msg })
    }

    @Test
    fun storedTokenLogsInByItself() {
        val token = TestServer.newUser().token
        // The session must still hold exactly the token it was given.
        loggedInMain(token)
        assertEquals(token, storedToken())
    }

    @Test
    fun loginRefusesBlankFieldsBadAddressesAndWrongPasswords() {
        val email = TestServer.newUser("password1").email
        val main = launchMain()
        // Both fields are empty here.
        main.tap(R.id.button_login)
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast())

        // There is no @ sign, so the address check fails without waiting for the server.
        main.type(R.id.EditTextLogin, "nobody.mail.example")
        main.type(R.id.EditTextPassword, "password1")
        main.tap(R.id.button_login)
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())

        main.type(R.id.EditTextLogin, email)
        main.type(R.id.EditTextPassword, "password2")
        // Cleared first, so the wait below is satisfied only by the server's answer and not by the
        // earlier toast.
        ShadowToast.reset()
        main.tap(R.id.button_login)
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast())
        // A refused login stays on the login screen.
        assertEquals(R.id.fragmentLoginScreen, main.destination)
    }

    @Test
    fun registrationRefusesBadAddressesShortPasswordsAndTakenAddresses() {
        val email = TestServer.newUser().email
        val main = launchMain()
        main.tap(R.id.btnCreateAccount)
        waitUntil { main.destination == R.id.registrationFragment }
        main.type(R.id.etUsername, "someone")
        main.type(R.id.etTextLogin, "someone.mail.example")
        main.type(R.id.EditTextPassword, "12345678")
        main.tap(R.id.btnCreateAccount)
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())

        main.type(R.id.etTextLogin, "someone${System.nanoTime()}@mail.example")
        // Seven characters, one short of the eight the toast asks for.
        main.type(R.id.EditTextPassword, "1234567")
        main.tap(R.id.btnCreateAccount)
        assertEquals("Password needs to be at least 8 characters long", ShadowToast.getTextOfLatestToast())

        // The address of the user created at the start, which the server already has.
        main.type(R.id.etTextLogin, email)
        main.type(R.id.EditTextPassword, "12345678")
        ShadowToast.reset()
        main.tap(R.id.btnCreateAccount)
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Entered email already exists", ShadowToast.getTextOfLatestToast())
        // A refused registration leaves the form open.
        assertEquals(R.id.registrationFragment, main.destination)
    }
}
