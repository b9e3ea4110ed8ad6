/*
 * Runs a scripted walk through the real app. main starts a local PhotoFlowServer unless a base URL
 * is already set, then runs the single test, run. run performs each step of the steps property
 * through step and then calls show. show waits, opens every activity the app started for itself,
 * and prints the screen as indented text followed by what was handed to the system. opened is the
 * shared state, and main is always its last entry; permissionRequest, downloads and clip carry
 * over between steps.
 */
package com.valbenor.photoflow

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.valbenor.photoflow.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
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
 * ";": type ID TEXT, tap ID, row LIST N [ID], menu ID, yes, pick FILE, cancel, tab TEXT, allow,
 * link URL, pull ID, restart, back, wait MS. IDs are the view ids of the layouts (bottom bar items
 * are homeFragment, searchFragment, ...). After each step it follows the activity in front and
 * prints what the app handed to the system.
 */
@RunWith(RobolectricTestRunner::class)
class AppSession {

    private val app = RuntimeEnvironment.getApplication()

    /** The app's activities, the one in front last. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private val main: Activity get() = opened.last().get()

    /** Opens the app's own activity, ending the one that finished, or all of them for a cleared task. */
    private fun open(intent: Intent) {
        // Kotlin's and binds tighter than !=, so this tests one flag bit.
        val cleared = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        // Collected with filter first, so removal does not disturb the iteration; each activity is
        // paused, stopped and destroyed in lifecycle order.
        opened.filter { cleared || it.get().isFinishing }.forEach { opened.remove(it); it.pause().stop().destroy() }
        @Suppress("UNCHECKED_CAST")
        opened += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    private fun start() {
        open(Intent(app, SplashActivity::class.java))
        // Returns only once the splash has started a next activity, which show then opens.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
    }

    /**
     * getIdentifier answers 0 for an unknown name; raising IllegalArgumentException instead lets
     * run report the step as impossible.
     */
    private fun id(name: String) = main.resources.getIdentifier(name, "id", main.packageName)
        .takeIf { it != 0 } ?: throw IllegalArgumentException("No view id $name")

    /**
     * Walks every child manager recursively and keeps the views of dialog fragments, a parent's
     * before its children's.
     */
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
        // Every branch throws IllegalArgumentException when what it needs is absent, and run
        // rewraps that with the step text. type with no third word clears the field.
        when (words[0]) {
            "type" -> (find(words[1]) as TextView).text = words.getOrElse(2) { "" }
            "tap" -> find(words[1]).performClick()
            "row" -> (find(words[1]) as RecyclerView).let { list ->
                require(words[2].toInt() < (list.adapter?.itemCount ?: 0)) { "${words[1]} has no row ${words[2]}" }
                // The index was checked against the adapter count, so row rvCollection 3 on a list
                // of 3 fails; a fourth word sends the tap to that child of the row.
                list.holderAt(words[2].toInt()).itemView.let { row ->
                    (if (words.size > 3) row.findViewById(id(words[3])) else row).performClick()
                }
            }
            "menu" -> (ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }
                ?: throw IllegalArgumentException("No popup menu is open")).let { popup ->
                shadowOf(popup).onMenuItemClickListener.onMenuItemClick(
                    popup.menu.findItem(id(words[1])) ?: throw IllegalArgumentException("The menu has no ${words[1]}"))
                // The item listener is called directly, then the popup is closed as a real tap
                // would close it.
                popup.dismiss()
            }
            "yes" -> (ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
                ?: throw IllegalArgumentException("No alert dialog is open")).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            "pick", "cancel" -> (shadowOf(main).peekNextStartedActivityForResult()?.takeIf { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
                ?.let { shadowOf(main).nextStartedActivityForResult } ?: throw IllegalArgumentException("No image picker is open")).let { request ->
                val data = if (words[0] == "pick") Intent().setData(Uri.fromFile(File(words[1]))) else null
                // A pending permission request is not taken for a picker; pick answers RESULT_OK
                // with a file URI, and cancel answers RESULT_CANCELED with no data.
                shadowOf(main).receiveResult(request.intent, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
            }
            "tab" -> words.drop(1).joinToString(" ").let { text ->
                roots().flatMap { it.tabLayouts() }.filter(View::isShown).flatMap { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! } }
                    .firstOrNull { it.text == text }?.view?.performClick() ?: throw IllegalArgumentException("No tab $text on the screen")
            }
            "allow" -> (permissionRequest ?: throw IllegalArgumentException("The app asks for no permission")).let { request ->
                val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                // Granted on the shadow application, so later permission checks pass.
                shadowOf(app).grantPermissions(*names)
                // Cleared, so a second allow without a new request fails.
                permissionRequest = null
                // One PERMISSION_GRANTED per requested name, so two names give two granted
                // results.
                shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            }
            "link" -> Intent(Intent.ACTION_VIEW, Uri.parse(words[1])).addCategory(Intent.CATEGORY_BROWSABLE).let { link ->
                val target = app.packageManager.resolveActivity(link, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }
                    ?: throw IllegalArgumentException("No activity of the app opens ${words[1]}")
                // The link must resolve to one of the app's own activities and is opened like
                // them.
                open(link.setClassName(target.packageName, target.name))
            }
            "pull" -> (find(words[1]) as SwipeRefreshLayout).let { layout ->
                layout.isRefreshing = true
                // setRefreshing(true) alone does not call the listener, so the private mListener
                // is fetched by reflection and called as a pull would call it.
                SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                    .get(layout).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
            }
            "restart" -> {
                // Every activity ends and the app starts again from the splash, within the same
                // process.
                opened.forEach { it.pause().stop().destroy() }
                opened.clear()
                start()
            }
            // Back goes to the dialog in front, if one shows, as the system's does.
            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
                ?: (main as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "wait" -> Thread.sleep(words[1].toLong())
            else -> throw IllegalArgumentException("Unknown step ${words[0]}")
        }
    }

    /** The ids of the app's own R; library views are described without theirs. */
    private val appIds = R.id::class.java.fields.map { it.getInt(null) }.toSet()

    private fun describe(view: View, out: StringBuilder, depth: Int) {
        // isShown also checks the ancestors, so a hidden view skips its whole subtree.
        if (!view.isShown) return
        // Only ids in appIds get a name; other views print their content alone.
        val name = if (view.id in appIds) main.resources.getResourceEntryName(view.id) else null
        // EditText and CompoundButton are TextView subclasses, so they must be matched before the
        // TextView branch; an empty field shows its hint instead.
        val line = when (view) {
            is EditText -> "[${view.text.ifEmpty { view.hint ?: "" }}]"
            is CompoundButton -> "${view.text} (${if (view.isChecked) "on" else "off"})"
            is TextView -> view.text.toString().takeIf { it.isNotBlank() }
            is ImageView -> if (name != null) "(${if (view.drawable == null) "no image" else "image"}${if (view.isSelected) ", selected" else ""})" else null
            is RecyclerView -> "list of ${view.adapter?.itemCount ?: 0}"
            else -> if (name != null && view.isClickable) "(tap)" else null
        }
        if (line != null) out.append("  ".repeat(depth)).append(name?.let { "$it: " } ?: "").append(line).append('\n')
        // Depth grows only under a printed line, so containers that print nothing add no
        // indentation; the decor view prints nothing, so top-level texts start at column 0.
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out, if (line != null) depth + 1 else depth)
    }

