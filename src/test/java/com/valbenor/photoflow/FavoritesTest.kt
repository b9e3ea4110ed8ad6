/*
 * Exercises the three Favorites pages (uploads at index 0, collections at 1, likes at 2) and the
 * photo upload flow against the local server, plus two adapters bound by hand. Each test seeds
 * data through TestServer and logs in with loggedInMain. It then drives the UI and checks results
 * by querying the server again, not only the views. The helpers find the fragment on display,
 * switch the ViewPager2 page and wait for its grid, answer popup menus and the collection-name
 * dialog, and open the image picker. PathlessPhotos serves a content URI whose row has a name but
 * no file path, so the upload has no file to send.
 */
package com.valbenor.photoflow

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.ui.adapters.HomeCollectionAdapter
import com.valbenor.photoflow.ui.adapters.LikesAdapter
import com.valbenor.photoflow.ui.adapters.OnCollectionImageClickListener
import com.valbenor.photoflow.ui.dialogfragments.AddCollectionDialog
import com.valbenor.photoflow.ui.favorites.FavoritesFragment
import com.valbenor.photoflow.ui.favorites.collections.CollectionsFragment
import com.valbenor.photoflow.ui.favorites.likes.LikesFragment
import com.valbenor.photoflow.ui.favorites.uploads.UploadsFragment
import com.valbenor.photoflow.ui.favorites.uploads.UploadsViewModel
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * A property initialiser, so each test instance registers its own user, and with it starts the
     * server, before the test body runs.
     */
    private val user = TestServer.newUser()

    /**
     * The nav host's primary navigation fragment is the screen on display; the !! fails when there
     * is none.
     */
    private fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Opens Favorites on the page with the given index and gives that page's grid. */
    private fun <T : Fragment> MainActivity.favoritesPage(index: Int, page: Class<T>): RecyclerView {
        // The bottom navigation is used only when Favorites is not already shown; otherwise the
        // page is changed in place.
        if (destination != R.id.favoritesFragment) {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.favoritesFragment
        }
        waitUntil { destination == R.id.favoritesFragment && current() is FavoritesFragment && current().view != null }
        // The page is set only once the Favorites view exists; the wait that follows covers pages
        // whose fragment and view are created after the switch.
        current().requireView().findViewById<ViewPager2>(R.id.vpFavourites).currentItem = index
        waitUntil { current().childFragmentManager.fragments.any { page.isInstance(it) && it.view != null } }
        // The first child fragment of the requested type is taken, since pages already created
        // stay in the child fragment manager.
        return current().childFragmentManager.fragments.first { page.isInstance(it) }.requireView()
            .findViewById(R.id.rvCollection)
    }

    /**
     * Reads the user's collections straight from the server as JSON objects, without a token.
     */
    private fun collections() = TestServer.json("GET", "api/collection?userId=${user.id}").asJsonArray.map { it.asJsonObject }

    /**
     * Takes the popup Robolectric saw last and calls its click listener with the menu item, as a
     * tap on that item would; it fails when no popup has been shown.
     */
    private fun menuItem(id: Int) = ShadowPopupMenu.getLatestPopupMenu().let { popup ->
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    private fun CollectionsFragment.nameDialog(name: String) {
        // The name dialog is a child of the collections fragment, and its view must exist before
        // the name can be typed.
        waitUntil { childFragmentManager.fragments.any { it is AddCollectionDialog && it.view != null } }
        val dialog = childFragmentManager.fragments.first { it is AddCollectionDialog }
        dialog.requireView().findViewById<EditText>(R.id.etName).setText(name)
        // Confirms without waiting for any result; callers wait on the server, the grid or a
        // toast.
        dialog.requireView().findViewById<Button>(R.id.btnConfirmAddCollection).performClick()
    }

    /** Taps a collection's card, then its only image, and gives the viewer's list. */
    private fun MainActivity.openOnlyImageOf(card: android.view.View): RecyclerView {
        card.performClick()
        // A collection card opens collectionItemsFragment2, and this helper expects exactly one
        // image there.
        waitUntil { destination == R.id.collectionItemsFragment2 }
        val items = current().requireView().findViewById<RecyclerView>(R.id.rvCollection)
        waitUntil { items.adapter!!.itemCount == 1 }
        return openViewer(items.holderAt(0).itemView).also { viewer -> waitUntil { viewer.adapter!!.itemCount == 1 } }
    }

    /** Taps the upload button and gives the image picker request it opens. */
    private fun MainActivity.openPicker(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        tap(R.id.btnBottomUploadImage)
        waitUntil { destination == R.id.imageTransitionFragment }
        // Gives the next activity the app started for a result, which is the picker request.
        return shadowOf(this).nextStartedActivityForResult
    }

    private fun CollectionsFragment.grid() = requireView().findViewById<RecyclerView>(R.id.rvCollection)

    @Test
    fun collectionsAreCreatedRenamedOpenedAndDeleted() {
        val image = TestServer.upload(user.name, "in a collection", 0x445566)
        val main = loggedInMain(user.token)
        main.favoritesPage(1, CollectionsFragment::class.java)
        val page = main.current().childFragmentManager.fragments.first { it is CollectionsFragment } as CollectionsFragment

        // The add button opens the name dialog.
        page.requireView().findViewById<Button>(R.id.btnAddCollection).performClick()
        // A name of a single space counts as empty and is refused with a toast; the later check
        // finds only holidays on the server.
        page.nameDialog(" ")
        assertEquals("Name can't be empty", ShadowToast.getTextOfLatestToast())
        page.nameDialog("holidays")
        // Waits on both the server and the grid, since the grid updates only after the request
        // completes.
        waitUntil { collections().map { it["name"].asString } == listOf("holidays") && page.grid().adapter!!.itemCount == 1 }
        val id = collections()[0]["id"].asInt
        // The image is added on the server only, without going through the app.
        TestServer.call("POST", "api/collection/add-image", mapOf("imageId" to image, "id" to id))

        // The card's menu offers rename, which reopens the name dialog for the new name.
        page.grid().holderAt(0).itemView.findViewById<android.view.View>(R.id.btnImageMenu).performClick()
        menuItem(R.id.btnMenuRename)
        page.nameDialog("summer")
        waitUntil { collections()[0]["name"].asString == "summer" }

        // After the rename, the card opens its only image in the viewer.
        val viewer = main.openOnlyImageOf(page.grid().holderAt(0).itemView)
        assertEquals("in a collection", viewer.imageRowAt(0).tvImgDesc.text.toString())

        // Two backs go from the viewer to the collection items and then out of them; the grid is
        // looked up again afterwards rather than reusing the earlier one.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.destination == R.id.collectionItemsFragment2 }
        main.onBackPressedDispatcher.onBackPressed()
        val again = main.favoritesPage(1, CollectionsFragment::class.java)
        waitUntil { again.adapter!!.itemCount == 1 }
        again.holderAt(0).itemView.findViewById<android.view.View>(R.id.btnImageMenu).performClick()
        // Unlike deleting an upload, deleting a collection needs no confirmation dialog here; the
        // wait checks the server.
        menuItem(R.id.btnMenuDelete)
        waitUntil { collections().isEmpty() }
    }

    @Test
    fun favouriteButtonInACollectionsViewerRemovesTheImage() {
        val image = TestServer.upload(user.name, "remove me", 0x778899)
        // The collection is created on the server with an empty thumbnail, and its id is then read
        // back through collections().
        TestServer.call("POST", "api/collection/", mapOf("name" to "box", "visibility" to "PUBLIC", "thumbnail" to "", "author" to user.id))
        TestServer.call("POST", "api/collection/add-image", mapOf("imageId" to image, "id" to collections()[0]["id"].asInt))
        val main = loggedInMain(user.token)
        val grid = main.favoritesPage(1, CollectionsFragment::class.java)
        waitUntil { grid.adapter!!.itemCount == 1 }
        val viewer = main.openOnlyImageOf(grid.holderAt(0).itemView)
        val favourite = viewer.imageRowAt(0).btnAddImgToFavourites
        // Inside a collection the favourite button starts selected; tapping it should remove the
        // image on the server and the row from the viewer.
        assertTrue(favourite.isSelected)
        favourite.performClick()
        waitUntil { collections()[0]["images"].asJsonArray.size() == 0 }
        waitUntil { viewer.adapter!!.itemCount == 0 }
    }

    @Test
    fun aRecycledViewerRowDropsTheEarlierSeeMoreState() {
        val main = launchMain()
        // The first description is 380 characters (19 times 20), long enough to need the see-more
        // button; the second is short.
        val images = listOf(Image(1, "a.png", "t", "s", "a long description ".repeat(20), 0), Image(2, "b.png", "t", "s", "short", 0))
        val adapter = HomeCollectionAdapter(main, images, 0, listOf(), listOf(), object : OnCollectionImageClickListener {
            override fun onFavoriteDeleteClick(imageId: Int?, collectionId: Int?) {}
            override fun onLikeClick(imageId: Int?, isSelected: Boolean) {}
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(main), 0)
        // Binds the single holder, lays it out at 600 by 600 and sends the global layout callback
        // that a real layout pass would trigger.
        fun show(position: Int) {
            adapter.onBindViewHolder(holder, position)
            val size = android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY)
            holder.itemView.measure(size, size)
            holder.itemView.layout(0, 0, 600, 600)
            holder.bind.tvImgDesc.viewTreeObserver.dispatchOnGlobalLayout()
        }
        show(0)
        assertEquals(android.view.View.VISIBLE, holder.bind.btnSeeMore.visibility)
        // Expands the first row, turning its button into Show less.
        holder.bind.btnSeeMore.performClick()
        assertEquals("Show less", holder.bind.btnSeeMore.text.toString())
        // Rebinding the same holder to position 1 reuses its views, so the button must hide and
        // its text go back to Show more.
        show(1)
        assertEquals(android.view.View.GONE, holder.bind.btnSeeMore.visibility)
        assertEquals("Show more", holder.bind.btnSeeMore.text.toString())
    }

    @Test
    fun likesPageShowsLikedImagesAndOpensThemInTheViewer() {
        val image = TestServer.upload(TestServer.newUser().name, "liked one", 0x102030)
        TestServer.call("POST", "api/like", mapOf("userId" to user.id, "imageId" to image))
        val main = loggedInMain(user.token)
        val grid = main.favoritesPage(2, LikesFragment::class.java)
        waitUntil { grid.adapter!!.itemCount == 1 }
        val viewer = main.openViewer(grid.holderAt(0).itemView)
        waitUntil { viewer.adapter!!.itemCount == 1 }
        val row = viewer.imageRowAt(0)
        assertEquals("liked one", row.tvImgDesc.text.toString())
        // The like state can arrive after the description, so the test waits for it rather than
        // asserting at once.
        waitUntil { row.btnLike.isSelected }
    }

    @Test
    fun aNullLikeLeavesNoTapOnTheRecycledRow() {
        val main = launchMain()
        val tapped = mutableListOf<Int?>()
        val like = LikeItem(7, Image(1, "a.png", "t", "s", "d", 0), 1, 1)
        val adapter = LikesAdapter(object : LikesAdapter.OnItemClickListener {
            override fun onClick(imageId: Int?, itemPosition: Int) { tapped.add(imageId) }
        }, listOf(like, null))
        val holder = adapter.onCreateViewHolder(FrameLayout(main), 0)
        adapter.onBindViewHolder(holder, 0)
        // The holder first showed like 7 and is then bound to the null entry; a tap afterwards
        // must report nothing.
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertEquals(listOf<Int?>(), tapped)
    }

    @Test
    fun uploadsPageOpensAndDeletesOwnImages() {
        val kept = TestServer.upload(user.name, "kept", 0x203040)
        val deleted = TestServer.upload(user.name, "deleted", 0x304050)
        val main = loggedInMain(user.token)
        val grid = main.favoritesPage(0, UploadsFragment::class.java)
        waitUntil { grid.adapter!!.itemCount == 2 }

        grid.holderAt(1).itemView.findViewById<android.view.View>(R.id.btnImageMenu).performClick()
        // Deleting an upload asks for confirmation, given through the positive button of the last
        // AlertDialog.
        menuItem(R.id.btnPopupDelete)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { grid.adapter!!.itemCount == 1 }
        // The server answers 404 for the deleted image.
        assertEquals(404, TestServer.call("GET", "api/image/$deleted").first)

        // The new image is uploaded without going through the app; calling the page's onRefresh
        // directly reloads the grid from the server, taking it back to two.
        TestServer.upload(user.name, "added elsewhere", 0x405060)
        (main.current().childFragmentManager.fragments.first { it is UploadsFragment } as UploadsFragment).onRefresh()
        waitUntil { grid.adapter!!.itemCount == 2 }

        // Row 0 of the grid opens the viewer on the kept image.
        val viewer = main.openViewer(grid.holderAt(0).itemView)
        waitUntil { viewer.adapter!!.itemCount == 2 }
        assertEquals("kept", viewer.imageRowAt(0).tvImgDesc.text.toString())
        assertEquals(200, TestServer.call("GET", "api/image/$kept").first)
    }

    @Test
    fun pickedPhotoIsUploadedAndShownInUploads() {
        // A temporary PNG file that the picker result points at through a file URI.
        val photo = File.createTempFile("camera", ".png").apply { writeBytes(TestServer.png(0x405060)) }
        val main = loggedInMain(user.token)
        val pick = main.openPicker()
        // The picker is asked for with ACTION_PICK on the external images content URI.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        // The result is delivered through the shadow to the activity's result handling, as the
        // system would deliver it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The preview must be shown before the description is typed and the upload starts.
        waitUntil { main.findViewById<android.widget.ImageView>(R.id.imgUploadPreview).drawable != null }

        main.type(R.id.etUploadDescription, "my first upload")
        main.tap(R.id.btnUploadImage)
        // A successful upload moves the app to Favorites.
        waitUntil { main.destination == R.id.favoritesFragment }
        val grid = main.favoritesPage(0, UploadsFragment::class.java)
        waitUntil { grid.adapter!!.itemCount == 1 }
        // The server keeps the typed description and the user's name as source.
        val upload = TestServer.json("GET", "api/image?userId=${user.id}").asJsonArray[0].asJsonObject["image"].asJsonObject
        assertEquals("my first upload", upload["description"].asString)
        assertEquals(user.name, upload["source"].asString)
    }

    @Test
    fun cancelledPickLeavesAndAnotherUsersImageCannotBeDeleted() {
        val main = loggedInMain(user.token)
        val pick = main.openPicker()
        // A cancelled pick leaves the upload screen for home.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        waitUntil { main.destination == R.id.homeFragment }

        val others = TestServer.upload(TestServer.newUser().name, "not yours", 0x506070)
        // decodeJWT fills the shared decoder state for this user, so the view model deletes as
        // that user; another user's image must still answer 200 afterwards.
        JWTTokenDecoder.decodeJWT(user.token)
        UploadsViewModel().deleteImage(others)
        settle()
        assertEquals(200, TestServer.call("GET", "api/image/$others").first)

        // Uploads asked for while the token gives no user id end in an error state.
        JWTTokenDecoder.userId = null
        val uploads = UploadsViewModel()
        assertNoCrash {
            uploads.loadUserUploads()
            waitUntil { uploads.imagesLoadingState.value is ImageLoadingState.Error }
        }
    }

    @Test
    fun aPickedPhotoWithoutAFilePathIsNotUploaded() {
        // Registers the provider under the authority pathless.photos, so the content URI below is
        // answered by it.
        Robolectric.setupContentProvider(PathlessPhotos::class.java, "pathless.photos")
        val main = loggedInMain(user.token)
        val pick = main.openPicker()
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pathless.photos/1")))
        main.type(R.id.etUploadDescription, "no file")
        // The upload tap stays on imageTransitionFragment, and the server ends up with no image
        // for the user.
        main.tap(R.id.btnUploadImage)
        settle()
        assertEquals(R.id.imageTransitionFragment, main.destination)
        assertEquals(0, TestServer.json("GET", "api/image?userId=${user.id}").asJsonArray.size())
    }

    /** A photo provider whose rows carry a name but no file path. */
    class PathlessPhotos : ContentProvider() {
        /**
         * Every query returns one row with only a display-name column, so there is no column
         * holding a file path.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("photo.png")) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are refused: insert gives null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
