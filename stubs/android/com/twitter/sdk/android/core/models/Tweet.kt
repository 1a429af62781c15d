// Stands in for Twitter Kit's tweet model, read by Gson from the stub server's tweet JSON.
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

class Tweet(
    @JvmField var id: Long = 0,
    @JvmField var text: String? = null,
    @JvmField var user: User? = null
)

class User(
    @JvmField var name: String? = null,
    @JvmField @SerializedName("screen_name") var screenName: String? = null
)
