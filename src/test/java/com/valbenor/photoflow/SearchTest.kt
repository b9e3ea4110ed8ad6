package com.valbenor.photoflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val uploader = TestServer.newUser()

    private fun openSearch(): MainActivity {
        val main = loggedInMain(TestServer.newUser().token)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.searchFragment
        waitUntil { main.destination == R.id.searchFragment && main.findViewById<RecyclerView>(R.id.rv_search_images) != null }
        return main
    }

    private fun results(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_search_images)

    @Test
    fun textSearchFillsTheGridAndATapOpensTheViewer() {
        val wanted = TestServer.upload(uploader.name, "snowy mountain peak", 0xeeeeff)
        TestServer.upload(uploader.name, "sandy beach", 0xffeeaa)
        val main = openSearch()
        main.type(R.id.et_search, "mountain ${uploader.name}")
        main.tap(R.id.search)
        waitUntil { results(main).adapter!!.itemCount == 1 }

        val viewer = main.openViewer(results(main).holderAt(0).itemView)
        waitUntil { viewer.adapter!!.itemCount == 1 }
        val shown = TestServer.json("GET", "api/image/$wanted").asJsonObject["source"].asString
        assertEquals(shown, viewer.imageRowAt(0).tvImageSource.text.toString())
    }

    @Test
    fun photoSearchListsTheMostAlikeImageFirst() {
        val colours = listOf(0x7a2b9c, 0x1c8d3e, 0xd4a017)
        colours.forEach { TestServer.upload(uploader.name, "colour %06x".format(it), it) }
        val copy = File.createTempFile("picked", ".png").apply { writeBytes(TestServer.png(0x1c8d3e, 48)) }
        val main = openSearch()

        main.tap(R.id.search_in_photo)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(copy)))
        waitUntil { results(main).adapter!!.itemCount >= colours.size }

        val viewer = main.openViewer(results(main).holderAt(0).itemView)
        waitUntil { viewer.adapter!!.itemCount >= colours.size }
        assertEquals("colour 1c8d3e", viewer.imageRowAt(0).tvImgDesc.text.toString())
    }

    @Test
    fun aQueryWithoutMatchEmptiesTheGridAndABlankOneSearchesNothing() {
        TestServer.upload(uploader.name, "forest", 0x228b22)
        val main = openSearch()
        main.type(R.id.et_search, "forest ${uploader.name}")
        main.tap(R.id.search)
        waitUntil { results(main).adapter!!.itemCount == 1 }

        main.type(R.id.et_search, "")
        main.tap(R.id.search)
        settle(200)
        assertEquals(1, results(main).adapter!!.itemCount)

        main.type(R.id.et_search, "volcano ${uploader.name}")
        main.tap(R.id.search)
        waitUntil { results(main).adapter!!.itemCount == 0 }
        assertTrue(results(main).isShown)
    }
}
