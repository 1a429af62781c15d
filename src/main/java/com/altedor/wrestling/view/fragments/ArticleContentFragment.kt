/*
 * Builds an article body when the view is created, by walking the ViewArgs list passed in the
 * fragment arguments and appending views to the binding's lvArticleContent container according to
 * each node's tag. Paragraphs, quotes, headings and captions become styled TextViews, and link
 * blocks merge several nodes into one TextView whose clickable spans open a Custom Tab. YouTube
 * iframes get a preview that swaps in a player fragment on tap, while other iframes become a
 * WebView sized from the nodes after them. Figures load through Picasso, and the first figure and
 * its caption are routed to the activity through the shared figureIndex counter. Only one
 * YouTubePlayer is held at a time: each tap releases the previous one, and onDestroyView releases
 * the last.
 */
package com.altedor.wrestling.view.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import com.altedor.wrestling.R
import com.altedor.wrestling.WrestlingApplication
import com.altedor.wrestling.databinding.FragmentArticleContentBinding
import com.altedor.wrestling.model.ViewArgs
import com.altedor.wrestling.model.YouTubeViewsHolder
import com.altedor.wrestling.utils.ScreenUtils
import com.altedor.wrestling.view.TwitterViewComponent
import com.altedor.wrestling.view.activities.ArticleActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.twitter.sdk.android.core.Twitter

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import kotlin.jvm.JvmStatic

class ArticleContentFragment : Fragment() {

    /**
     * Node list read in onCreate from the arguments; it stays null until then, and onCreateView
     * asserts it is present.
     */
    private var array: ArrayList<ViewArgs>? = null
    lateinit var binding: FragmentArticleContentBinding
    /**
     * Shared by the "figure" and "figurecaption" branches: 0 before any figure, 1 once the first
     * figure has been skipped, 2 once the caption after it went to the activity header. Figures
     * render only when it is not 0, and captions go to the header only when it is 1.
     */
    private var figureIndex = 0
    /**
     * The one live player. It is set when initialization succeeds and released and cleared on the
     * next play tap and in onDestroyView.
     */
    var mYouTubePlayer: YouTubePlayer? = null
    /**
     * Listener of the most recent player initialization. Each play tap replaces it.
     */
    var youTubePlayerInitializeListener: YouTubePlayer.OnInitializedListener? = null
    private var textTitle: TextView? = null
    private var textTitleHeight: Float? = 0F
    /**
     * One holder per YouTube iframe, in document order. The play listener walks it to reset every
     * video but the one tapped.
     */
    val youTubeVideoList = ArrayList<YouTubeViewsHolder>()


