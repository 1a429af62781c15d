/*
 * Feeds a RecyclerView from the card LiveData of one of three view models, with two header items
 * fixed at positions 0 and 1 ahead of the fetched cards. setData picks the LiveData by view model
 * type and registers an observer. That observer, observeList, either appends the cards or, for
 * "UP" and "DOWN", slides a window of cards, reporting each shift of the first visible position
 * through SetFirstPosition. getItemViewType maps each card's type and position to a layout code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the card to it.
 * itemPosition is shared state: getItemViewType writes it and a full-width holder reads it when it
 * is built.
 */
package com.altedor.wrestling.view.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.altedor.wrestling.BR
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FirstItemBinding
import com.altedor.wrestling.databinding.FullWidthItemBinding
import com.altedor.wrestling.databinding.PostListItemBinding
import com.altedor.wrestling.databinding.TopicListItemBinding
import com.altedor.wrestling.model.Card
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.utils.AppConstants.Companion.FIRST_ITEM
import com.altedor.wrestling.utils.AppConstants.Companion.FULL_POST_WIDTH_IMAGE
import com.altedor.wrestling.utils.AppConstants.Companion.FULL_SLIDESHOW_WIDTH_IMAGE
import com.altedor.wrestling.utils.AppConstants.Companion.FULL_VIDEO_WIDTH_IMAGE
import com.altedor.wrestling.utils.AppConstants.Companion.SECOND_ITEM
import com.altedor.wrestling.utils.AppConstants.Companion.TYPE_POST
import com.altedor.wrestling.utils.AppConstants.Companion.TYPE_SLIDESHOW
import com.altedor.wrestling.utils.AppConstants.Companion.TYPE_TOPIC
import com.altedor.wrestling.utils.AppConstants.Companion.TYPE_UNKNOWN
import com.altedor.wrestling.utils.AppConstants.Companion.TYPE_VIDEO
import com.altedor.wrestling.view.activities.MainActivity
import com.altedor.wrestling.view.viewmodel.AewHomeListViewModel
import com.altedor.wrestling.view.viewmodel.AllListViewModel
import com.altedor.wrestling.view.viewmodel.WweHomeListViewModel

/**
 * The activity must be a MainActivity, or the cast in init throws ClassCastException;
 * lifecycleOwner must not be null, or the property initializer throws NullPointerException.
 */
