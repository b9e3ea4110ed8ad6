package com.valbenor.photoflow

import android.Manifest
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.databinding.ItemHomeImageBinding
import com.valbenor.photoflow.ui.adapters.HomeAdapter
import com.valbenor.photoflow.ui.adapters.HomePagingSource
import com.valbenor.photoflow.ui.bottomsheets.FragmentAddToCollection
import com.valbenor.photoflow.ui.bottomsheets.ImageSettingsBSFragment
import com.valbenor.photoflow.ui.home.HomeFragment
import com.valbenor.photoflow.ui.home.HomeFragmentViewModel
import com.valbenor.photoflow.utils.Consts
import com.valbenor.photoflow.utils.JWTTokenDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val uploader = TestServer.newUser()

    private fun likesOf(userId: Int) =
        TestServer.json("GET", "api/like?userId=$userId&per_page=100&page=1").asJsonArray.map { it.asJsonObject["imageId"].asInt }

    /** The feed row of the image, once the feed holds it. */
    private fun row(main: MainActivity, imageId: Int): ItemHomeImageBinding {
        val list = main.findViewById<RecyclerView>(R.id.rvHome)
        val adapter = list.adapter as HomeAdapter
        // Scrolling to the end of what is loaded makes the feed load its next page.
        waitUntil { adapter.snapshot().items.any { it.image.id == imageId }.also { if (!it) list.scrollToPosition(adapter.itemCount - 1) } }
        return ItemHomeImageBinding.bind(list.holderAt(adapter.snapshot().items.indexOfFirst { it.image.id == imageId }).itemView)
    }

    @Test
    fun feedShowsRecommendedImagesWithPictureSourceAndLikes() {
        val liked = TestServer.upload(uploader.name, "red square", 0xff0000)
        val other = TestServer.upload(uploader.name, "green square", 0x00ff00)
        val viewer = TestServer.newUser()
        TestServer.call("POST", "api/like", mapOf("userId" to viewer.id, "imageId" to liked))
        val main = loggedInMain(viewer.token)

        waitUntil { row(main, liked).btnLike.isSelected && row(main, liked).imgHome.drawable != null }
        assertEquals(uploader.name, row(main, liked).tvImageSource.text.toString())
        assertEquals("1", row(main, liked).tvImgLikesCounter.text.toString())
        assertEquals(false, row(main, other).btnLike.isSelected)

        val later = TestServer.upload(uploader.name, "blue square", 0x0000ff)
        val home = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        home.onRefresh()
        waitUntil { main.destination == R.id.homeFragment }
        assertEquals(uploader.name, row(main, later).tvImageSource.text.toString())
    }

    @Test
    fun likeButtonLikesAndUnlikesOnTheServer() {
        val image = TestServer.upload(uploader.name, "like me", 0x336699)
        val viewer = TestServer.newUser()
        val main = loggedInMain(viewer.token)

        row(main, image).btnLike.performClick()
        assertEquals("1", row(main, image).tvImgLikesCounter.text.toString())
        waitUntil { likesOf(viewer.id) == listOf(image) }

        row(main, image).btnLike.performClick()
        assertEquals("0", row(main, image).tvImgLikesCounter.text.toString())
        waitUntil { likesOf(viewer.id).isEmpty() }
    }

    @Test
    fun favouriteButtonAddsTheImageToAChosenCollection() {
        val image = TestServer.upload(uploader.name, "keep me", 0x996633)
        val other = TestServer.upload(uploader.name, "keep me too", 0x669933)
        val viewer = TestServer.newUser()
        TestServer.call("POST", "api/collection/", mapOf("name" to "trips", "visibility" to "PUBLIC", "thumbnail" to "", "author" to viewer.id))
        val main = loggedInMain(viewer.token)

        row(main, image).btnAddImgToFavourites.performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is FragmentAddToCollection } }
        val sheet = main.supportFragmentManager.fragments.first { it is FragmentAddToCollection }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvAddToCollection1)
        waitUntil { list.adapter!!.itemCount == 1 }
        list.holderAt(0).itemView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added Successfully!" }
        val collection = TestServer.json("GET", "api/collection?userId=${viewer.id}").asJsonArray[0].asJsonObject
        assertEquals(image, (collection["images"] as JsonArray)[0].asJsonObject["id"].asInt)

        // A collection deleted elsewhere while the sheet lists it: the add fails without ending the app.
        row(main, other).btnAddImgToFavourites.performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is FragmentAddToCollection && it.view != null && it != sheet } }
        val again = main.supportFragmentManager.fragments.first { it is FragmentAddToCollection && it != sheet }
        val listed = again.requireView().findViewById<RecyclerView>(R.id.rvAddToCollection1)
        waitUntil { listed.adapter!!.itemCount == 1 }
        TestServer.call("DELETE", "api/collection/${collection["id"].asInt}")
        ShadowToast.reset()
        assertNoCrash {
            listed.holderAt(0).itemView.performClick()
            settle()
        }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun imageActionsDownloadCopyTheLinkAndShare() {
        val image = TestServer.upload(uploader.name, "share me", 0x123456)
        val main = loggedInMain(TestServer.newUser().token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val name = TestServer.json("GET", "api/image/$image").asJsonObject["name"].asString
        val url = "${Consts.PHOTOFLOW_BASE_URL}${uploader.name}/$name"

        row(main, image).btnImgSettings.performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is ImageSettingsBSFragment } }
        val sheet = main.supportFragmentManager.fragments.first { it is ImageSettingsBSFragment }.requireView()

        sheet.findViewById<android.view.View>(R.id.download).performClick()
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        assertEquals(url, shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString())

        sheet.findViewById<android.view.View>(R.id.copy_link).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())

        sheet.findViewById<android.view.View>(R.id.share_wa).performClick()
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagingEndsAfterTheLastImageAndNoSignedInUserSendsNoLike() = runBlocking {
        val image = TestServer.upload(uploader.name, "last one", 0x654321)
        val service = ApiManager.instance.create(PhotoFlowService::class.java)
        val count = TestServer.json("GET", "api/recommend?per_page=1000&page=1").asJsonArray.size()
        val source = HomePagingSource(service, per_page = count)
        val first = source.load(PagingSource.LoadParams.Refresh(null, count, false)) as PagingSource.LoadResult.Page
        assertEquals(2, first.nextKey)
        assertNull(first.prevKey)
        val end = source.load(PagingSource.LoadParams.Append(2, count, false)) as PagingSource.LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)

        JWTTokenDecoder.userId = 0
        HomeFragmentViewModel().likeImage(image)
        settle()
        assertEquals(0, TestServer.json("GET", "api/image/$image").asJsonObject["like_num"].asInt)
    }
}