    /**
     * A fragment created without arguments keeps array null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            array = it.getParcelableArrayList("content_fragment_key")
        }
    }

    /**
     * Runs one synchronous pass over array and picks a branch for each index by tag. Some branches
     * also read the nodes before (i - 1) or after (i + 1 to i + 3) the current one, so the node
     * order in the list is part of the contract. A tag with no branch, including "#text", adds
     * nothing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_article_content, container,
            false
        )

        // Width matches the container and height wraps the content. Several branches assign this
        // one instance.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Filled from the activity's default display. widthPixels is the reference width for the
        // iframe and figure heights below. With no activity, the fields keep their zero defaults.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)


        for (i in 0 until array!!.size) {

            when (array!![i].tag) {
                "p" -> {
                    val tvArticleParagraph = TextView(activity)

                    tvArticleParagraph.layoutParams = params
                    // Legacy-mode HTML parsing turns the paragraph markup into styled spans.
                    tvArticleParagraph.text = HtmlCompat.fromHtml(
                        array!![i].content,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    tvArticleParagraph.setTextColor(Color.parseColor("#000000"))
                    tvArticleParagraph.textSize = 16F
                    // The sp8 dimension is extra spacing added between lines, and the multiplier
                    // of 1 leaves the base line height unchanged.
                    tvArticleParagraph.setLineSpacing(resources.getDimension(R.dimen.sp8), 1F)

                    binding.lvArticleContent.addView(tvArticleParagraph)
                }
                "blockquote" -> {
                    val tvArticleParagraph = TextView(activity)
                    // Paddings are given in dp and converted to pixels for the current screen
                    // density.
                    val paddingStart = ScreenUtils.dpToPx(10f, requireActivity())
                    val paddingTop = ScreenUtils.dpToPx(22f, requireActivity())
                    val paddingEnd = ScreenUtils.dpToPx(7f, requireActivity())
                    val paddingBottom = ScreenUtils.dpToPx(14f, requireActivity())
                    tvArticleParagraph.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

                    val marginTop = ScreenUtils.dpToPx(10f, requireActivity())
                    val marginBottom = ScreenUtils.dpToPx(10f, requireActivity())
                    // params is one shared object, so the margins go on a copy of it and stay
                    // off the other views that use params.
                    val quoteParams = LinearLayout.LayoutParams(params)
                    quoteParams.setMargins(0, marginTop, 0, marginBottom)

                    tvArticleParagraph.setBackgroundResource(R.drawable.blockquote_background)
                    tvArticleParagraph.textSize = 19f
                    tvArticleParagraph.setTypeface(null, Typeface.ITALIC)
                    tvArticleParagraph.setTextColor(Color.parseColor("#4c4c4c"))
                    tvArticleParagraph.setLineSpacing(resources.getDimension(R.dimen.sp7), 1F)
                    // The quote is shown as plain text, not parsed HTML, after each
                    // backslash-escaped quote becomes a bare quote. For example, say \"hi\" is
                    // shown as say "hi".
                    tvArticleParagraph.text = array!![i].content.replace("\\\"", "\"")

                    binding.lvArticleContent.addView(tvArticleParagraph, quoteParams)
                }
                "#text" -> {
                }
                "h2" -> {

                    val titleH2 = TextView(activity)

                    // The last two characters are dropped. A 10-character content shows its first
                    // 8, and content shorter than 2 characters gives empty text.
                    titleH2.text = array!![i].content.dropLast(2)
                    titleH2.textSize = 22F
                    // Despite the names, these values are applied as padding, so the spacing lies
                    // inside the view.
                    var marginTop: Int = ScreenUtils.dpToPx(15F, requireActivity())
                    var marginBottom: Int = ScreenUtils.dpToPx(10F, requireActivity())
                    titleH2.setPadding(0, marginTop, 0, marginBottom)
                    titleH2.setTypeface(Typeface.DEFAULT_BOLD)
                    // This call replaces the bold default typeface set just above with the
                    // rubik_bold font.
                    titleH2.setTypeface(
                        ResourcesCompat.getFont(
                            requireActivity(),
                            R.font.rubik_bold
                        )
                    )
                    titleH2.setTextColor(Color.parseColor("#000000"))

                    // This addView overload builds new layout params from the given width and
                    // height.
                    binding.lvArticleContent.addView(
                        titleH2,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                }
                "h3" -> {

                    val titleH3 = TextView(activity)
                    // The addView call below passes its own width and height, which give the view
                    // new layout params in place of these.
                    titleH3.layoutParams = params
                    titleH3.text = array!![i].content
                    titleH3.textSize = 18F

                    var marginTop: Int = ScreenUtils.dpToPx(15F, requireActivity())
                    var marginBottom: Int = ScreenUtils.dpToPx(10F, requireActivity())
                    titleH3.setPadding(0, marginTop, 0, marginBottom)
                    titleH3.setTypeface(Typeface.DEFAULT_BOLD)
                    titleH3.setTypeface(
                        ResourcesCompat.getFont(
                            requireActivity(),
                            R.font.rubik_bold
                        )
                    )
                    titleH3.setTextColor(Color.parseColor("#000000"))


                    binding.lvArticleContent.addView(
                        titleH3,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                "href" -> {
                    // A link block is a run of nodes starting at i whose child_nodes_length is
                    // nonzero. The run's largest count is how many nodes, starting at i, are
                    // merged into this TextView.
                    val tvArticleHrefParagraph = TextView(activity)

                    // Collect the child node counts of the consecutive nodes forming this link block
                    val listChildNodesLength: MutableList<Int> = mutableListOf()
                    var indexHrefBlock = i
                    // Stops at the first node with a zero count, so such a node must follow inside
                    // the list. If the "href" node itself has a zero count, the list stays empty
                    // and the assertion below throws.
                    while (array!![indexHrefBlock].child_nodes_length != 0) {
                        listChildNodesLength.add(array!![indexHrefBlock].child_nodes_length)
                        indexHrefBlock++
                    }

                    // For example, counts 4, 4, 4 followed by a 0 give 4, so nodes i to i + 3 are
                    // merged.
                    val maxNodesInHrefBlock = listChildNodesLength.maxOrNull()!!

                    val spannable = SpannableStringBuilder()

                    val to = i + maxNodesInHrefBlock

                    // This inner i shadows the outer one only inside the loop. Only nodes with
                    // attr "text" or "href_text" add text, and any other node adds nothing.
                    for (i in i until to) {
                        if (array!![i].attr == "text") {
                            // lastIndex + 1 equals the builder's current length. After "Read " (5
                            // chars), start is 5, and appending "more" makes end 9.
                            val start: Int = spannable.lastIndex + 1
                            spannable.append(array!![i].content)
                            val end: Int = spannable.lastIndex + 1
                            val clr = Color.parseColor("#000000")
                            val textColorSpan = ForegroundColorSpan(clr)
                            spannable.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        }
                        if (array!![i].attr == "href_text") {
                            val start: Int = spannable.lastIndex + 1
                            spannable.append(array!![i].content)
                            val end: Int = spannable.lastIndex + 1

                            // The link target is stored in the node preceding the link text
                            val linkCurrent = array!![i - 1].content
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    // Each span captures its own URL, so each link in the block
                                    // opens its own target.
                                    openInCustomTab(linkCurrent)
                                }
                            }
                            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            val color = Color.BLUE
                            val textColorSpan = ForegroundColorSpan(color)
                            spannable.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            val underlineSpan = UnderlineSpan()
                            spannable.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }

                    tvArticleHrefParagraph.textSize = 16F
                    tvArticleHrefParagraph.setLineSpacing(resources.getDimension(R.dimen.sp8), 1F)
                    tvArticleHrefParagraph.layoutParams = params
                    // Without a movement method, a TextView does not pass taps to its
                    // ClickableSpans.
                    tvArticleHrefParagraph.movementMethod = LinkMovementMethod.getInstance()
                    tvArticleHrefParagraph.setText(spannable)

                    binding.lvArticleContent.addView(tvArticleHrefParagraph)
                }

                "iframe" -> {

                    // A newline TextView adds blank space above each iframe block.
                    val emptyString = TextView(activity)
                    emptyString.text = "\n"
                    binding.lvArticleContent.addView(emptyString)

                    // Any iframe URL containing "youtube" takes the preview-and-player path, and
                    // every other URL is loaded in a WebView.
                    if (array!![i].content.contains("youtube")) {

                        val inflater: LayoutInflater = LayoutInflater.from(activity)

                        // The container is passed only for layout params and is not attached yet.
                        // It is added to the list further down.
                        val viewVideoContainer: View =
                            inflater.inflate(R.layout.video_container, binding.lvArticleContent, false)

                        val imageYouTubeView =
                            viewVideoContainer.findViewById(R.id.ivYouTubeImage) as ImageView

                        // If the URL has no slash, this gives -1, so the id below starts at index
                        // 0 and covers the whole string.
                        val linkYouTubePosition = array!![i].content.lastIndexOf("/")
                        val linkYouTube = array!![i].content
                        // The id is everything after the last slash up to any query string. For
                        // ".../embed/abc123?rel=0" it is "abc123".
                        val youTubeId = linkYouTube.subSequence(linkYouTubePosition + 1, linkYouTube.length).toString().substringBefore('?')

                        Log.d(TAG, "You tube link: ${array!![i].content}")
                        Log.d(TAG, "Video id: $youTubeId")
                        // Preview image URL built from the video id and loaded into the preview's
                        // ImageView.
                        var youTubeImageLink = "https://img.youtube.com/vi/$youTubeId/0.jpg"
                        Log.d(TAG, "Link to image: $youTubeImageLink")

                        loadVideoImage(imageYouTubeView, youTubeImageLink)

                        // Host for the player fragment. It needs a unique id because the fragment
                        // transaction targets it by id. It starts INVISIBLE and is shown only
                        // after a tap.
                        val youtubeFragmentContainerView = FrameLayout(requireActivity())
                        youtubeFragmentContainerView.id = View.generateViewId()
                        val frameId = youtubeFragmentContainerView.id
                        Log.d(TAG, "FrameLayout Id = $frameId")
                        youtubeFragmentContainerView.visibility = View.INVISIBLE

                        val buttonYouTubePlay =
                            viewVideoContainer.findViewById(R.id.ivYouTubeButton) as ImageView

                        // Every inflated preview shares the same button id from the layout, so a
                        // generated id makes each button distinguishable inside youTubeVideoList.
                        buttonYouTubePlay.id = View.generateViewId()
                        val buttonId = buttonYouTubePlay.id
                        Log.d(TAG, "ButtonId = $buttonId")

                        val youTubeGroup = viewVideoContainer.findViewById(R.id.videoGroup) as Group

                        // Links this video's button id to its player frame and its preview group,
                        // which the play listener toggles.
                        val youtubeViewHolder = YouTubeViewsHolder(
                            buttonId,
                            youtubeFragmentContainerView,
                            youTubeGroup
                        )

                        youTubeVideoList.add(youtubeViewHolder)

                        // On a tap, the listener resets the other videos, releases the old player,
                        // starts a new player fragment in this video's frame, and then swaps the
                        // preview for the frame.
                        buttonYouTubePlay.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {

                                // This is the generated id stored in this video's holder, so it
                                // matches exactly one entry in the list.
                                val playerFrameId = buttonYouTubePlay.id

                                // Hide the players of the other videos and show their previews again
                                if (youTubeVideoList.size > 1){
                                    for (item in youTubeVideoList){
                                        if (item.buttonId != playerFrameId){
                                            // The other frames become GONE, so they take no space,
                                            // and their previews show again.
                                            item.frameLayout.visibility = View.GONE
                                            item.group.visibility = View.VISIBLE
                                        }
                                    }
                                }

                                Log.d(TAG, "Clicked buttonId = $playerFrameId")

                                // Releases the earlier player before a new one is created, so at
                                // most one player is held.
                                if (mYouTubePlayer != null) {
                                    mYouTubePlayer!!.release()
                                    mYouTubePlayer = null
                                    youTubePlayerInitializeListener = null
                                }

                                val playerFragment = YouTubePlayerSupportFragmentX.newInstance()
                                // The callbacks arrive after this click handler has returned.
                                // Success stores the player and loads the youTubeId captured for
                                // this iframe.
                                youTubePlayerInitializeListener = object : YouTubePlayer.OnInitializedListener {

                                    override fun onInitializationSuccess(
                                        provider: YouTubePlayer.Provider?,
                                        youTubePlayer: YouTubePlayer?,
                                        wasRestored: Boolean
                                    ) {

                                        if (youTubePlayer == null) {
                                            Log.d(TAG, "Error: YouTube player doesn't initialized")
                                            return
                                        } else {

                                            Log.d(TAG, " YouTube player is initialized")
                                            mYouTubePlayer = youTubePlayer
                                            mYouTubePlayer!!.loadVideo(youTubeId)
                                            // Fullscreen is off and its button hidden, so the
                                            // video plays inline in the list.
                                            mYouTubePlayer!!.setFullscreen(false)
                                            mYouTubePlayer!!.setShowFullscreenButton(false)
                                            mYouTubePlayer!!.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
                                            mYouTubePlayer!!.play()
                                        }
                                    }

                                    override fun onInitializationFailure(
                                        provider: YouTubePlayer.Provider?,
                                        result: YouTubeInitializationResult?
                                    ) {

                                        Log.d(TAG, "Initialization not succeed: $result")

                                    }
                                }

                                playerFragment.initialize("YOUR_YOUTUBE_API_KEY", youTubePlayerInitializeListener!!)

                                // The transaction goes through the activity's fragment manager, so
                                // the player fragment belongs to the activity. commit() is
                                // asynchronous, and with no activity nothing is committed.
                                activity?.supportFragmentManager?.beginTransaction()
                                    ?.replace(frameId, playerFragment)
                                    ?.commit()
                                youTubeGroup.visibility = View.GONE
                                youtubeFragmentContainerView.visibility = View.VISIBLE
                            }
                        })

                        // The player frame is added above the preview container, so it takes the
                        // preview's place when shown.
                        binding.lvArticleContent.addView(youtubeFragmentContainerView)
                        binding.lvArticleContent.addView(viewVideoContainer)

                        val emptyStringVideo = TextView(activity)
                        emptyStringVideo.text = "\n"
                        binding.lvArticleContent.addView(emptyStringVideo)

                    }else{
                        val articleSourceWebView = WebView(activity as Context)

                        val webViewHeightXml = array!![i + 1].content.toFloat()
                        val webViewHeightPx =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                webViewHeightXml,
                                resources.displayMetrics
                            )
                                .toInt()
                        val webViewWidthXml = array!![i + 2].content.toFloat()
                        val webViewWidthPx =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                webViewWidthXml,
                                resources.displayMetrics
                            )
                                .toInt()
                        // The next two nodes hold width then height in dp (iframeWidth, then
                        // iframeHeight), so webViewHeightPx holds the width and webViewWidthPx the
                        // height. For example, 560 and 315 at density 2 give 1120 and 630 px, and
                        // on a 1080 px wide screen height = 1080 * 630 / 1120 = 607. Both must
                        // parse as floats, and a width that converts to 0 px makes the integer
                        // division throw.
                        val height = displayMetrics.widthPixels * webViewWidthPx / webViewHeightPx

                        articleSourceWebView.layoutParams = params
                        // Default clients keep page navigation inside this WebView. JavaScript is
                        // enabled for the embedded page.
                        articleSourceWebView.webViewClient = WebViewClient()
                        articleSourceWebView.webChromeClient = WebChromeClient()
                        articleSourceWebView.settings.javaScriptEnabled = true
                        // Scale 1 together with overview mode and a wide viewport makes the page
                        // zoom out to fit the view's width.
                        articleSourceWebView.setInitialScale(1)
                        articleSourceWebView.settings.loadWithOverviewMode = true
                        articleSourceWebView.settings.useWideViewPort = true
                        // The params passed here replace those assigned above. The height is the
                        // value computed from the iframe's dimensions.
                        binding.lvArticleContent.addView(articleSourceWebView,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                height
                            )
                        )
                        // Loads the iframe URL after the view is in the list.
                        articleSourceWebView.loadUrl(array!![i].content)

                        val emptyStringWebview = TextView(activity)
                        emptyStringWebview.text = "\n"
                        binding.lvArticleContent.addView(emptyStringWebview)
                    }
                }
                "figure" -> {

                    // The first figure is not added here; only later figures are shown in the content
                    if (figureIndex == 0) {
                        figureIndex = 1
                    } else {

                        // Node i + 2 holds the height and node i + 3 the width, both in dp. An
                        // empty value falls back to a screen-based default, and a non-empty value
                        // must parse as a float.
                        val ivArticleImage = ImageView(activity)
                        val maxImageWidth = displayMetrics.widthPixels
                        // The default height is 16:9 of the screen width. On a 1080 px screen,
                        // 1080 * 9 / 16 = 607.
                        val maxImageHeightDefault = displayMetrics.widthPixels * 9 / 16
                        var maxImageHeightPx: Int
                        var maxImageWidthPx: Int

                        if (array!![i + 2].content != "") {
                            val maxImageHeightXml = array!![i + 2].content.toFloat()
                            maxImageHeightPx =
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    maxImageHeightXml,
                                    resources.displayMetrics
                                )
                                    .toInt()
                        } else {
                            maxImageHeightPx = maxImageHeightDefault
                        }

                        if (array!![i + 3].content != "") {
                            val maxImageWidthXml = array!![i + 3].content.toFloat()
                            maxImageWidthPx =
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    maxImageWidthXml,
                                    resources.displayMetrics
                                )
                                    .toInt()
                        } else {
                            maxImageWidthPx = maxImageWidth
                        }

                        // Scales the height so that the image's width matches the screen width.
                        // For example, 300 by 400 dp at density 2 gives 600 and 800 px, and on a
                        // 1080 px screen 600 * 1080 / 800 = 810. With both values empty this gives
                        // 607 * 1080 / 1080 = 607.
                        val maxImageHeight = (maxImageHeightPx * displayMetrics.widthPixels) / maxImageWidthPx

                        val imageParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, maxImageHeight
                        )
                        // This margin is 5 raw pixels, not dp.
                        imageParams.bottomMargin = 5
                        ivArticleImage.layoutParams = imageParams
                        ivArticleImage.background = resources.getDrawable(R.drawable.image_background, null)
                        binding.lvArticleContent.addView(
                            ivArticleImage,
                            imageParams
                        )
                        // The image URL is the figure node's own content.
                        loadImage(ivArticleImage, array!![i].content)

                    }
                }
                "figurecaption" -> {
                    // The caption of the first figure goes to the activity's header caption
                    if (figureIndex == 1) {
                        // The hosting activity must be an ArticleActivity, or this cast throws.
                        // The caption goes into that activity's tvImageFigureCaption view.
                        val imageFigureCaption = array!![i].content
                        val imageFigureCaptionText =
                            (activity as ArticleActivity).findViewById<TextView>(R.id.tvImageFigureCaption)
                        imageFigureCaptionText.text = imageFigureCaption
                        // Moving to 2 sends every later caption into the list.
                        figureIndex = 2
                    }else{
                        // Captions seen before any figure, or after the first caption, are added
                        // to the list as bold text.
                        val tvFigureCaption = TextView(activity)
                        tvFigureCaption.layoutParams = params
                        tvFigureCaption.setTypeface(Typeface.DEFAULT_BOLD)
                        tvFigureCaption.setPadding(
                            0,
                            0,
                            0,
                            ScreenUtils.dpToPx(10f, requireActivity())
                        )
                        tvFigureCaption.textSize = 16f
                        tvFigureCaption.setTextColor(Color.parseColor("#000000"))
                        tvFigureCaption.text = array!![i].content
                        binding.lvArticleContent.addView(tvFigureCaption)
                    }
                }
                "twitter" -> {

                    // The Twitter SDK is initialized for every tweet node, before the component is
                    // created.
                    Twitter.initialize(WrestlingApplication.applicationContext)
                    val twitter = TwitterViewComponent(activity)
                    // The node content is the tweet id, and it must parse as a Long.
                    twitter.setTwitterId(array!![i].content.toLong())
                    binding.lvArticleContent.addView(
                        twitter,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the player of the video last played, whose fragment lives in the activity's
        // manager, and the binding's references to the view tree that is being torn down.
        mYouTubePlayer?.release()
        mYouTubePlayer = null
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * Runs only from link spans. requireActivity throws if the fragment is detached when a link is
     * tapped.
     */
    private fun openInCustomTab(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
        val customTabColor = Color.parseColor("#FF0000")
        customTabsIntent.setToolbarColor(customTabColor)
        val intent = customTabsIntent.build()
        intent.launchUrl(requireActivity(), Uri.parse(url))
    }

