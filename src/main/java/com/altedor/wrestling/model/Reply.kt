/*
 * Holds one reply as Gson maps it from JSON, with a ParentComment naming the comment it answers.
 * The companion's adapter, bound to the loadReplierImage layout attribute, loads the avatar as a
 * 44×44 circle. calculateReplayTime builds an elapsed-time label from the UTC comment_time against
 * the current clock on each call.
 */
package com.altedor.wrestling.model

import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.gson.annotations.SerializedName
import com.altedor.wrestling.WrestlingApplication
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class Reply(
    @SerializedName("ID")
    var ID: String,
    @SerializedName("comment_text")
    var comment_text: String,
    @SerializedName("commenter_id")
    var commenter_id: String,
    @SerializedName("comment_time")
    var comment_time: String,
    @SerializedName("commenter")
    var commenter: String,
    @SerializedName("user_slug")
    var user_slug: String,
    @SerializedName("profile_pic")
    var profile_pic: String,
    @SerializedName("parent_comment")
    var parent_comment: ParentComment
) {

    companion object {

        private const val TAG = "Reply"

        @JvmStatic
        @BindingAdapter("loadReplierImage")
        fun loadCommenterImage(view: ImageView, image: String?) {
            // A null URL leaves the view's current image in place and only logs.
            if (image != null) {
                // Picasso skips both reading and writing its memory cache for this image, then
                // crops it to a circle after resizing.
                Picasso.with(WrestlingApplication.applicationContext)
                    .load(image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .resize(44, 44)
                    .transform(CropCircleTransformation())
                    .into(view, object : Callback {
                        override fun onSuccess() {
                            Log.d(TAG, "Success loaded replier image")
                        }

                        override fun onError() {
                            Log.d(TAG, "Error replier image")
                        }

                    })
            } else {
                Log.d(TAG, "Replier image link is null")
            }
        }

    }

    /**
     * Picks days, hours, minutes or seconds by the first non-zero unit of the absolute gap;
     * Math.abs makes a future time read like a past one.
     */
    fun calculateReplayTime(): String {
        var returnValue = ""
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date = this.comment_time
        // The stored time is UTC, so the format reads it in UTC whatever the device's zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val millis = format.parse(date).time

        val diff = Math.abs(System.currentTimeMillis() - millis)
        val numberOfDays = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        if (numberOfDays == 0) {
            val numberOfHours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
            if (numberOfHours == 0) {
                val numberOfMinutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
                // Example: a gap of 3 minutes 20 seconds has 0 hours and 3 minutes, so it shows "3
                // min".
                if (numberOfMinutes != 0) returnValue =
                    "$numberOfMinutes min" else returnValue =
                    "${TimeUnit.MILLISECONDS.toSeconds(diff).toInt()} sec"
            } else {
                if ((1..24).contains(numberOfHours)) returnValue = "$numberOfHours hours"
            }
        } else {
            // Beyond 30 days it counts 30-day months: 75 days gives 75 / 30 = 2, shown as "2
            // months".
            if (numberOfDays in 1..30) returnValue = "$numberOfDays days" else {
                returnValue = "${numberOfDays / 30} months"
            }
        }

        return returnValue
    }
}
