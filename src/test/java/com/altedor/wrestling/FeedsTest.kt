/*
 * Drives MainActivity under Robolectric against the stub server and checks its feeds, tabs,
 * paging, offline behaviour, back navigation and recreation. FeedHost starts the server before
 * each test and tears down any launched activity after it. It also gives the helpers the tests
 * share: one waits for a feed to fill, others bind rows off screen and read card titles, and
 * cards() works out from cards.json the titles a page should hold. Each test calls launch() first,
 * then feed() before reading rows, because loading runs on the main looper that StubHost.waitUntil
 * advances.
 */
package com.altedor.wrestling

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altedor.wrestling.view.activities.MainActivity
import com.altedor.wrestling.view.fragments.AewFragment
import com.altedor.wrestling.view.fragments.AllFragment
import com.altedor.wrestling.view.fragments.SettingsFragment
import com.altedor.wrestling.view.fragments.WweFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.io.File

/** MainActivity against the stub server, with the looks into its feeds that the feed tests share. */
abstract class FeedHost {
    /**
     * Set only by launch(); close() checks isInitialized so that a test which fails before
     * launching does not throw a second time in teardown.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun startServer() = StubHost.start()

    @After
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    fun launch() {
        // setup() runs create, start, resume and visible, so the first screen and its dialog
        // already exist when this returns.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    fun nav(): BottomNavigationView = activity.findViewById(R.id.navBottom)
    fun select(item: Int) { nav().selectedItemId = item }
    fun container() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    /**
     * Runs the tasks queued on the paused main looper; this is needed after any call whose effect
     * is posted rather than run at once.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Goes on or off line through the network callback that the application registered. */
    fun network(up: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach {
            // Every callback registered with the connectivity manager receives the same event, so
            // all listeners in the app see the change together.
            if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1))
        }
        idle()
    }

    /** Waits for the feed with this id to hold cards and the shimmer to hide. */
    fun feed(id: Int): RecyclerView {
        // More than two items means cards beyond the two header rows. The shimmer check uses the
        // All feed's shimmer id even when waiting on another tab's list.
        StubHost.waitUntil {
            (activity.findViewById<RecyclerView?>(id)?.adapter?.itemCount ?: 0) > 2 &&
                activity.findViewById<View>(R.id.shimmerAllListContainer).visibility == View.GONE
        }
        return activity.findViewById(id)
    }

    /** Row i as the RecyclerView makes it: its view type, a holder of that type, then the bind. */
    fun row(rv: RecyclerView, i: Int): RecyclerView.ViewHolder {
        val adapter = rv.adapter!!
        // Creating and binding a fresh holder can read any position, including one not laid out on
        // screen, without touching the RecyclerView's own children.
        return adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
    }

    /**
     * The first of the three title ids present in the view wins; firstNotNullOf throws if a row
     * holds none of them.
     */
    fun title(v: View) = listOf(R.id.tvTitle, R.id.tvFullImageTitle, R.id.tvFirstItem)
        .firstNotNullOf { v.findViewById<TextView?>(it) }.text.toString()

    /**
     * Starts at 2 to skip the two header rows.
     */
    fun titles(rv: RecyclerView) = (2 until rv.adapter!!.itemCount).map { title(row(rv, it).itemView) }

    fun firstVisibleTitle(rv: RecyclerView): String {
        // Waits for any pending layout or adapter update so the first visible position reflects
        // the last scroll; the holder lookup then finds a laid-out row.
        StubHost.waitUntil { !rv.isLayoutRequested && !rv.hasPendingAdapterUpdates() }
        val first = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return title(rv.findViewHolderForAdapterPosition(first)!!.itemView)
    }

    /** Scrolls by dy a step at a time until done holds right after a step. */
    fun scrollUntil(rv: RecyclerView, dy: Int, done: () -> Boolean) =
        StubHost.waitUntil { rv.scrollBy(0, dy); done() }

    /** The cards that the stub serves for these taxonomies at this offset, topic cards left out. */
    fun cards(taxonomies: String, offset: Int = 0): List<JsonObject> =
        JsonParser.parseString(File("stubs/data/cards.json").readText()).asJsonArray.map { it.asJsonObject }
            .filter { it["sport"].asString in taxonomies.split(",") }.drop(offset).take(20)
            .filter { it["type"].asString != "topic" }

    /**
     * Titles come in served order. The topic filter in cards() runs after take(20), so a page can
     * hold fewer than 20 titles, while offset still counts topic cards.
     */
    fun titlesOf(taxonomies: String, offset: Int = 0) = cards(taxonomies, offset).map { it["title"].asString }
}