    private fun loadImage(view: ImageView, thumbnail: String?) {
        // The corners are rounded with a 12 dp radius on every corner, and the margin of 0 leaves
        // no inset.
        val radius: Int = ScreenUtils.dpToPx(12F, requireActivity())
        val margin = 0
        val transformation =
            RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)

        // A null URL leaves the view with just its background.
        if (thumbnail != null) {
            // fit() waits until the view is measured and then sizes the image to it, and
            // centerCrop fills the view.
            Picasso.with(activity)
                .load(thumbnail)
                .fit()
                .transform(transformation)
                .centerCrop()
                .into(view)
        }
    }

    /**
     * Same load as loadImage, without rounded corners. The callback only logs the result.
     */
    private fun loadVideoImage(view: ImageView, thumbnail: String?){
        if (thumbnail != null) {
            Picasso.with(activity)
                .load(thumbnail)
                .fit()
                .centerCrop()
                .into(view, object : Callback{

                    override fun onSuccess() {
                        Log.d(TAG, "Loading video image successful")
                    }

                    override fun onError() {
                        Log.d(TAG, "Error loading video image")
                    }

                })
        }
    }

    companion object {
        private const val TAG = "ArticleContentFragment"

        @JvmStatic
        fun newInstance(arrayList: ArrayList<ViewArgs>): ArticleContentFragment{
            return ArticleContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("content_fragment_key", arrayList)
                }
            }

        }

    }

}
