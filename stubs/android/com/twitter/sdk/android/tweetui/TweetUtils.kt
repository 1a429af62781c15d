// Stands in for Twitter Kit's tweet loading: fetches the tweet from the stub server's tweets/<id>.
package com.twitter.sdk.android.tweetui

import android.os.Handler
import android.os.Looper
import com.altedor.wrestling.BuildConfig
import com.google.gson.Gson
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import java.io.IOException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object TweetUtils {

    private val client = OkHttpClient()

    /** Calls back on the main thread with the tweet, or with a failure when it cannot be had. */
    @JvmStatic
    fun loadTweet(tweetId: Long, cb: Callback<Tweet>) {
        val mainThread = Handler(Looper.getMainLooper())
        if (!Twitter.isInitialized) {
            mainThread.post { cb.failure(TwitterException("Twitter is not initialized")) }
            return
        }
        // Fetches the tweet from the address in BASE_API_URL (the system property first, then the
        // build config), unlike Twitter Kit, which asks Twitter's own API.
        val base = (System.getProperty("BASE_API_URL") ?: BuildConfig.BASE_API_URL).trimEnd('/')
        val request = Request.Builder().url("$base/tweets/$tweetId").build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThread.post { cb.failure(TwitterException("Could not load tweet $tweetId: ${e.message}")) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                val tweet = body?.let { Gson().fromJson(it, Tweet::class.java) }
                mainThread.post {
                    if (tweet != null) {
                        cb.success(Result(tweet))
                    } else {
                        cb.failure(TwitterException("Tweet $tweetId not found: HTTP ${response.code}"))
                    }
                }
            }
        })
    }
}