@RunWith(RobolectricTestRunner::class)
class FeedsTest : FeedHost() {

    @Test
    fun startShowsTheDialogAndLoadsTheAllFeed() {
        launch()
        // The dialog appears on launch without any tap. It must not be cancelable, and its button
        // opens a store page through ACTION_VIEW.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<Button>(R.id.btn_redirect).performClick()
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.altedor.topic", market.dataString)

        feed(R.id.rvAll)
        assertTrue(container() is AllFragment)
        assertEquals(R.id.all, nav().selectedItemId)
    }

    @Test
    fun allFeedMixesBothTaxonomiesUnderTwoHeaders() {
        launch()
        val rv = feed(R.id.rvAll)
        val adapter = rv.adapter!!
        val cards = cards("wwe,aew")
        assertEquals(setOf("wwe", "aew"), cards.map { it["sport"].asString }.toSet())
        assertEquals(cards.size + 2, adapter.itemCount)
        // The two header rows report view types 8 and 9; card rows follow from position 2.
        assertEquals(listOf(8, 9), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1)))
        assertEquals("ALL", title(row(rv, 0).itemView))
        assertEquals(View.GONE, row(rv, 1).itemView.findViewById<View>(R.id.tvFirstItem).visibility)
        cards.forEachIndexed { i, card ->
            val full = i % 4 == 0
            // kind is the card type's index among post, slideshow and video. Every fourth card is
            // full-image, so a slideshow at index 4 expects type 1 + 5 = 6, and one at index 5
            // expects 1 + 2 = 3.
            val kind = listOf("post", "slideshow", "video").indexOf(card["type"].asString)
            assertEquals(kind + if (full) 5 else 2, adapter.getItemViewType(i + 2))
            val view = row(rv, i + 2).itemView
            assertEquals(card["title"].asString, title(view))
            // Only full-image rows carry ivFullImage.
            assertEquals(full, view.findViewById<View?>(R.id.ivFullImage) != null)
            val count = card["comments_count"].asString
            if (full) {
                // Full-image rows show the comment group only for posts whose count is not "0".
                // Compact rows make their comment container INVISIBLE exactly when the count is
                // "0".
                val shown = kind == 0 && count != "0"
                assertEquals(shown, view.findViewById<View>(R.id.commentGroup).visibility == View.VISIBLE)
                if (shown) assertEquals(count, view.findViewById<TextView>(R.id.tvFullImageComments).text.toString())
            } else {
                assertEquals(count == "0", view.findViewById<View>(R.id.lvPostCommentContainer).visibility == View.INVISIBLE)
            }
        }
    }

    @Test
    fun wweAndAewTabsShowTheirTaxonomyOnly() {
        launch()
        feed(R.id.rvAll)
        tab(R.id.wwe, R.id.rvWweHome, "wwe", WweFragment::class.java, R.string.wwe_activity_title)
        tab(R.id.aew, R.id.rvAewHome, "aew", AewFragment::class.java, R.string.aew_screen_title)
    }

    /**
     * Selects a tab and waits for its feed. It then checks the fragment class, the indicator text,
     * the upper-cased taxonomy in the first header, and that the card titles equal the first page
     * served for that taxonomy alone.
     */
    private fun tab(item: Int, id: Int, taxonomy: String, shell: Class<*>, tabTitle: Int) {
        select(item)
        val rv = feed(id)
        assertTrue(shell.isInstance(container()))
        assertEquals(activity.getString(tabTitle), activity.findViewById<TextView>(R.id.tvFirstItemIndicator).text.toString())
        assertEquals(taxonomy.uppercase(), title(row(rv, 0).itemView))
        assertEquals(titlesOf(taxonomy), titles(rv))
    }

    @Test
    fun pagingAppendsThenSlidesTheWindowAndGoesBack() {
        launch()
        val rv = feed(R.id.rvAll)
        val all = container() as AllFragment
        // Expected titles for offsets 0, 20, 40 and 60.
        val pages = (0..60 step 20).map { titlesOf("wwe,aew", it) }
        for (offset in listOf(20, 40)) {
            // Scrolls down until the fragment's page counter reaches the offset, then waits for
            // the appended rows. The wait assumes 18 rows per page after the two headers: 38 at
            // offset 20 and 56 at offset 40.
            scrollUntil(rv, 60) { all.mPage == offset }
            StubHost.waitUntil { rv.adapter!!.itemCount == 2 + 18 * (offset / 20 + 1) }
        }
        assertEquals(pages[0] + pages[1] + pages[2], titles(rv))

        // At 42 rows or more a page slides the window: the oldest cards go, the size stays.
        scrollUntil(rv, 60) { all.mPage == 60 }
        // Read before the fourth page arrives, so the later check shows the slide kept the same
        // card at the top of the screen.
        var shown = firstVisibleTitle(rv)
        StubHost.waitUntil { title(row(rv, rv.adapter!!.itemCount - 1).itemView) == pages[3].last() }
        // Three pages of 18 make 54 cards; dropping the 18 oldest and appending the 18 new ones
        // keeps 54.
        val slid = (pages[0] + pages[1] + pages[2]).drop(pages[3].size) + pages[3]
        assertEquals(slid, titles(rv))
        assertEquals(shown, firstVisibleTitle(rv))

        // Back at the fourth row, the previous offset comes in above, and the last row goes each time.
        val removed = mutableListOf<Int>()
        // Records where each removal starts, to check which rows go when paging back.
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart }
        })
        scrollUntil(rv, -60) { all.mPage == 40 }
        shown = firstVisibleTitle(rv)
        // Waits until the first card row is the first card of offset 40 again.
        StubHost.waitUntil { title(row(rv, 2).itemView) == pages[2][0] }
        // The earlier page's 18 cards sit above what was shown, and the last 18 rows of the slid
        // list are gone.
        assertEquals(pages[2] + slid.dropLast(18), titles(rv))
        assertEquals(shown, firstVisibleTitle(rv))
        // Expects eighteen separate removals, each starting at the final count of 56. Inserting
        // one row above gives 57 rows, and removing the last at position 56 brings the count back
        // to 56.
        assertEquals(List(18) { rv.adapter!!.itemCount }, removed)
    }

    @Test
    fun offlineTabsAndCardsOnlyToast() {
        launch()
        val rv = feed(R.id.rvAll)
        val all = container()
        // With the network lost, selecting a tab shows only the no-connection toast. The same
        // fragment instance and the All selection stay in place.
        network(false)
        select(R.id.wwe)
        idle()
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
        assertSame(all, container())
        assertEquals(R.id.all, nav().selectedItemId)

        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Two toasts in all, one for the tab and one for the card click; the click starts no
        // activity.
        assertEquals(2, ShadowToast.shownToastCount())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backFromSettingsReturnsToTheTabBefore() {
        launch()
        feed(R.id.rvAll)
        select(R.id.wwe)
        feed(R.id.rvWweHome)
        select(R.id.settings)
        idle()
        assertTrue(container() is SettingsFragment)
        // Back from Settings returns to the tab shown before it; a second back finishes the
        // activity.
        activity.onBackPressed()
        feed(R.id.rvWweHome)
        assertTrue(container() is WweFragment)
        assertEquals(R.id.wwe, nav().selectedItemId)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedActivityRestoresTheSavedTabOnceConnected() {
        launch()
        feed(R.id.rvAll)
        select(R.id.aew)
        feed(R.id.rvAewHome)
        // The activity goes offline before recreate, so the restored tab can appear only after
        // network(true).
        network(false)
        controller.recreate()
        network(true)
        feed(R.id.rvAewHome)
        assertTrue(container() is AewFragment)
        assertEquals(R.id.aew, nav().selectedItemId)

        // Settings restored the same way: back then leaves, as no tab before it is known.
        select(R.id.settings)
        network(false)
        controller.recreate()
        network(true)
        assertTrue(container() is SettingsFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
