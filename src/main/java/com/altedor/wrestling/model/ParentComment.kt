/*
 * Gson-mapped fields identifying the comment a Reply answers and its commenter.
 */
package com.altedor.wrestling.model

import com.google.gson.annotations.SerializedName

class ParentComment(
    @SerializedName("commenter")
    var commenter: String,
    @SerializedName("commenter_id")
    var commenter_id: String,
    @SerializedName("comment_id")
    var comment_id: String
)
