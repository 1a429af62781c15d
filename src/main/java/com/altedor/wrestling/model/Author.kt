/*
 * Holds an author's name and profile_pic string as decoded from JSON.
 */
package com.altedor.wrestling.model

import com.google.gson.annotations.SerializedName

class Author(@SerializedName("name") var name: String,
             @SerializedName("profile_pic") var profile_pic: String)
