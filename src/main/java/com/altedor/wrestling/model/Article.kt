/*
 * Carries one article as decoded by Gson, with each property bound to the JSON key in its
 * SerializedName, and supplies two data-binding adapters that layouts call through the
 * loadArticleImage and loadAuthorImage attributes. Both adapters hand the URL to Picasso with the
 * application context, skip Picasso's memory cache on read and write, and report the outcome only
 * to the log under TAG. A null URL makes either adapter return without touching the view.
 */
package com.altedor.wrestling.model

import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.gson.annotations.SerializedName
import com.altedor.wrestling.WrestlingApplication
import com.altedor.wrestling.utils.ScreenUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class Article(
        @SerializedName("title") var title: String,
        @SerializedName("permalink") var permalink: String,
        @SerializedName("thumbnail") var thumbnail: String,
        @SerializedName("published_date") var published_date: String,
        @SerializedName("content") var content: ArticleContent,
        @SerializedName("name") var name: String,
        @SerializedName("modified_date") var modified_date: String,
        @SerializedName("author") var author: Author) {

    companion object {

        const val TAG = "ArticleClass"

        /**
         * Fits the image to the view's measured size, center-crops it, and rounds all four corners
         * with a radius from ScreenUtils.dpToPx for 12f and no margin.
         */
        @JvmStatic
        @BindingAdapter("loadArticleImage")
        fun loadArticleImage(view: ImageView, image:String?) {
            if (image != null) {
                Picasso
                        .with(WrestlingApplication.applicationContext)
                        .load(image)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .fit()
                        .transform(RoundedCornersTransformation(
                                ScreenUtils.dpToPx(12f, WrestlingApplication.applicationContext),
                                0, RoundedCornersTransformation.CornerType.ALL))
                        .centerCrop()
                        .into(view, object : Callback {
                            override fun onSuccess() {
                                Log.d(TAG, "Success")
                            }

                            override fun onError() {
                                Log.d(TAG, "Error")
                            }
                        })
            }
        }

        @JvmStatic
        @BindingAdapter("loadAuthorImage")
        fun loadAuthorImage(view: ImageView, authorImage: String?) {
            if (authorImage != null) {
                // Author pictures are decoded at a fixed 44 by 44 pixels before
                // CropCircleTransformation cuts them to a circle, so their size does not scale
                // with screen density.
                Picasso
                        .with(WrestlingApplication.applicationContext)
                        .load(authorImage)
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .resize(44, 44)
                        .transform(CropCircleTransformation())
                        .into(view, object : Callback{
                            override fun onSuccess() {
                                Log.d(TAG, "Success loaded author image")
                            }

                            override fun onError() {
                                Log.d(TAG, "Error author image")
                            }

                        })
            }
        }
    }
}
