/*
 * Provides the shared test plumbing. TestServer owns one lazily started local PhotoFlowServer and
 * publishes its base URL through the photoflow.base_url system property. It also makes direct HTTP
 * calls that set up users, images and likes without going through the app. waitUntil and settle
 * let real background requests finish and then run the callbacks they posted to the main looper.
 * The view helpers build on these to tap, scroll and navigate. launchMain and loggedInMain touch
 * TestServer.server before building MainActivity, so the property is set when the activity is
 * created.
 */
package com.valbenor.photoflow

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valbenor.photoflow.ui.adapters.HomeCollectionAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.PhotoFlowServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * The server stand-in the app talks to in the tests, one per sandbox, and helpers that drive the
 * app the way its users do: through MainActivity, its views and the main looper.
 */
object TestServer {
    /**
     * Null until server is first read; afterwards it holds the one running server, which offline
     * replaces.
     */
    private var running: PhotoFlowServer? = null

    /**
     * The first read starts a server on port 0, so a free port is chosen, stores it in a fresh
     * temporary directory and records its base URL in the system property; later reads return the
     * same instance.
     */
    val server: PhotoFlowServer
        get() = running ?: PhotoFlowServer.start(0, Files.createTempDirectory("photoflow-test")).also {
            running = it
            System.setProperty("photoflow.base_url", it.baseUrl())
        }

    /** Runs block with the server down, as with no network, then starts a fresh one on its port. */
    fun offline(block: () -> Unit) {
        // The port is read before stopping so the replacement listens on the same address, and the
        // base URL already in the system property stays valid.
        val port = java.net.URI(server.baseUrl()).port
        server.stop()
        try {
            block()
        } finally {
            // Sitting in finally, the restart happens even when block throws; the new server gets
            // a new temporary directory.
            running = PhotoFlowServer.start(port, Files.createTempDirectory("photoflow-test"))
        }
    }

    private val http = OkHttpClient()
    private val gson = Gson()
    private val users = AtomicInteger()

    /**
     * The body, when given, is the Gson JSON of json, such as a map, and the token is sent as a
     * bearer header; the status code and body text are returned, so a 4xx answer comes back as a
     * value rather than an exception.
     */
    fun call(method: String, path: String, json: Any? = null, token: String? = null): Pair<Int, String> {
        val body = json?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) }
        val request = Request.Builder().url(server.baseUrl() + path).method(method, body)
        token?.let { request.header("Authorization", "Bearer $it") }
        // use closes the response once its body has been read into the returned string.
        http.newCall(request.build()).execute().use { return it.code to it.body!!.string() }
    }

    data class User(val email: String, val name: String, val token: String, val id: Int)

    /** Registers a new user on the server. */
    fun newUser(password: String = "password1"): User {
        /**
         * The counter plus the nanoTime remainder (0 to 99999) keep names apart, giving values
         * such as user3x41872; the email reuses that name.
         */
        val name = "user${users.incrementAndGet()}x${System.nanoTime() % 100000}"
        val email = "$name@mail.example"
        val (_, answer) = call("POST", "api/user/registration", mapOf("email" to email, "username" to name, "password" to password))
        /**
         * The session token is the registration answer's token field, and the user id is read from
         * that token's id claim, with no further request.
         */
        val token = gson.fromJson(answer, JsonObject::class.java)["token"].asString
        return User(email, name, token, com.auth0.android.jwt.JWT(token).getClaim("id").asInt()!!)
    }

    /**
     * Parses the whole body as JSON whatever the status, and sends no token.
     */
    fun json(method: String, path: String, body: Any? = null): com.google.gson.JsonElement =
        com.google.gson.JsonParser.parseString(call(method, path, body).second)

    /** Uploads a plain image of one colour as the given user name, as the app's upload does. */
    fun upload(userName: String, description: String, rgb: Int): Int {
        // The user name is sent as both source and theme, which is why each uploader's name later
        // shows up as a catalog name; the answer's id field is returned as the new image's id.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", userName)
            .addFormDataPart("theme", userName)
            .addFormDataPart("description", description)
            .addFormDataPart("img", "photo.png", png(rgb).toRequestBody("image/png".toMediaType()))
            .build()
        val request = Request.Builder().url(server.baseUrl() + "api/image").post(body).build()
        http.newCall(request).execute().use {
            return gson.fromJson(it.body!!.string(), JsonObject::class.java)["id"].asInt
        }
    }

    /**
     * Fills a size by size RGB image with one value and encodes it as PNG in memory; the default
     * gives 32 by 32 pixels.
     */
    fun png(rgb: Int, size: Int = 32): ByteArray {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Runs the main looper, letting the clock move, until the condition holds. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    // The deadline is wall-clock time, while each pass moves the looper clock by only 10 ms, so
    // real network work gets time through the sleep between passes.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // idleFor advances Robolectric's main-looper clock and runs the tasks that fall due, so
        // delayed posts fire without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // The condition is checked before the deadline, so one that turns true on the last pass
        // still passes.
        if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMillis ms")
        Thread.sleep(10)
    }
}

/** Lets the app's requests run for millis, then runs what they handed to the main looper. */
fun settle(millis: Long = 300) {
    // The sleep comes first, then a single looper pass: a condition that is always true makes
    // waitUntil return after one 10 ms idle, and it never throws.
    Thread.sleep(millis)
    waitUntil { true }
}

/**
 * Runs block and fails with what the app threw uncaught meanwhile, as its coroutines hand that to
 * the thread's handler, which ends the app on a device.
 */
fun assertNoCrash(block: () -> Unit) {
    val crashes = mutableListOf<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // Every uncaught throwable from any thread during block is collected instead of reaching the
    // previous handler.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    try {
        block()
    } finally {
        // The previous handler is restored even when block throws, in which case that exception
        // propagates and collected crashes are not reported.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    // Only the first crash is reported, as the cause of the failure.
    crashes.firstOrNull()?.let { throw AssertionError("The app crashed", it) }
}

fun launchMain(): MainActivity {
    // Reading server starts it and sets the base URL property before the activity is built.
    TestServer.server
    // setup takes the activity through create, start and resume and makes it visible.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Null while the nav controller has no destination; the cast fails if the container holds anything
 * but a NavHostFragment.
 */
val AppCompatActivity.destination: Int?
    get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
        .navController.currentDestination?.id

/**
 * Only sets the text; nothing is run on the looper.
 */
fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** The row at position, scrolled into view and laid out. */
fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
    // A holder exists only once a layout pass has bound the row, so the scroll is followed by
    // waiting while the looper runs.
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!
}

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    // idle runs everything the click queued, without moving the clock.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps row, which opens the full-page image viewer, and gives the viewer's list. */
fun MainActivity.openViewer(row: View): RecyclerView {
    // The click should navigate to collectionsHomeFragment, whose list rvHome is then looked up
    // through the activity.
    row.performClick()
    waitUntil { destination == R.id.collectionsHomeFragment }
    return findViewById(R.id.rvHome)
}

/** The views of the viewer's row at position. */
fun RecyclerView.imageRowAt(position: Int) = (holderAt(position) as HomeCollectionAdapter.ImageHolder).bind

/** Logs in with a stored token, as a returning user does, and waits for the home screen. */
fun loggedInMain(token: String): MainActivity {
    // Starting the server first sets the base URL property; commit writes the token synchronously,
    // so it is stored before launchMain creates the activity.
    TestServer.server
    org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP_PREF", 0).edit().putString("USER_T0KEN", token).commit()
    return launchMain().also { main -> waitUntil { main.destination == R.id.homeFragment } }
}
