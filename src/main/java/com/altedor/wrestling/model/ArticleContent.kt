/*
 * Keeps the article body under the content key as an untyped Gson JsonArray.
 */
package com.altedor.wrestling.model

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

class ArticleContent(@SerializedName("content") var content: JsonArray)
