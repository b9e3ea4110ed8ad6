package com.valbenor.photoflow

import android.content.Intent
import android.net.Uri
import com.valbenor.photoflow.ui.loginFragment.RefreshPassword.NewPassword.SendPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    private fun login(email: String, password: String) =
        TestServer.call("POST", "api/user/login", mapOf("email" to email, "password" to password)).first

    /** Asks for a reset mail through the login screen and gives the link it holds. */
    private fun mailedLink(email: String): Uri {
        val outbox = TestServer.server.outbox()
        val before = Files.list(outbox).count()
        val main = launchMain()
        main.tap(R.id.ForgotPassword)
        waitUntil { main.destination == R.id.refreshPasswordFragment }
        main.type(R.id.emailSend, email)
        main.tap(R.id.button_sendEmail)
        assertEquals("Check Your Email!", ShadowToast.getTextOfLatestToast())
        waitUntil { main.destination == R.id.fragmentLoginScreen && Files.list(outbox).count() > before }
        val mail = Files.list(outbox).sorted().toList().last().let { Files.readString(it) }
        return Uri.parse(Regex("http\\S+").find(mail)!!.value)
    }

    /** Opens the link's screen, leaving no earlier started activity in the queue. */
    private fun openLink(link: Uri) = Robolectric.buildActivity(
        SendPasswordActivity::class.java, Intent(Intent.ACTION_VIEW, link)
    ).setup().get().also { while (shadowOf(it).nextStartedActivity != null) continue }

    @Test
    fun forgottenPasswordIsReplacedThroughTheMailedLink() {
        val email = TestServer.newUser("oldpassword").email
        val link = mailedLink(email)
        assertEquals(email, link.getQueryParameter("email"))
        val handler = RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(Intent(Intent.ACTION_VIEW, link), 0)!!.activityInfo.name
        assertEquals(SendPasswordActivity::class.java.name, handler)

        val activity = openLink(link)
        activity.type(R.id.email_et, email)
        activity.type(R.id.password_et, "newpassword")
        activity.tap(R.id.sendRefBtn)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        waitUntil { login(email, "newpassword") == 200 }
        assertEquals(401, login(email, "oldpassword"))
    }

    @Test
    fun invalidAddressesAndAnotherAddressThanTheLinksAreRefused() {
        val main = launchMain()
        main.tap(R.id.ForgotPassword)
        waitUntil { main.destination == R.id.refreshPasswordFragment }
        main.type(R.id.emailSend, "nobody-at-mail")
        main.tap(R.id.button_sendEmail)
        assertEquals("Please Enter Valid Email", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.refreshPasswordFragment, main.destination)

        val email = TestServer.newUser("oldpassword").email
        val activity = openLink(mailedLink(email))
        activity.type(R.id.email_et, "other$email")
        activity.type(R.id.password_et, "newpassword")
        activity.tap(R.id.sendRefBtn)
        assertEquals("Please Enter Valid Email or Password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        Thread.sleep(200)
        assertEquals(200, login(email, "oldpassword"))
        assertTrue(login(email, "newpassword") == 401)

        // A new password the server refuses as too short fails without ending the app.
        assertNoCrash {
            activity.type(R.id.email_et, email)
            activity.type(R.id.password_et, "short")
            activity.tap(R.id.sendRefBtn)
            settle()
        }
        assertEquals(200, login(email, "oldpassword"))
    }

    @Test
    fun resetMailAskedForWithoutNetworkFailsWithoutEndingTheApp() {
        val main = launchMain()
        main.tap(R.id.ForgotPassword)
        waitUntil { main.destination == R.id.refreshPasswordFragment }
        main.type(R.id.emailSend, "someone@mail.example")
        assertNoCrash {
            TestServer.offline {
                main.tap(R.id.button_sendEmail)
                settle()
            }
        }
        assertEquals(R.id.fragmentLoginScreen, main.destination)
    }
}
