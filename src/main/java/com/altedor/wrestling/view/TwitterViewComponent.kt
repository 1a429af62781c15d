/*
 * Shows one tweet inside a RelativeLayout. setTwitterId asks the Twitter SDK's TweetUtils to load
 * the tweet asynchronously; on success it builds a TweetView from the data and adds it as a child.
 * On failure it only logs and leaves the layout unchanged.
 */
package com.altedor.wrestling.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetui.TweetUtils
import com.twitter.sdk.android.tweetui.TweetView

class TwitterViewComponent : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    /**
     * Each call starts a new load, and each success appends another TweetView, so calling it twice
     * adds two children.
     */
    fun setTwitterId(tweetId: Long) {
        TweetUtils.loadTweet(tweetId, object : Callback<Tweet>() {
            override fun success(result: Result<Tweet>?) {
                val tweetView = TweetView(context, result!!.data)
                addView(tweetView)
                invalidate()
            }

            override fun failure(exception: TwitterException?) {
                Log.e("javaClass", "Could not load tweet: $exception")
            }
        })
    }
}
