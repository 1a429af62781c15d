/*
 * Opens articles the way a user does: it clicks a card in MainActivity's All feed and starts
 * ArticleActivity with the intent that click produced. It then checks the rendered body, embeds,
 * comments, comment ages and share intents. open waits until the AEW_FRAGMENT content has a view
 * and the comment count has text, so both the article and its comments have loaded. The views and
 * texts helpers flatten the view tree depth-first, so the position-based checks depend on layout
 * order. One test builds ArticleHomeViewModel directly and checks the item list it derives, which
 * the rendering tests see as views.
 */
package com.altedor.wrestling

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.altedor.wrestling.model.Comment
import com.altedor.wrestling.model.ParentComment
import com.altedor.wrestling.model.Reply
import com.altedor.wrestling.view.TwitterViewComponent
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.activities.MainActivity
import com.altedor.wrestling.view.viewmodel.ArticleHomeViewModel
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The article screen as a card of the All feed opens it: content, embeds, comments and share. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    /**
     * The first link of the link paragraph. rendersContent expects its custom tab to open this
     * address, and buildsContentRules expects it as that link's item.
     */
    private val link1 = "https://www.news-portal.example/legend-returns-for-one-night-only"

    @Before
    fun setUp() = StubHost.start()

    /** Clicks the All feed card at the position and launches the ArticleActivity it starts. */
    private fun open(position: Int, postId: String): ArticleActivity {
        // setup() takes MainActivity through create, start, resume and visible, so its feed can
        // load.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var holder: RecyclerView.ViewHolder? = null
        // The first start in a fresh sandbox is slow on a busy machine: a wider limit, no race.
        StubHost.waitUntil(60000) {
            // findViewHolderForAdapterPosition returns null until that row is laid out, and the
            // wait polls for exactly that.
            holder = main.findViewById<RecyclerView?>(R.id.rvAll)?.findViewHolderForAdapterPosition(position)
            holder != null
        }
        // Under Robolectric the click does not launch ArticleActivity. The started intent is
        // recorded and read back as nextStartedActivity.
        holder!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(postId, intent.getStringExtra("post_id"))
        // The article is built from the very intent the card produced, so all its extras come from
        // the feed.
        val article = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        StubHost.waitUntil {
            article.supportFragmentManager.findFragmentByTag("AEW_FRAGMENT")?.view != null &&
                article.findViewById<TextView>(R.id.tvNumberOfComments).text.isNotEmpty()
        }
        return article
    }

    /**
     * Returns the view and all its descendants in pre-order: a parent before its children, and
     * children in index order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * The text of every TextView in tree order, including empty and blank ones.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * The article body's root; requireView throws if the fragment has no view.
     */
    private fun content(a: ArticleActivity) =
        a.supportFragmentManager.findFragmentByTag("AEW_FRAGMENT")!!.requireView() as ViewGroup

    @Test
    fun opensArticleFromCard() {
        val a = open(2, "10001")
        val root = a.findViewById<View>(R.id.svArticle)
        assertTrue(texts(root).containsAll(listOf("Champion retains title in main event", "Dana Whitlock")))
        assertEquals("Modified 14 May 2024", a.findViewById<TextView>(R.id.tvModifiedDate).text.toString())
        // Header image and author picture are loaded by the binding from the stub server.
        StubHost.waitUntil { views(root).filterIsInstance<ImageView>().take(2).all { it.drawable != null } }
        assertTrue(texts(a.findViewById(R.id.xml_container)).any { it.startsWith("The champion kept the title") })
    }

    @Test
    fun rendersContent() {
        val a = open(2, "10001")
        val c = content(a)
        val t = texts(c)
        assertTrue(t.contains("A late reversal turned the match, and the challenger could not answer it."))
        assertTrue(t.contains("How the match was won"))
        // The h3 text ends in blank lines, as the key in sizesTextInSp shows, so it is compared
        // trimmed, while the h2 text matches exactly.
        assertTrue(t.any { it.trim() == "What comes next" })
        assertTrue(t.contains("We are not done yet, the best is still to come."))
        // Link paragraph: one text, clickable underlined links opening a custom tab.
        val tv = views(c).filterIsInstance<TextView>().single { it.text.startsWith("Read the") }
        assertEquals("Read the full preview and the signing story before the next show.", tv.text.toString())
        val s = tv.text as Spanned
        val spans = s.getSpans(0, s.length, ClickableSpan::class.java)
        // Span ranges cover only the link words, not the text between the links.
        assertEquals(listOf("full preview", "signing story"), spans.map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() })
        assertEquals(2, s.getSpans(0, s.length, UnderlineSpan::class.java).size)
        // Without LinkMovementMethod the spans would still be drawn, but taps would not reach
        // them.
        assertTrue(tv.movementMethod is LinkMovementMethod)
        spans[0].onClick(tv)
        val tab = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse(link1), tab.data)
        // This extra is added by a custom tabs intent, so its presence tells a custom tab apart
        // from a plain browser intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        // Figures: the first caption in the header, later figures as images with their captions.
        assertEquals("The champion holds the title high after the bout.", a.findViewById<TextView>(R.id.tvImageFigureCaption).text.toString())
        // Only direct children of the body are counted, so images nested inside embed layouts do
        // not add to the three.
        assertEquals(3, (0 until c.childCount).count { c.getChildAt(it) is ImageView })
        assertTrue(t.containsAll(listOf("The challenger leaves the ring.", "A crowd shot without a given size.")))
    }

    @Test
    fun rendersEmbeds() {
        val a = open(2, "10001")
        val c = content(a)
        // YouTube: preview and play button; play swaps in the player for that video.
        val videos = views(c).filterIsInstance<ConstraintLayout>().filter { it.findViewById<View>(R.id.ivYouTubeImage) != null }
        assertEquals(2, videos.size)
        // getChildAt(1) depends on the child order inside the video layout. The player is then
        // found as the only YouTube fragment once it has a view.
        videos[0].getChildAt(1).performClick()
        StubHost.waitUntil { a.supportFragmentManager.fragments.any { it is YouTubePlayerSupportFragmentX && it.view != null } }
        val player = a.supportFragmentManager.fragments.single { it is YouTubePlayerSupportFragmentX }
        // The test reads the player's view as a TextView whose text is the video ID, which ties
        // the click to the first embed's video.
        assertEquals("Xq1cWrst0Ab", (player.requireView() as TextView).text.toString())
        assertEquals(View.VISIBLE, (player.requireView().parent as View).visibility)
        assertEquals(listOf(View.GONE, View.GONE), (0..1).map { videos[0].getChildAt(it).visibility })
        // Another iframe: a WebView sized from its 600 x 400.
        val web = views(c).filterIsInstance<WebView>().single()
        assertEquals("https://www.news-portal.example/embed/poll-42", shadowOf(web).lastLoadedUrl)
        val width = a.resources.displayMetrics.widthPixels
        // The height keeps the 600 by 400 ratio at full screen width, within 1 px. For example, a
        // 300 px wide screen gives 200.
        assertEquals(width * 400 / 600f, web.layoutParams.height.toFloat(), 1f)
        // Tweet embed.
        val tweet = views(c).filterIsInstance<TwitterViewComponent>().single()
        // The tweet view gets its children only after it loads, hence the wait.
        StubHost.waitUntil { tweet.childCount > 0 }
        assertEquals(listOf("Ring News @ringnews", "Still champion. The title stays where it belongs."), texts(tweet))
        // Missing caption, figure size and iframe size are logged and rendering goes on.
        val logged = ShadowLog.getLogsForTag(ArticleHomeViewModel.TAG).map { it.msg }
        listOf("No figurecap node", "No height value for image", "No width value for image",
            "No width value for video", "No height value for video").forEach { m ->
            assertTrue(m, logged.contains("$m. Article Id = 10001"))
        }
        // The last non-blank text is the closing paragraph, so rendering reached the end despite
        // the missing values.
        assertTrue(texts(c).last { it.isNotBlank() }.startsWith("The rematch clause"))
    }

    /** Article 10002: a caption after whitespace, a video link with a query, a tweet link without one. */
    @Test
    fun rendersEmbedsOfOtherShapes() {
        // This article has one video and one tweet, so single is used for both.
        val a = open(3, "10002")
        val c = content(a)
        assertTrue(texts(c).contains("The top seeds meet in the second round."))
        views(c).filterIsInstance<ConstraintLayout>().single { it.findViewById<View>(R.id.ivYouTubeImage) != null }.getChildAt(1).performClick()
        StubHost.waitUntil { a.supportFragmentManager.fragments.any { it is YouTubePlayerSupportFragmentX && it.view != null } }
        val player = a.supportFragmentManager.fragments.single { it is YouTubePlayerSupportFragmentX }
        // The exact ID shows that the link's query is not carried into the video ID.
        assertEquals("Zr9sTuVw4Xy", (player.requireView() as TextView).text.toString())
        val tweet = views(c).filterIsInstance<TwitterViewComponent>().single()
        StubHost.waitUntil { tweet.childCount > 0 }
        assertEquals(listOf("Ring News @ringnews", "One night only, and the building is shaking."), texts(tweet))
    }

    /** Text sizes are sp: at density 2 each is its sp value times the scaled density in px. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun sizesTextInSp() {
        val a = open(2, "10001")
        // At xhdpi the density is 2, and scaledDensity is density times the font scale, which this
        // line pins at 2.
        val sp = a.resources.displayMetrics.scaledDensity
        assertEquals(2f, sp)
        // textSize is in px, so dividing by scaledDensity gives sp. For example, a 44 px heading
        // reads 22.
        val sizes = views(content(a)).filterIsInstance<TextView>().associate { it.text.toString() to it.textSize / sp }
        // The order is body paragraph, link paragraph, h2, h3 (its key keeps the trailing blank
        // lines), blockquote and figure caption.
        assertEquals(listOf(16f, 16f, 22f, 18f, 19f, 16f), listOf("A late reversal turned the match, and the challenger could not answer it.",
            "Read the full preview and the signing story before the next show.", "How the match was won", "What comes next\n\n",
            "We are not done yet, the best is still to come.", "The challenger leaves the ring.").map { sizes[it] })
    }

    @Test
    fun showsComments() {
        val a = open(2, "10001")
        // The header says 3 while the list shows five entries, each with an age and a picture, so
        // the header does not count every entry.
        assertEquals("3 comments", a.findViewById<TextView>(R.id.tvNumberOfComments).text.toString())
        val list = a.findViewById<ViewGroup>(R.id.lvCommentsContainer)
        val t = texts(list)
        listOf("Jordan Ramos", "What a finish, the reversal was perfect.", "Kim Lee", "Agreed, best match of the year so far.",
            "Tess Moreau", "Too early to call it the best of the year.", "The challenger deserves a rematch.", "Great entrance too.")
            .forEach { assertTrue(it, t.contains(it)) }
        // Each of the five entries shows its age in whole months for these comment times.
        assertEquals(5, t.count { it.matches(Regex("\\d+ months")) })
        val pictures = views(list).filterIsInstance<ImageView>()
        assertEquals(5, pictures.size)
        // The pictures load asynchronously, and the wait ends when all five have drawables.
        StubHost.waitUntil { pictures.all { it.drawable != null } }

        // Article 10002 has no comments, so its header shows the be_first_commenter string and the
        // list stays empty.
        val none = open(3, "10002")
        assertEquals(none.getString(R.string.be_first_commenter), none.findViewById<TextView>(R.id.tvNumberOfComments).text.toString())
        assertEquals(0, none.findViewById<ViewGroup>(R.id.lvCommentsContainer).childCount)
    }

    /** comment_time is UTC: ages read the same in a device zone of GMT+3, in the 12 o'clock hour too. */
    @Test
    fun agesCommentTimesAsUtc() {
        val zone = TimeZone.getDefault()
        // A device zone three hours off UTC makes any local-zone reading of comment_time shift
        // each age by three hours.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        try {
            // Formats in UTC, so each string is the UTC wall-clock time of its instant.
            val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
            val hour = 3600000L
            // 12:xx UTC of the latest day, a whole number of hours and 30 min before now: no age boundary is near.
            val now = System.currentTimeMillis()
            // noon is the latest 12:00 UTC at or before now minus 30 min. Epoch milliseconds start
            // at UTC midnight, so floorMod by one day of the offset from 12:00 finds it. For
            // example, now at 17:45 gives 12:00 today and hours 5; now at 12:20 gives 12:00
            // yesterday and hours 23.
            val noon = (now - hour / 2).let { it - Math.floorMod(it - 12 * hour, 24 * hour) }
            val hours = (now - hour / 2 - noon) / hour
            // The second time falls in the 12:xx UTC hour and is a whole number of hours plus 30
            // min old. Now at 17:45 gives 12:15 and "5 hours"; now at 12:40 gives 12:10 and "30
            // min".
            listOf(now - 300000 to "5 min", now - hour / 2 - hours * hour to if (hours == 0L) "30 min" else "$hours hours").forEach { (t, age) ->
                val time = utc.format(Date(t))
                // The formatted time is the assertion message, so a failure shows which input was
                // aged.
                assertEquals(time, age, Comment("1", "", "1", time, "", "", "", emptyArray()).calculateCommentTime())
                assertEquals(time, age, Reply("2", "", "1", time, "", "", "", ParentComment("", "", "1")).calculateReplayTime())
            }
        } finally {
            // Restoring the zone in finally keeps later tests in the original zone even when an
            // assertion fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun sharesPermalink() {
        val a = open(2, "10001")
        // Both share buttons, top and bottom, must build the same chooser.
        listOf(R.id.tvShare, R.id.tvShareBottom).forEach { id ->
            a.findViewById<View>(id).performClick()
            val chooser = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("text/plain", send.type)
            // The shared text is the article's permalink and nothing else.
            assertEquals("https://www.news-portal.example/champion-retains-title-in-main-event", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    /** The ViewArgs list ArticleHomeViewModel builds from the stub server's article. */
    @Test
    fun buildsContentRules() {
        // Built directly from the slug, the post ID and the application, with no activity
        // involved; the test then waits for its live data to fill.
        val vm = ArticleHomeViewModel("champion-retains-title-in-main-event", "10001", RuntimeEnvironment.getApplication())
        StubHost.waitUntil { vm.articleLiveData.value != null }
        // Each item becomes [tag, content, attr, child_nodes_length], so whole items can be
        // compared as lists.
        val list = vm.contentLiveData.value!!.list!!.map { listOf(it.tag, it.content, it.attr, it.child_nodes_length) }
        fun at(tag: String, content: String, n: Int) =
            list.indexOfFirst { it[0] == tag && (it[1] as String).endsWith(content) }.let { list.subList(it, it + n) }
        fun item(tag: String, content: String) = listOf(tag, content, null, 0)
        // Figure addresses share the thumbnail's directory, so the expected addresses are built
        // from it.
        val img = vm.articleLiveData.value!!.thumbnail.substringBeforeLast('/')
        assertEquals(listOf(item("figure", "$img/figure-1.png"), item("figurecaption", "The champion holds the title high after the bout."),
            item("figure height", "300"), item("figure width", "400")), at("figure", "figure-1.png", 4))
        // In the link paragraph that follows, the count starts at 5 for the leading text and
        // becomes 6 from the first link's text and 7 from the second's. A final empty #text item
        // closes the paragraph.
        assertEquals(item("p", "A late reversal turned the match, and the challenger could not answer it."), at("p", "answer it.", 1)[0])
        // A paragraph with links: text and link parts, positions from its child count growing by one per link.
        assertEquals(listOf(
            listOf("href", "Read the ", "text", 5),
            listOf("href_p", link1, "href", 5), listOf("href_text", "full preview", "href_text", 6),
            listOf("href_p", " and the ", "text", 6),
            listOf("href_p", "https://www.news-portal.example/rookie-signs-multi-year-contract", "href", 6),
            listOf("href_text", "signing story", "href_text", 7),
            listOf("href_p", " before the next show.", "text", 7),
            item("#text", "")), at("href", "Read the ", 8))
        // Headings keep two trailing newlines in their item content; at with an empty text takes
        // the first h2, h3 or blockquote.
        assertEquals(item("h2", "How the match was won\n\n"), at("h2", "", 1)[0])
        assertEquals(item("h3", "What comes next\n\n"), at("h3", "", 1)[0])
        assertEquals(item("blockquote", "We are not done yet, the best is still to come."), at("blockquote", "", 1)[0])
        // A video iframe is three items: address, width and height.
        assertEquals(listOf(item("iframe", "https://www.youtube.com/embed/Xq1cWrst0Ab"), item("iframeWidth", "560"),
            item("iframeHeight", "315")), at("iframe", "Xq1cWrst0Ab", 3))
        assertEquals(listOf(item("iframe", "https://www.news-portal.example/embed/poll-42"), item("iframeWidth", "600"),
            item("iframeHeight", "400")), at("iframe", "poll-42", 3))
        // The tweet appears as a single item holding its ID.
        assertEquals(listOf(item("twitter", "1790000000000000001")), list.filter { it[0] == "twitter" })
        // Error branches keep their items with empty values.
        assertEquals(listOf(item("figure", "$img/figure-3.png"), item("", ""), item("figure height", "250"),
            item("figure width", "500")), at("figure", "figure-3.png", 4))
        // A missing caption leaves an item with an empty tag and empty content, and missing sizes
        // keep their items with empty content, so a figure is always four items.
        assertEquals(listOf(item("figure height", ""), item("figure width", "")), at("figure", "figure-4.png", 4).drop(2))
        // A video without sizes keeps the same shape: width and height follow the address with
        // empty content.
        assertEquals(listOf(item("iframeWidth", ""), item("iframeHeight", "")), at("iframe", "Lm2nOpQr3St", 3).drop(1))
    }
}
