/*
 * Turns one article into a flat list of render instructions for the view, and can also provide its
 * comments. The constructor wires ArticleRepository (by name) and, only when the id is non-empty,
 * CommentRepository (by id). Reading contentLiveData takes the article already held in
 * articleLiveData and parses its HTML body with Jsoup. Each top-level body node is wrapped in an
 * HtmlModel, and buildView hands each one to switchType, which maps tags such as p, h2, div,
 * figure and blockquote to ViewArgs entries. Missing image or iframe sizes and figure captions are
 * logged, reported to Crashlytics and sent as analytics events tagged with the article id, and
 * rendering goes on with empty values.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.altedor.wrestling.NoChildNodeAtIndex
import com.altedor.wrestling.NoHeightValue
import com.altedor.wrestling.NoWidthValue
import com.altedor.wrestling.WrestlingApplication
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.model.Article
import com.altedor.wrestling.model.Comment
import com.altedor.wrestling.model.HtmlContentModel
import com.altedor.wrestling.model.HtmlModel
import com.altedor.wrestling.model.ViewArgs
import com.altedor.wrestling.repository.ArticleRepository
import com.altedor.wrestling.repository.CommentRepository
import java.lang.reflect.Type
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

/**
 * name goes only to ArticleRepository; id selects the comments and labels every log and analytics
 * message; context is used to build both Retrofit services.
 */
class ArticleHomeViewModel(name: String, id: String, context: Context): ViewModel() {

    companion object {
        const val TAG = "ArticleHomeViewModel"
    }

    /**
     * Assigned once in init from the repository; contentLiveData reads its current value and does
     * not observe it.
     */
    val articleLiveData: LiveData<Article>
    /**
     * The anonymous TypeToken subclass keeps the generic List<Comment?>? type at runtime, so Gson
     * can key an adapter to exactly that type.
     */
    private val commentClassType = object : TypeToken<List<Comment?>?>() {}.type
    /**
     * Only deserializations requested for the exact commentClassType go through
     * CardClassTypeAdapter; other types use Gson's defaults.
     */
    private val gson: Gson = GsonBuilder().registerTypeAdapter(commentClassType,
        CardClassTypeAdapter()
    ).create()
    /**
     * Set only in init when id is non-empty; calling setComments on a model built with an empty id
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var commentRepository: CommentRepository
    /**
     * setComments replaces this object, so observers attached to the initial empty MutableLiveData
     * never receive the repository's data.
     */
    var commentsLiveData : MutableLiveData<Array<Comment>> = MutableLiveData()
    /**
     * Callers should observe the returned LiveData, since it is the repository's instance and not
     * the one that existed before the call.
     */
    fun setComments() : MutableLiveData<Array<Comment>>{
        commentsLiveData = commentRepository.getComments()
        return  commentsLiveData
    }
    /**
     * Copy of the constructor id, used only to label log messages, Crashlytics reports and
     * analytics bundles.
     */
    private var mId: String = id


    init {
        val articleRepository = ArticleRepository.getInstance(
            RetrofitService().create(
                context,
                null
            ),context
        )
        articleRepository.setName(name)
        articleLiveData = articleRepository.getArticle()

        // With an empty id the comment repository is never created, and the article still loads.
        if (id != ""){
            // Built like the article service, but with an extra "comment" argument passed to
            // RetrofitService.create.
            commentRepository = CommentRepository.getInstance(
                RetrofitService().create(
                    context,
                    null,
                    "comment"
                ), context
            )
            commentRepository.setId(id)
        }



    }

    /**
     * Each read parses the article again and returns a new MutableLiveData whose value is already
     * set. Nothing is cached. The article must already have arrived, or the !! below throws.
     * Because it calls setValue, it must be read on the main thread.
     */
    val contentLiveData: LiveData<HtmlContentModel>
        get() {
            var content_model: MutableLiveData<HtmlContentModel> = MutableLiveData()

            var article = articleLiveData.value
            val html: String = article!!.content.content.toString()
            // Jsoup.parse wraps fragments in html, head and body, so a body element is always
            // present for first().
            val doc = Jsoup.parse(html)
            val body: Element = doc.select("body").first()

            // Counts every child node, not just elements, so whitespace between tags becomes its
            // own entry named "#text".
            val body_child_count: Int = body.childNodeSize()

            var body_children_list: ArrayList<HtmlModel> = ArrayList()

            // Entries keep document order, and buildView relies on that order to emit the content
            // top to bottom.
            for (index in 0 until body_child_count) {
                val currentnode: Node = body.childNodes()[index]
                if (currentnode.equals(null)) {
                    body_children_list.add(HtmlModel(null, null))
                } else {
                    // nodeName gives the lowercase tag name, such as "p" or "figure", or a
                    // pseudo-name such as "#text" for text nodes; switchType dispatches on it.
                    body_children_list.add(HtmlModel(currentnode.nodeName(), currentnode))
                }

            }
            content_model.value = buildView(body_children_list)
            return  content_model
        }


