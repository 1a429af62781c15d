package com.altedor.wrestling.api

import com.altedor.wrestling.model.Article
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.model.Comment
import com.altedor.wrestling.model.User
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * The body names the taxonomies, for example {"taxonomies":"wwe,aew"}; page is the offset of
     * the first card.
     */
    @POST("cards")
    fun getCards(@Body body: RequestBody, @Query("page") page: Int): Call<Cards>

    @GET("article")
    fun getArticle(@Query("name") name: String): Call<Article>

    @GET("comments")
    fun getComments(@Query("post_id") id: String): Call<Array<Comment>>

    @POST("login")
    fun logInUser(@Body body: RequestBody): Call<User>

    @POST("logout")
    fun logOutUser(@Body body: RequestBody): Call<Void>

    @FormUrlEncoded
    @POST("comments/send")
    fun sendComment(
        @Field("post_id") postId: String,
        @Field("comment") comment: String,
        @Field("parent_id") parentCommentId: String
    ): Call<Void>

    @FormUrlEncoded
    @POST("comments/delete")
    fun deleteComment(@Field("comment_id") commentId: String): Call<Void>
}