    private fun View.tabLayouts(): List<TabLayout> = if (this is TabLayout) listOf(this) else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).tabLayouts() } } ?: emptyList()

    private fun describe(intent: Intent): String {
        @Suppress("DEPRECATION")
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        // A chooser prints its title and then the intent it wraps, described the same way.
        if (intent.action == Intent.ACTION_CHOOSER && inner != null) {
            return "chooser \"${intent.getCharSequenceExtra(Intent.EXTRA_TITLE)}\": ${describe(inner)}"
        }
        // Absent parts are dropped, so a plain view intent prints only its action, data and type.
        return listOfNotNull(
            intent.action, intent.dataString, intent.type,
            intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString(),
            intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.joinToString(prefix = "to "),
            intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { "subject \"$it\"" }
        ).joinToString(" ")
    }

    /** Lets the app answer the step: server calls, image loads and delays. */
    private fun settle() {
        // A fixed 1.5 s of wall-clock time, however little the step started.
        val settled = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > settled }
    }

    /**
     * Counts the requests already printed; new ones are read from this index up to requestCount,
     * so with 2 printed and 3 in total only the third is printed.
     */
    private var downloads = 0
    private var permissionRequest: Intent? = null
    /**
     * The last clipboard text printed, so the same clip is not reported twice.
     */
    private var clip: CharSequence? = null

    /** What the app handed to the system since the step before, and the dialog or menu it shows. */
    private fun sent(started: List<Intent>, out: StringBuilder) {
        started.forEach { out.append("to the system: ").append(describe(it)).append('\n') }
        shadowOf(app.getSystemService(DownloadManager::class.java)).let { manager ->
            while (downloads < manager.requestCount) shadowOf(manager.getRequest(downloads++.toLong())).let {
                out.append("download: ${it.uri} \"${it.title}\"\n")
            }
        }
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text
            ?.takeIf { it != clip }?.let { clip = it; out.append("clipboard: ").append(it).append('\n') }
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { dialog ->
            val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
                .mapNotNull { dialog.getButton(it)?.takeIf { button -> button.visibility == View.VISIBLE }?.text }
            out.append("dialog: ${shadowOf(dialog).title} / ${shadowOf(dialog).message} ${buttons}\n")
        }
        // Each item shows as its id entry name and title.
        ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }?.menu?.let { menu ->
            out.append("menu: ").append((0 until menu.size()).map(menu::getItem).joinToString {
                "${main.resources.getResourceEntryName(it.itemId)} ${it.title}"
            }).append('\n')
        }
    }

    private fun show(title: String) {
        settle()
        // The app's own activities open in front; what it started besides went to the system.
        val started = mutableListOf<Intent>()
        while (true) {
            // Drained until the shadow returns null, then reversed into start order before being
            // split into the app's own intents and the rest.
            val (own, others) = generateSequence { shadowOf(main).nextStartedActivity }.toList().asReversed()
                .partition { it.component?.packageName == app.packageName }
            started += others
            // The latest permission request is kept for the allow step.
            others.lastOrNull { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { permissionRequest = it }
            // Opening an activity can start another one, so the loop repeats until a round brings
            // none of the app's own.
            if (own.isEmpty()) break
            own.forEach { open(it); settle() }
        }
        val out = StringBuilder("== $title: ${main.javaClass.simpleName}")
        (main as? MainActivity)?.destination?.let { out.append(" / ").append(main.resources.getResourceEntryName(it)) }
        // The header names night mode when the configuration's night bits say yes.
        if ((main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            out.append(", night mode")
        }
        out.append(" ==\n")
        // The window is printed first, then the dialogs, the front one last.
        roots().reversed().forEach { describe(it, out, 0) }
        sent(started, out)
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: ").append(it).append('\n') }
        // Reset, so the next screen shows only toasts raised after this one.
        ShadowToast.reset()
        screen.println(out)
    }

    /** The screens go here; what the libraries print goes nowhere. */
    private val screen = System.out

    @Test
    fun run() {
        ShadowLog.stream = null
        // Library prints are discarded; screen still holds the real stream because it was read
        // when the test instance was built, before run.
        System.setOut(PrintStream(OutputStream.nullOutputStream()))
        start()
        show("start")
        // An absent property prints only the start screen; empty pieces, such as one after a
        // trailing ;, are skipped.
        for (step in System.getProperty("steps", "").split(";").map(String::trim).filter(String::isNotEmpty)) {
            try {
                // The limit keeps free text whole: type etName My trip gives [type, etName, My
                // trip], and row gets one more piece for its optional child id.
                step(step.split(" ", limit = if (step.startsWith("row ")) 4 else 3))
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException("Step \"$step\" cannot be done: ${e.message}")
            }
            show(step)
        }
    }
}

/** The README's start command runs this: the server stand-in, unless one is named, then the app. */
fun main() {
    if (System.getProperty("photoflow.base_url").isNullOrBlank()) {
        // The server keeps its data in a fresh temporary directory, and its baseUrl is written to
        // the property checked above.
        val server = PhotoFlowServer.start(0, Files.createTempDirectory("photoflow-session"))
        System.setProperty("photoflow.base_url", server.baseUrl())
    }
    // The session swaps standard output out; why a step failed goes to the real one.
    val out = System.out
    // Runs in this JVM, so the session sees the property set above.
    val result = JUnitCore.runClasses(AppSession::class.java)
    // A step that could not be done prints its message only; any other failure prints its full
    // trace.
    result.failures.forEach { out.println(if (it.exception is IllegalArgumentException) it.message else it.trace) }
    // The exit status is 0 when every step passed and 1 otherwise.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