    /**
     * Concatenates the lists that switchType returns for each node, in order. Entries with a null
     * type add nothing. A null node would throw at the !!, but contentLiveData always stores the
     * node together with a non-null name.
     */
    private fun buildView(listOfNodes: ArrayList<HtmlModel>): HtmlContentModel {
        val contents: MutableList<ViewArgs> = mutableListOf()
        for (index in 0 until listOfNodes.size) {

            val currentNode = listOfNodes[index]
            val contentItem = currentNode.htmlString!!
            val itemType = currentNode.type
            if (itemType != null) {
                contents.addAll(
                    switchType(
                        itemType,
                        contentItem
                    )
                )
            }

        }

        return HtmlContentModel(contents)
    }


    /**
     * Returns one or more ViewArgs per node. It first counts the direct children of a "p" that
     * carry an href. Any such child sends the whole paragraph to the link-splitting branch, and
     * every other node is dispatched by tag name.
     */
    private fun switchType(
        type: String,
        contentItem: Node
    ): MutableList<ViewArgs> {
        val contentItemList = mutableListOf<ViewArgs>()
        var flag = 0
        if (type == "p") {
            if (contentItem.childNodeSize() > 0){
                for(j in 0 until contentItem.childNodeSize()) {
                    val innerNode = contentItem.childNode(j)
                    // Only direct children are checked, so a link nested inside, for example, a
                    // strong element does not trigger the link split.
                    if(innerNode.hasAttr("href")){
                        flag += 1
                    }
                }
            }
        }
        // Paragraphs that contain links are split into text and link parts
        if (flag != 0){
            // index starts at the child count and grows by one after each link, so later entries
            // carry larger child_nodes_length values. For text, link, text: 3 for the first text,
            // 3 for the href, 4 for its href_text, and 4 for the last text.
            var paraString = contentItem.childNodes()
            var index = paraString.size
            for(j in 0 until contentItem.childNodeSize()) {
                val innerNode = contentItem.childNode(j)
                // The first child is tagged "href" and later ones "href_p", which lets the view
                // tell where the paragraph starts.
                if(j==0) {
                    if(!paraString[j].hasAttr("href")) {
                        // Elements give their combined text; for a text node, attr("#text")
                        // returns its text in Jsoup.
                        val text = (paraString[j] as? Element)?.text() ?: paraString[j].attr("#text")
                        contentItemList.add(ViewArgs(tag = "href", content = text, attr = "text", child_nodes_length = index))
                    }
                    else {
                        val link = paraString[j].attr("href").replace("\\", "").drop(1).dropLast(1)
                        contentItemList.add(ViewArgs(tag = "href", content = link, attr = "href", child_nodes_length = index))
                        index += 1
                        // Converting the whole anchor markup with fromHtml leaves only its visible
                        // text, which becomes the href_text entry after the link.
                        val t = HtmlCompat.fromHtml(innerNode.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        contentItemList.add(ViewArgs(tag = "href_text", content = t.toString(), attr = "href_text", child_nodes_length = index))
                    }

                }
                else{
                    if(!paraString[j].hasAttr("href")) {
                        val text = (paraString[j] as? Element)?.text() ?: paraString[j].attr("#text")
                        contentItemList.add(ViewArgs(tag = "href_p", content = text, attr = "text", child_nodes_length = index))
                    }
                    else {
                        val link = paraString[j].attr("href").replace("\\", "").drop(1).dropLast(1)
                        contentItemList.add(ViewArgs(tag = "href_p", content = link, attr = "href", child_nodes_length = index))
                        index += 1
                        val t = HtmlCompat.fromHtml(innerNode.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        contentItemList.add(ViewArgs(tag = "href_text", content = t.toString(), attr = "href_text", child_nodes_length = index))
                    }


                }
            }

        }
       else {
            when (type) {

                "p" -> {
                    if (contentItem.equals(null)) {
                        contentItemList.add(ViewArgs(tag = "#text", content = ""))
                    } else {
                        if (contentItem.childNodeSize() > 0) {
                            for (j in 0 until contentItem.childNodeSize()) {

                                val innerNode = contentItem.childNode(j)
                                // An iframe always yields three entries in the order iframe,
                                // iframeWidth, iframeHeight. A missing size still adds its entry,
                                // with empty content, so consumers can read them by position.
                                if (innerNode.nodeName() == "iframe") {
                                    val link =
                                        innerNode.attr("src").replace("\\", "").drop(1).dropLast(1)
                                    contentItemList.add(ViewArgs(tag = "iframe", content = link))

                                    try {
                                        // A missing attribute gives "", and trimming keeps it
                                        // empty, so validateIframeWidth throws and the catch adds
                                        // the empty width entry.
                                        val w =
                                            innerNode.attr("width").replace("\\", "").drop(1)
                                                .dropLast(1)
                                        validateIframeWidth(w)
                                        contentItemList.add(
                                            ViewArgs(
                                                tag = "iframeWidth",
                                                content = w
                                            )
                                        )
                                    } catch (ne: NoWidthValue) {
                                        // The validate functions always set a message, so the !!
                                        // holds for these exceptions.
                                        val message = ne.message!!
                                        Log.d(TAG, message)
                                        // The same failure is sent three ways: logcat, a
                                        // Crashlytics non-fatal with a log line, and an analytics
                                        // event whose bundle carries the article id.
                                        FirebaseCrashlytics.getInstance().recordException(ne)
                                        FirebaseCrashlytics.getInstance().log(message)
                                        val bundle = Bundle()
                                        bundle.putString("iframe_width_empty", "Article Id: $mId")
                                        WrestlingApplication.firebaseAnalytics.logEvent("no_iframe_width", bundle)
                                        contentItemList.add(
                                            ViewArgs(
                                                tag = "iframeWidth",
                                                content = ""
                                            )
                                        )
                                    }


                                    try {
                                        val h =
                                            innerNode.attr("height").replace("\\", "").drop(1)
                                                .dropLast(1)
                                        // Like the width above, a missing or too-short height
                                        // attribute trims to "" and ends in the catch.
                                        validateIframeHeight(h)
                                        contentItemList.add(
                                            ViewArgs(
                                                tag = "iframeHeight",
                                                content = h
                                            )
                                        )
                                    } catch (ne: NoHeightValue) {
                                        val message = ne.message!!
                                        Log.d(TAG, message)
                                        FirebaseCrashlytics.getInstance().recordException(ne)
                                        FirebaseCrashlytics.getInstance().log(message)
                                        val bundle = Bundle()
                                        bundle.putString("iframe_height_empty", "Article Id: $mId")
                                        WrestlingApplication.firebaseAnalytics.logEvent("no_iframe_height", bundle)
                                        contentItemList.add(
                                            ViewArgs(
                                                tag = "iframeHeight",
                                                content = ""
                                            )
                                        )
                                    }


                                } else {
                                    // Empty text nodes become blank "#text" entries instead of
                                    // being dropped, so each child still yields one entry.
                                    if (innerNode.attr("#text") == "" && innerNode.nodeName() == "#text") {
                                        contentItemList.add(ViewArgs(tag = "#text", content = ""))

                                    } else {
                                        // Any other child, element or text, is flattened to plain
                                        // text under the "p" tag. A paragraph such as "a <b>b</b>
                                        // c" therefore yields three separate entries.
                                        val data = HtmlCompat.fromHtml(
                                            innerNode.toString(),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        )
                                        contentItemList.add(
                                            ViewArgs(
                                                tag = type,
                                                content = data.toString()
                                            )
                                        )
                                    }
                                }

                            }
                        } else {
                            // A paragraph with no children yields a single blank entry.
                            contentItemList.add(ViewArgs(tag = "", content = ""))
                        }

                    }
                }
                "h2" -> {
                    // Headings are converted as a whole element, so inline markup inside them is
                    // flattened to plain text.
                    val data = HtmlCompat.fromHtml(
                        contentItem.toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    contentItemList.add(ViewArgs(tag = type, content = data.toString()))
                }
                "h3" -> {
                    val data = HtmlCompat.fromHtml(
                        contentItem.toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    contentItemList.add(ViewArgs(tag = type, content = data.toString()))
                }

                "div" -> {
                    // Only divs with a class attribute are searched for embedded tweets; other
                    // divs fall through to a blank entry.
                    if (contentItem.hasAttr("class")) {
                        if (contentItem.childNodeSize() > 0) {
                            for (j in 0 until contentItem.childNodeSize()) {
                                val innerNode = contentItem.childNode(j)
                                val cls = innerNode.attr("class")
                                // Two characters are trimmed from each end before comparing. A
                                // stored class of \"twitter-tweet\" loses the \" at both ends and
                                // matches.
                                var twitter_class = cls.dropLast(2).drop(2)
                                if (twitter_class == "twitter-tweet") {
                                    if (innerNode.childNodeSize() > 0) {
                                        for (k in 0 until innerNode.childNodeSize()) {
                                            val deepNode = innerNode.childNode(k)
                                            if (deepNode.hasAttr("href")) {
                                                val link = deepNode.attr("href").replace("\\", "").drop(1).dropLast(1)
                                                // Position of '?' or, with no query, the full
                                                // length; length_diff is then the length of the
                                                // query part, which the dropLast below removes.
                                                val index_of = link.indexOf('?').let { if (it == -1) link.length else it }
                                                val length_diff = link.length - index_of
                                                // Keeps only what follows the last "s" of the link, i.e. the tweet id
                                                val twitter_link = ("https://mobile." + link.drop(10).dropLast(
                                                    length_diff
                                                )).substringAfterLast("s").drop(1)
                                                contentItemList.add(
                                                    ViewArgs(
                                                        tag = "twitter",
                                                        content = twitter_link
                                                    )
                                                )

                                                // The first link found in a tweet block ends the
                                                // whole node, so the trailing blank entry for the
                                                // div is not added.
                                                return contentItemList
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }
                    // A div with no tweet link yields one blank entry.
                    contentItemList.add(ViewArgs(tag = "", content = ""))
                }
                "figure" -> {
                    // The first child element must exist, since a figure with none throws here.
                    // Text around it, such as whitespace, is skipped.
                    val link = (contentItem as Element).child(0).attr("src").replace("\\", "").drop(1)
                        .dropLast(1)
                    // A figure always yields four entries in this order: image link, caption,
                    // height, width. The last three are empty when their values are missing.
                    contentItemList.add(ViewArgs(tag = "figure", content = link))
                    // Stays blank unless a second child element exists and supplies the caption
                    // text.
                    var figure_caption_node = ViewArgs("", "")
                    try {
                        val childNodesLength = contentItem.childrenSize()
                        // Needs at least 2 child elements; text between them, such as whitespace,
                        // is skipped.
                        validateChildNodesLength(childNodesLength)
                        // child(1) is the second element child; text nodes are not counted, which
                        // matches childrenSize above.
                        val node = contentItem.child(1)
                        val figurecap = node.text()
                        figure_caption_node = ViewArgs("figurecaption", figurecap)
                    } catch (ne: NoChildNodeAtIndex) {
                        val message = ne.message!!
                        Log.d(TAG, message)
                        FirebaseCrashlytics.getInstance().recordException(ne)
                        FirebaseCrashlytics.getInstance().log(message)
                        val bundle = Bundle()
                        bundle.putString("no_child_node", "Article Id: $mId")
                        WrestlingApplication.firebaseAnalytics.logEvent("no_figurecaption", bundle)
                    }
                    contentItemList.add(figure_caption_node)

                    // Replaced only after validation passes, so a missing height leaves the entry
                    // with empty content.
                    var height_node_value = ViewArgs("figure height", "")

                    try {
                        // Same trimming as elsewhere, so a missing height attribute becomes "" and
                        // is rejected.
                        val h =
                            contentItem.child(0).attr("height").replace("\\", "").drop(1)
                                .dropLast(
                                    1
                                )
                        validateImageHeight(h)
                        height_node_value = ViewArgs("figure height", h)
                        Log.d(TAG, "Image height: $h")

                    } catch (ne: NoHeightValue) {
                        val message = ne.message!!
                        Log.d(TAG, message)
                        FirebaseCrashlytics.getInstance().recordException(ne)
                        FirebaseCrashlytics.getInstance().log(message)
                        val bundle = Bundle()
                        bundle.putString("image_height_empty", "Article Id: $mId")
                        WrestlingApplication.firebaseAnalytics.logEvent("no_image_height", bundle)
                    }
                    contentItemList.add(height_node_value)

                    var width_node_value = ViewArgs("figure width", "")

                    try {
                        // Mirrors the height block above, reading the image element's width
                        // instead.
                        val w =
                            contentItem.child(0).attr("width").replace("\\", "").drop(1)
                                .dropLast(
                                    1
                                )
                        validateImageWidth(w)
                        width_node_value = ViewArgs("figure width", w)
                        Log.d(TAG, "Image width: $w")
                    } catch (ne: NoWidthValue) {
                        val message = ne.message!!
                        Log.d(TAG, message)
                        FirebaseCrashlytics.getInstance().recordException(ne)
                        FirebaseCrashlytics.getInstance().log(message)
                        val bundle = Bundle()
                        bundle.putString("image_width_empty", "Article Id: $mId")
                        WrestlingApplication.firebaseAnalytics.logEvent("no_image_width", bundle)
                    }
                    contentItemList.add(width_node_value)
                }

                "#text" -> {
                    // Top-level text, usually whitespace between blocks, becomes an empty "#text"
                    // entry.
                    contentItemList.add(ViewArgs(tag = type, content = ""))
                }
                "blockquote" -> {
                    val p = contentItem as Element
                    // When the quote has em elements, their combined text is used; otherwise the
                    // whole quote's text is used.
                    val emphasis = p.getElementsByTag("em").text()
                    if (emphasis != "") {
                        contentItemList.add(ViewArgs(tag = type, content = emphasis))
                    } else {
                        contentItemList.add(ViewArgs(tag = type, content = p.text()))
                    }

                }
                else -> {
                    // Unknown tags still add one blank entry, so every node contributes at least
                    // one entry.
                    contentItemList.add(ViewArgs(tag = "", content = ""))
                }
            }
        }

        return contentItemList
    }

    /**
     * Called with the number of element children of a figure; fewer than two means there is no
     * caption element.
     */
    private fun validateChildNodesLength(childNodesLength: Int) {
        if (childNodesLength < 2) {
            throw NoChildNodeAtIndex(
                "No figurecap node. Article Id = $mId"
            )
        }
    }

    /**
     * Each validate function rejects only the empty string, and its exception is caught inside
     * switchType.
     */
    private fun validateIframeHeight(height: String) {
        if (height == "") {
            throw NoHeightValue(
                "No height value for video. Article Id = $mId"
            )
        }
    }


    /**
     * Same rule as the iframe check, with a message naming an image instead.
     */
    private fun validateImageHeight(height: String) {
        if (height == "") {
            throw NoHeightValue(
                "No height value for image. Article Id = $mId"
            )
        }
    }

    /**
     * Rejects an empty iframe width, which the caller turns into an empty iframeWidth entry.
     */
    private fun validateIframeWidth(width: String) {
        if (width == "") {
            throw NoWidthValue(
                "No width value for video. Article Id = $mId"
            )
        }
    }

    /**
     * Rejects an empty image width, which leaves the "figure width" entry with empty content.
     */
    private fun validateImageWidth(width: String) {
        if (width == "") {
            throw NoWidthValue(
                "No width value for image. Article Id = $mId"
            )
        }
    }
    /**
     * Accepts either a JSON array or a single object and always returns a list, so a lone object
     * becomes a one-element list.
     */
    private class CardClassTypeAdapter : JsonDeserializer<List<Article?>?> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type?,
            ctx: JsonDeserializationContext
        ): List<Article> {
            val cards: MutableList<Article> = ArrayList()
            // Each array element is deserialized on its own as an Article through the context.
            if (json.isJsonArray) {
                for (e in json.asJsonArray) {
                    cards += ctx.deserialize<Article>(e, Article::class.java)
                }
            } else if (json.isJsonObject) {
                cards += ctx.deserialize<Article>(json, Article::class.java)
            } else {
                // Any other JSON kind, such as a primitive, makes deserialization fail with this
                // exception.
                throw RuntimeException("Unexpected JSON type: " + json.javaClass)
            }
            return cards
        }
    }
}
