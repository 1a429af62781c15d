/*
 * Checks feed behaviour through FeedHost's helpers. It covers which cards start ArticleActivity,
 * and that cards follow the network state after a pause and resume on each tab. It also covers
 * where the AEW feed's paging offset stops, and that an offline start or offline paging loads
 * nothing. Card i of the card list sits at adapter position i + 2, and titles are compared as
 * lists.
 */
package com.altedor.wrestling

import androidx.recyclerview.widget.LinearLayoutManager
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.fragments.AewFragment
import com.altedor.wrestling.view.fragments.AewHomeFragment
import com.altedor.wrestling.view.fragments.AllFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules under the feeds: which cards open, the bounds of the paging offsets, the offline branch. */
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest : FeedHost() {

    @Test
    fun postCardsOpenTheirArticleAndVideoCardsDoNot() {
        launch()
        val rv = feed(R.id.rvAll)
        val cards = cards("wwe,aew")
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, open.component!!.className)
        // Card 0 sits at adapter position 2, so its slug, permalink and ID must arrive as the
        // name, permalink and post_id extras.
        assertEquals(cards[0]["slug"].asString, open.getStringExtra("name"))
        assertEquals(cards[0]["permalink"].asString, open.getStringExtra("permalink"))
        assertEquals(cards[0]["ID"].asString, open.getStringExtra("post_id"))

        // Adding 2 turns the card index into its adapter position.
        val video = cards.indexOfFirst { it["type"].asString == "video" } + 2
        rv.scrollToPosition(video)
        StubHost.waitUntil { rv.findViewHolderForAdapterPosition(video) != null }
        rv.findViewHolderForAdapterPosition(video)!!.itemView.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun feedsFollowTheNetworkAfterPauseAndResume() {
        launch()
        feed(R.id.rvAll)
        for ((item, id) in listOf(R.id.wwe to R.id.rvWweHome, R.id.aew to R.id.rvAewHome, R.id.all to R.id.rvAll)) {
            select(item)
            val rv = feed(id)
            // Pausing and resuming before going offline checks that each feed reads the network
            // state after resume rather than keeping a value from before.
            controller.pause().resume()
            network(false)
            rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
            // Reconnecting sets up the next tab's iteration.
            network(true)
        }
    }

    @Test
    fun pagingStopsAtOffsetZeroAndAtTheEndOfTheFeed() {
        launch()
        feed(R.id.rvAll)
        select(R.id.aew)
        val rv = feed(R.id.rvAewHome)
        val aew = (container() as AewFragment).childFragmentManager.fragments.single() as AewHomeFragment
        val lm = rv.layoutManager as LinearLayoutManager
        scrollUntil(rv, 60) { lm.findFirstVisibleItemPosition() > 5 }
        // Scrolling back up to row 3 comes near the top, yet it must not load anything, since
        // offset 0 has no page before it.
        scrollUntil(rv, -60) { lm.findFirstVisibleItemPosition() == 3 }
        idle()
        assertEquals(0, aew.mPage)
        assertEquals(titlesOf("aew"), titles(rv))

        // 40 is the last offset with cards: 38 rows take its 12, then offset 60 brings none.
        for ((offset, rows) in listOf(20 to 38, 40 to 50, 60 to 50)) {
            scrollUntil(rv, 60) { aew.mPage == offset }
            // Each step waits for both the row count and the loading flag, so the next scroll
            // starts only after the page is in.
            StubHost.waitUntil { rv.adapter!!.itemCount == rows && !aew.isLoading }
        }
        val rows = titlesOf("aew") + titlesOf("aew", 20) + titlesOf("aew", 40)
        assertEquals(rows, titles(rv))

        // Back at the fourth row the AEW feed, too, keeps its place as offset 40 comes in above.
        scrollUntil(rv, -60) { aew.mPage == 40 }
        // The first visible title is noted before the offset 40 page is inserted above.
        val shown = firstVisibleTitle(rv)
        StubHost.waitUntil { title(row(rv, 2).itemView) == titlesOf("aew", 40)[0] }
        // The 12 rows of offset 40 come in at the top and the last 12 rows drop off, so the list
        // stays at 50 rows.
        assertEquals(titlesOf("aew", 40) + rows.dropLast(12), titles(rv))
        assertEquals(shown, firstVisibleTitle(rv))
    }

    @Test
    fun offlineStartLoadsNothingUntilConnectedAndOfflinePagingAsksNothing() {
        network(false)
        launch()
        // An offline launch shows exactly one toast and adds no feed fragment.
        StubHost.waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
        assertNull(container())

        network(true)
        val rv = feed(R.id.rvAll)
        val all = container() as AllFragment
        network(false)
        // Scrolls to the bottom while offline. After idling, the offset is still 0 and only the
        // first page's titles are shown.
        scrollUntil(rv, 60) { !rv.canScrollVertically(1) }
        idle()
        assertEquals(0, all.mPage)
        assertEquals(titlesOf("wwe,aew"), titles(rv))
    }
}