class AllListAdapter(
    viewModel: ViewModel,
    lifecycleOwner: LifecycleOwner?,
    activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mViewModel = viewModel
    val mLifecycleOwner: LifecycleOwner = lifecycleOwner!!
    private val mCardsList: MutableList<Card> = ArrayList()
    /**
     * getItemViewType overwrites this on every call, and FullImageCardsViewHolder's init reads it
     * to choose whose comment count decides the comment group.
     */
    var itemPosition = 0
    private var itemClickListener: OnCardClickListener? = null
    private var host: Activity? = null
    private var screenHeight: Int
    private var screenWidth: Int
    var setFirstPosition: SetFirstPosition? = null

    interface SetFirstPosition {
        fun setPosition(position: Int)
    }

    interface OnCardClickListener {
        fun onCardClick(view: View, slug: String, permalink: String, postId: String)
    }

    init {
        host = activity
        // MainActivity.getDisplayDimensions returns a pair read as height first and width second.
        screenHeight = (activity as MainActivity).getDisplayDimensions().first
        screenWidth = activity.getDisplayDimensions().second
        // The label ("ALL", "AEW", "WWE" or "") goes into the third field of the first header
        // card, whose type is "firstItem".
        val type = switchViewModel(viewModel)

        val firstItemCard = Card("", "", type, "", "", "firstItem", "", "", "", 0L, "", "", "")
        val secondItemCard = Card("", "", "", "", "", "secondItem", "", "", "", 0L, "", "", "")
        mCardsList.clear()
        // The two headers take indices 0 and 1 before any data arrives, which is why observeList
        // inserts and removes at index 2.
        mCardsList.add(firstItemCard)
        mCardsList.add(secondItemCard)
        // Called with all defaults, so the direction is "" and the first emission is simply
        // appended after the headers.
        setData()
        itemPosition = -1
    }

    /**
     * Any other ViewModel subclass yields "".
     */
    fun switchViewModel(viewModel: ViewModel): String {
        when (viewModel) {
            is AllListViewModel -> return "ALL"
            is AewHomeListViewModel -> return "AEW"
            is WweHomeListViewModel -> return "WWE"
        }
        return ""
    }

    /**
     * Each call adds another observer, which is bound to the given owner, and earlier observers
     * keep the direction they captured. LiveData delivers its current value to a new observer once
     * the owner is active, so a call made while the list already holds data processes that value
     * again. A view model of any other type registers nothing.
     */
    fun setData(
        scrollDirection: String = "",
        firstVisible: Int = 0,
        viewModel: ViewModel = mViewModel,
        lifecycleOwner: LifecycleOwner? = mLifecycleOwner
    ) {
        when (viewModel) {
            is AllListViewModel -> {
                viewModel.allListLiveData.observe(lifecycleOwner!!, Observer {
                    observeList(scrollDirection, firstVisible, it)
                })
            }

            is AewHomeListViewModel -> {
                viewModel.aewHomeListLiveData.observe(lifecycleOwner!!, Observer {
                    observeList(scrollDirection, firstVisible, it!!)
                })
            }

            is WweHomeListViewModel -> {
                viewModel.wweHomeListLiveData.observe(lifecycleOwner!!, Observer {
                    observeList(scrollDirection, firstVisible, it!!)
                })
            }
        }
    }

    private fun observeList(
        scrollDirection: String,
        initialVisible: Int,
        cards: Cards
    ) {
        var firstVisible = initialVisible
        var cardsList: List<Card>?
        when (scrollDirection) {
            "" -> {
                // If arrayCards is null, cardsList is null and the !! below throws
                // NullPointerException.
                cardsList = cards.arrayCards?.filter {
                    it.type != "topic"
                }
                mCardsList.addAll(cardsList!!)
                notifyDataSetChanged()
            }
            "UP" -> {
                cardsList = cards.arrayCards?.filter {
                    it.type != "topic"
                }
                // 42 is the two headers plus 40 cards. Below that size the batch just grows the
                // list.
                if (mCardsList.size >= 42) {
                    // Each step drops the oldest card at index 2 and appends a new one. A batch of
                    // 10 moves 10 cards and shifts firstVisible back by 10. An empty batch does
                    // nothing.
                    for (i in cardsList!!.indices) {
                        mCardsList.removeAt(2)
                        notifyItemRemoved(2)
                        mCardsList.add(cardsList[i])
                        notifyItemInserted(mCardsList.size - 1)
                        firstVisible--
                        setFirstPosition?.setPosition(firstVisible)
                    }
                } else {
                    mCardsList.addAll(cardsList!!)
                    notifyDataSetChanged()
                }
            }
            "DOWN" -> {
                cardsList = cards.arrayCards?.filter {
                    it.type != "topic"
                }
                // Walking the batch backwards while inserting at index 2 keeps its order: [a, b,
                // c] is inserted as c, then b, then a, ending as a, b, c at indices 2 to 4.
                for (i in cardsList!!.size - 1 downTo 0) {
                    mCardsList.add(2, cardsList[i])
                    notifyItemInserted(2)
                    // Each insert is matched by dropping the last card, so the size stays
                    // constant. After removeLast the old last index equals the new size, for
                    // example 43 items go back to 42, so index 42 is reported as removed.
                    mCardsList.removeLast()
                    notifyItemRemoved(mCardsList.size)
                    firstVisible++
                    setFirstPosition?.setPosition(firstVisible)
                }
            }
        }
    }

    // Every fourth card after the two header items uses the full-width layout.
    override fun getItemViewType(position: Int): Int {
        itemPosition = position
        var count = 0

        // Worked values: positions 2, 6 and 10 give 0 and get a full-width layout, while positions
        // 3, 4 and 5 give 1, 2 and 3.
        count = when (position) {
            0 -> 0
            1 -> 0
            else -> (position - 2) % 4
        }

        // Topic cards are filtered out in observeList, so TYPE_TOPIC only appears if the list is
        // filled some other way.
        return when (mCardsList[position].type) {
            "topic" -> TYPE_TOPIC
            "post" -> if (count == 0 && position != 0 && position != 1) FULL_POST_WIDTH_IMAGE else TYPE_POST
            "slideshow" -> if (count == 0 && position != 0 && position != 1) FULL_SLIDESHOW_WIDTH_IMAGE else TYPE_SLIDESHOW
            "video" -> if (count == 0 && position != 0 && position != 1) FULL_VIDEO_WIDTH_IMAGE else TYPE_VIDEO
            "firstItem" -> FIRST_ITEM
            "secondItem" -> SECOND_ITEM
            else -> TYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // A single layout file serves all three full-width codes. The two header codes also share
        // one layout, and the second header passes flag 1.
        when (viewType) {
            TYPE_TOPIC -> {
                val itemBinding: TopicListItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.topic_list_item, parent, false)
                viewHolder =
                    TopicListCardsViewHolder(itemBinding)
            }
            TYPE_POST -> {
                val itemBinding: PostListItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.post_list_item, parent, false)
                viewHolder =
                    PostCardsViewHolder(itemBinding, TYPE_POST)
            }
            // Only FULL_POST_WIDTH_IMAGE passes its own code as the flag, which turns on the comment
            // group; the slideshow and video types leave it as the layout defines.
            FULL_POST_WIDTH_IMAGE -> {
                val itemBinding: FullWidthItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.full_width_item, parent, false)
                viewHolder =
                    FullImageCardsViewHolder(itemBinding, FULL_POST_WIDTH_IMAGE)
            }
            FULL_SLIDESHOW_WIDTH_IMAGE -> {
                val itemBinding: FullWidthItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.full_width_item, parent, false)
                viewHolder =
                    FullImageCardsViewHolder(itemBinding)
            }
            FULL_VIDEO_WIDTH_IMAGE -> {
                val itemBinding: FullWidthItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.full_width_item, parent, false)
                viewHolder =
                    FullImageCardsViewHolder(itemBinding)
            }
            FIRST_ITEM -> {
                val firstItemBinding: FirstItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.first_item, parent, false)
                viewHolder =
                    FirstItemViewHolder(firstItemBinding)
            }

            SECOND_ITEM -> {
                val firstItemBinding: FirstItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.first_item, parent, false)
                // Flag 1 makes FirstItemViewHolder hide tvFirstItem in the second header.
                viewHolder =
                    FirstItemViewHolder(firstItemBinding, 1)
            }

            else -> {
                val itemBinding: PostListItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.post_list_item, parent, false)
                viewHolder =
                    PostCardsViewHolder(itemBinding)
            }

        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every bound holder is marked not recyclable, so RecyclerView keeps it out of the
        // recycled pool instead of reusing it for another position.
        holder.setIsRecyclable(false)
        when (holder) {
            is PostCardsViewHolder -> {
                holder.bind(mCardsList[position])
            }
            is TopicListCardsViewHolder -> {
                holder.bind(mCardsList[position])
            }
            is FullImageCardsViewHolder -> {
                holder.bind(mCardsList[position])
            }
            is FirstItemViewHolder -> {
                holder.bind(mCardsList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mCardsList.size
    }

    fun setOnCardClickListener(itemClickListener: OnCardClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * A click does nothing if no listener is set or the card's permalink is null.
     */
    fun performClick(view: View, position: Int) {
        if (itemClickListener != null) {
            val permalink = mCardsList[position].permalink
            // Only post and slideshow cards pass their ID; any other type passes "".
            val id =
                if (mCardsList[position].type == "post" || mCardsList[position].type == "slideshow") mCardsList[position].ID else ""
            if (permalink != null) {
                // The slug is the permalink with its first 32 characters removed. A permalink
                // shorter than that throws StringIndexOutOfBoundsException.
                val slug = permalink.substring(32)
                itemClickListener!!.onCardClick(view, slug, permalink, id)
            }
        }
    }

    fun setSetFirstItem(setFirstPosition: SetFirstPosition) {
        this.setFirstPosition = setFirstPosition
    }

    /**
     * Binds a card to the postListItem variable and routes taps on the row through performClick.
     */
    inner class PostCardsViewHolder internal constructor(
        private val itemBinding: PostListItemBinding,
        private val postFlag: Int = 0
    ) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        private var itemRowBinding: PostListItemBinding? = itemBinding
        private var itemType = 0

        fun bind(obj: Any) {
            // executePendingBindings applies the new variable at once rather than on the next
            // frame.
            itemRowBinding?.setVariable(BR.postListItem, obj)
            itemRowBinding?.executePendingBindings()

            // The comment check reads the card being bound.
            if ((obj as Card).comments_count == "0") {
                // INVISIBLE keeps the container's space in the row. Nothing in bind turns it back
                // to visible.
                itemRowBinding?.lvPostCommentContainer?.visibility = View.INVISIBLE
            }
        }

        /**
         * layoutPosition is the holder's current index in mCardsList. Taps on video and other
         * types are ignored.
         */
        override fun onClick(view: View?) {
            val type = mCardsList[layoutPosition].type
            if (type == "post" || type == "slideshow") {
                performClick(view!!, layoutPosition)
            }
        }

        init {
            itemType = postFlag
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Binds a card to the topicListItem variable of the topic layout.
     */
    inner class TopicListCardsViewHolder internal constructor(
        private val itemBinding: TopicListItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        private var topicItemRowBinding: TopicListItemBinding? = itemBinding

        fun bind(obj: Any) {
            topicItemRowBinding?.setVariable(BR.topicListItem, obj)
            topicItemRowBinding?.executePendingBindings()
        }

        override fun onClick(view: View?) {
            if (!mCardsList[layoutPosition].type.equals(null)) {
                if (mCardsList[layoutPosition].type.equals("topic")) {

                }
            }
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Binds a card to the fullImageItem variable. The comment group's visibility is set only once,
     * when the holder is built, not on each bind.
     */
    inner class FullImageCardsViewHolder internal constructor(
        private val itemBinding: FullWidthItemBinding,
        private val fullImageItemFlag: Int = 0
    ) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        private var fullImageItemBinding: FullWidthItemBinding? = itemBinding
        private var itemType = 0

        fun bind(obj: Any) {
            fullImageItemBinding?.setVariable(BR.fullImageItem, obj)
            fullImageItemBinding?.executePendingBindings()
        }

        override fun onClick(view: View?) {
            // Only post and slideshow cards forward the tap to performClick.
            if (!mCardsList[layoutPosition].type.equals(null)) {
                val type = mCardsList[layoutPosition].type
                if (type == "post" || type == "slideshow") {
                    performClick(view!!, layoutPosition)
                }
            }
        }

        init {
            itemType = fullImageItemFlag
            // The zero-count check below runs after this, so a card with "0" comments stays hidden
            // even in type FULL_POST_WIDTH_IMAGE.
            if (fullImageItemFlag == FULL_POST_WIDTH_IMAGE) {
                itemBinding.commentGroup.visibility = View.VISIBLE
            }
            itemBinding.root.setOnClickListener(this)
            // RecyclerView calls getItemViewType for a position before it creates a holder for
            // that view type, so itemPosition here is the index whose type was asked for last.
            if (mCardsList[itemPosition].comments_count == "0") {
                itemBinding.commentGroup.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Serves both header rows, binding the card to the firstListItem variable. Flag 1 hides
     * tvFirstItem.
     */
    inner class FirstItemViewHolder internal constructor(
        private val itemBinding: FirstItemBinding,
        private val firstItemFlag: Int = 0
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        private var firstItemBinding: FirstItemBinding? = itemBinding

        fun bind(obj: Any) {
            firstItemBinding?.setVariable(BR.firstListItem, obj)
            firstItemBinding?.executePendingBindings()
        }

        init {
            if (firstItemFlag == 1) {
                itemBinding.tvFirstItem.visibility = View.GONE
            }
        }
    }
}
