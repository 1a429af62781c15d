// Stands in for Twitter Kit's tweet view: shows the tweet's author and text.
package com.twitter.sdk.android.tweetui

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.twitter.sdk.android.core.models.Tweet

class TweetView(context: Context, tweet: Tweet) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val author = TextView(context)
        author.text = tweet.user?.let { "${it.name} @${it.screenName}" } ?: ""
        author.setTypeface(null, Typeface.BOLD)
        addView(author)
        val text = TextView(context)
        text.text = tweet.text
        addView(text)
    }
}
