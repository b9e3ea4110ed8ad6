/*
 * Checks the catalog screen end to end against the local server, and the catalog paging sources
 * directly. The first test seeds two uploaders and a like, logs in, and reads the Me and Discovery
 * tabs through the PagingDataAdapter of rvCollection. It then opens a catalog in the image viewer.
 * The other tests bind a CatalogsAdapter by hand and call load on both paging sources with
 * explicit page keys.
 */
package com.valbenor.photoflow

import android.widget.FrameLayout
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.databinding.ItemCollectionCardBinding
import com.valbenor.photoflow.ui.adapters.CatalogsAdapter
import com.valbenor.photoflow.ui.adapters.CatalogsPagingSource
import com.valbenor.photoflow.ui.adapters.pagingsources.DiscoveryCatalogsPagingSource
import com.valbenor.photoflow.utils.JWTTokenDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /**
     * The adapter's type is cast without a check; both tabs are read through the same
     * rvCollection, so what it holds depends on the selected tab.
     */
    @Suppress("UNCHECKED_CAST")
    private fun catalogs(main: MainActivity) =
        main.findViewById<RecyclerView>(R.id.rvCollection).adapter as PagingDataAdapter<CatalogsItem, *>

    @Test
    fun catalogTabsListTheServersCatalogsAndOneOpensItsImages() {
        val painter = TestServer.newUser()
        val photographer = TestServer.newUser()
        TestServer.upload(painter.name, "canvas one", 0xaa0000)
        TestServer.upload(painter.name, "canvas two", 0xbb0000)
        val photo = TestServer.upload(photographer.name, "portrait", 0x0000aa)
        val viewer = TestServer.newUser()
        // The viewer likes only the photographer's image, whose theme is the photographer's name,
        // so the Me tab is expected to list that catalog first.
        TestServer.call("POST", "api/like", mapOf("userId" to viewer.id, "imageId" to photo))
        val main = loggedInMain(viewer.token)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        waitUntil { main.destination == R.id.catalogFragment && main.findViewById<RecyclerView>(R.id.rvCollection) != null }

        // Me: the catalog of the theme the viewer likes comes first.
        waitUntil { catalogs(main).itemCount > 0 }
        // snapshot reads the loaded items rather than the views.
        assertEquals(photographer.name, catalogs(main).snapshot().items[0].name)
        val card = ItemCollectionCardBinding.bind(main.findViewById<RecyclerView>(R.id.rvCollection).holderAt(0).itemView)
        // The card title is the name with its first character uppercased, e.g. user2x123 becomes
        // User2x123.
        assertEquals(photographer.name.replaceFirstChar { it.uppercase() }, card.tvCollectionTitle.text.toString())

        // Discovery: all catalogs; the painter's opens with its two images.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Discovery loads asynchronously, so the wait is for the painter's catalog to appear
        // rather than for a count.
        waitUntil { catalogs(main).snapshot().items.any { it.name == painter.name } }
        val position = catalogs(main).snapshot().items.indexOfFirst { it.name == painter.name }
        // The position comes from the loaded items, and holderAt scrolls to it before the card is
        // tapped; the viewer should hold the painter's two images with canvas one first.
        val viewerList = main.openViewer(main.findViewById<RecyclerView>(R.id.rvCollection).holderAt(position).itemView)
        waitUntil { viewerList.adapter!!.itemCount == 2 }
        assertEquals("canvas one", viewerList.imageRowAt(0).tvImgDesc.text.toString())
    }

    @Test
    fun aCatalogWithAnEmptyNameGetsAnEmptyTitle() {
        val main = launchMain()
        val adapter = CatalogsAdapter(object : CatalogsAdapter.OnItemClickListener {
            override fun onClick(catalogs: CatalogsItem) {}
        })
        // A catalog with an empty name and no images.
        adapter.submitData(main.lifecycle, PagingData.from(listOf(CatalogsItem(listOf(), "", "/none.png"))))
        waitUntil { adapter.itemCount == 1 }
        // The holder is created against a plain FrameLayout and bound by hand, so no RecyclerView
        // layout is involved; with nothing to capitalise the title must stay empty.
        val holder = adapter.onCreateViewHolder(FrameLayout(main), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("", holder.bind.tvCollectionTitle.text.toString())
    }

    @Test
    fun catalogSourcesPageUntilAnEmptyPage() = runBlocking {
        // Ensures at least one catalog exists before counting.
        TestServer.upload(TestServer.newUser().name, "one more theme", 0x00aaaa)
        val service = ApiManager.instance.create(PhotoFlowService::class.java)
        // total is the number of catalogs found on one large discovery page, and it is used as the
        // page size so the first page holds every catalog.
        val total = TestServer.json("GET", "api/catalog/discovery?per_page=1000&page=1").asJsonArray.size()
        // Sets the shared decoder's user id directly to a fresh user, without logging in.
        JWTTokenDecoder.userId = TestServer.newUser().id
        for (source in listOf(CatalogsPagingSource(service, total), DiscoveryCatalogsPagingSource(service, total))) {
            // A refresh with a null key starts at page 1; e.g. with total 3, it returns 3 items,
            // no previous key and next key 2.
            val first = source.load(PagingSource.LoadParams.Refresh(null, total, false)) as PagingSource.LoadResult.Page
            assertEquals(total, first.data.size)
            assertNull(first.prevKey)
            assertEquals(2, first.nextKey)
            // Page 2 is empty, so paging stops with a null next key, and the previous key points
            // back to 1.
            val last = source.load(PagingSource.LoadParams.Append(2, total, false)) as PagingSource.LoadResult.Page
            assertTrue(last.data.isEmpty())
            assertEquals(1, last.prevKey)
            assertNull(last.nextKey)
        }
    }
}
