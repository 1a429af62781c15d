/*
 * Holds one card from the feed as decoded by Gson and offers two data-binding adapters for its
 * pictures through the loadThumbnail and loadImage attributes. Being a data class, its equality,
 * hashCode and copy cover all thirteen constructor properties.
 */
package com.altedor.wrestling.model

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.gson.annotations.SerializedName
import com.altedor.wrestling.WrestlingApplication
import com.altedor.wrestling.utils.ScreenUtils
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Gson fills these by reflection, so a key absent from the JSON can leave a non-null String
 * property holding null.
 */
data class Card(@SerializedName("ID") var ID: String,
                @SerializedName("sport") var sport: String,
                @SerializedName("title") var title: String,
                @SerializedName("permalink") var permalink: String,
                @SerializedName("thumbnail") var thumbnail: String,
                @SerializedName("type") var type: String,
                @SerializedName("image") var image: String,
                @SerializedName("slug") var slug: String,
                @SerializedName("stickyText") var stickyText: String,
                @SerializedName("update_time") var update_time: Long,
                @SerializedName("comments_count") var comments_count: String,
                @SerializedName("published_date") var published_date: String,
                @SerializedName("androidXL") var androidXL: String) {

    companion object {

        /**
         * Decodes to 240 by 182 pixels, center-crops to that box, then rounds corners with a fixed
         * 12-pixel radius, unlike loadImage, whose 12 goes through ScreenUtils.dpToPx; a null
         * thumbnail leaves the view as it was.
         */
        @JvmStatic
        @BindingAdapter("loadThumbnail")
        fun loadThumbnail(view: ImageView, thumbnail:String?) {
            if (thumbnail != null) {
                Picasso
                        .with(WrestlingApplication.applicationContext)
                        .load(thumbnail)
                        .resize(240, 182)
                        .centerCrop()
                        .transform(RoundedCornersTransformation(12, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .into(view)
            }
        }

        /**
         * Sizes the request to the view with fit, so Picasso waits until the view has been
         * measured, then center-crops and rounds the corners.
         */
        @JvmStatic
        @BindingAdapter("loadImage")
        fun loadImage(view: ImageView, image:String?) {
            // Built before the null check, so it is created even when no image is loaded.
            val rcbTransformation = RoundedCornersTransformation(
                    ScreenUtils.dpToPx(12f, WrestlingApplication.applicationContext),
                    0, RoundedCornersTransformation.CornerType.ALL)
            if (image != null) {
                Picasso
                        .with(WrestlingApplication.applicationContext)
                        .load(image)
                        .fit()
                        .transform(rcbTransformation)
                        .centerCrop()
                        .into(view)
            } else {
                // A card without an image clears what the view showed for an earlier card.
                Picasso.with(WrestlingApplication.applicationContext).cancelRequest(view)
                view.setImageDrawable(null)
            }
        }
    }
}
