// Stands in for Twitter Kit's core: initialization, callbacks, results and errors.
package com.twitter.sdk.android.core

import android.content.Context

object Twitter {
    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}

abstract class Callback<T> {
    abstract fun success(result: Result<T>?)

    abstract fun failure(exception: TwitterException?)
}

class Result<T>(@JvmField val data: T)

class TwitterException(message: String) : RuntimeException(message)
