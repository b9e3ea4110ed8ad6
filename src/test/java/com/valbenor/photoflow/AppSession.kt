package com.valbenor.photoflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.valbenor.photoflow.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.PhotoFlowServer
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.nio.file.Files
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric as its users start it, from SplashActivity, and drives it with
 * the steps of the system property "steps", printing each screen it reaches. Steps, separated by
 * ";": type ID TEXT, tap ID, row LIST N [ID], menu ID, yes, pick FILE, cancel, back, wait MS.
 * IDs are the view ids of the layouts (bottom bar items are homeFragment, searchFragment, ...).
 */
@RunWith(RobolectricTestRunner::class)
class AppSession {

    private lateinit var main: Activity

    private fun id(name: String) = main.resources.getIdentifier(name, "id", main.packageName)
        .takeIf { it != 0 } ?: throw IllegalArgumentException("No view id $name")

    private fun dialogs(manager: FragmentManager): List<View> = manager.fragments.flatMap { fragment ->
        listOfNotNull(fragment.view.takeIf { fragment is DialogFragment }) + dialogs(fragment.childFragmentManager)
    }

    private fun roots(): List<View> =
        dialogs((main as androidx.fragment.app.FragmentActivity).supportFragmentManager).reversed() + main.window.decorView

    private fun find(name: String): View = id(name).let { id ->
        roots().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }
            ?: throw IllegalArgumentException("$name is not on the screen")
    }

    private fun step(words: List<String>) {
        when (words[0]) {
            "type" -> (find(words[1]) as TextView).text = words.getOrElse(2) { "" }
            "tap" -> find(words[1]).performClick()
            "row" -> (find(words[1]) as RecyclerView).holderAt(words[2].toInt()).itemView.let { row ->
                (if (words.size > 3) row.findViewById(id(words[3])) else row).performClick()
            }
            "menu" -> ShadowPopupMenu.getLatestPopupMenu().let { popup ->
                shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id(words[1])))
            }
            "yes" -> ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            "pick", "cancel" -> shadowOf(main).nextStartedActivityForResult.let { request ->
                val data = if (words[0] == "pick") Intent().setData(Uri.fromFile(File(words[1]))) else null
                shadowOf(main).receiveResult(request.intent, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
            }
            "back" -> (main as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "wait" -> Thread.sleep(words[1].toLong())
            else -> throw IllegalArgumentException("Unknown step ${words[0]}")
        }
    }

    /** The ids of the app's own R; library views are described without theirs. */
    private val appIds = R.id::class.java.fields.map { it.getInt(null) }.toSet()

    private fun describe(view: View, out: StringBuilder, depth: Int) {
        if (!view.isShown) return
        val name = if (view.id in appIds) main.resources.getResourceEntryName(view.id) else null
        val line = when (view) {
            is EditText -> "[${view.text.ifEmpty { view.hint ?: "" }}]"
            is TextView -> view.text.toString().takeIf { it.isNotBlank() }
            is ImageView -> if (name != null) "(${if (view.drawable == null) "no image" else "image"}${if (view.isSelected) ", selected" else ""})" else null
            is RecyclerView -> "list of ${view.adapter?.itemCount ?: 0}"
            else -> if (name != null && view.isClickable) "(tap)" else null
        }
        if (line != null) out.append("  ".repeat(depth)).append(name?.let { "$it: " } ?: "").append(line).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out, if (line != null) depth + 1 else depth)
    }

    private fun show(title: String) {
        // Lets the app answer the step: server calls, image loads and delays.
        val settled = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > settled }
        val out = StringBuilder("== $title: ${main.javaClass.simpleName}")
        (main as? MainActivity)?.destination?.let { out.append(" / ").append(main.resources.getResourceEntryName(it)) }
        out.append(" ==\n")
        roots().reversed().forEach { describe(it, out, 0) }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: ").append(it).append('\n') }
        ShadowToast.reset()
        screen.println(out)
    }

    /** The screens go here; what the libraries print goes nowhere. */
    private val screen = System.out

    @Test
    fun run() {
        ShadowLog.stream = null
        System.setOut(PrintStream(OutputStream.nullOutputStream()))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        show("start")
        for (step in System.getProperty("steps", "").split(";").map(String::trim).filter(String::isNotEmpty)) {
            step(step.split(" ", limit = if (step.startsWith("row ")) 4 else 3))
            show(step)
        }
    }
}

/** The README's start command runs this: the server stand-in, unless one is named, then the app. */
fun main() {
    if (System.getProperty("photoflow.base_url").isNullOrBlank()) {
        val server = PhotoFlowServer.start(0, Files.createTempDirectory("photoflow-session"))
        System.setProperty("photoflow.base_url", server.baseUrl())
    }
    val result = JUnitCore.runClasses(AppSession::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
