/*
 * Holds one comment as Gson maps it from JSON, including its nested Reply array. A data-binding
 * adapter in the companion loads a commenter's avatar URL into an ImageView as a 44×44 circle.
 * calculateCommentTime turns the UTC comment_time string into a short elapsed-time label,
 * recomputed against the device clock on every call, so no state is stored.
 */
package com.altedor.wrestling.model

import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.altedor.wrestling.WrestlingApplication
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class Comment(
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
    @Expose
    @SerializedName("replies")
    var replies: Array<Reply>
) {

    companion object {

        private const val TAG = "Comment"

        @JvmStatic
        @BindingAdapter("loadCommenterImage")
        fun loadCommenterImage(view: ImageView, image: String?) {
            if (image != null) {
                // Both memory policies apply, so Picasso neither reads nor writes its memory cache
                // for this avatar; the callbacks only log.
                Picasso.with(WrestlingApplication.applicationContext)
                    .load(image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .resize(44, 44)
                    .transform(CropCircleTransformation())
                    .into(view, object : Callback {
                        override fun onSuccess() {
                            Log.d(TAG, "Success loaded commenter image")
                        }

                        override fun onError() {
                            Log.d(TAG, "Error commenter image")
                        }

                    })
            } else {
                Log.d(TAG, "Commenter image link is null")
            }
        }

    }

    /**
     * Returns the coarsest non-zero unit of the absolute gap between now and comment_time; a
     * string not matching the pattern makes parse throw ParseException.
     */
    fun calculateCommentTime(): String {
        var returnValue = ""
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date = comment_time
        // The stored time is UTC, so the format reads it in UTC whatever the device's zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val millis = format.parse(date).time

        val diff = Math.abs(System.currentTimeMillis() - millis)
        val numberOfDays = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        if (numberOfDays == 0) {
            val numberOfHours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
            if (numberOfHours == 0) {
                val numberOfMinutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
                // Example: a 90-second gap has 0 days and 0 hours, so it shows "1 min"; a
                // 40-second gap falls through to "40 sec".
                if (numberOfMinutes != 0) returnValue =
                    "$numberOfMinutes min" else returnValue =
                    "${TimeUnit.MILLISECONDS.toSeconds(diff).toInt()} sec"
            } else {
                if ((1..24).contains(numberOfHours)) returnValue = "$numberOfHours hours"
            }
        } else {
            // Past 30 days the count is whole 30-day months: 45 days gives 45 / 30 = 1, shown as
            // "1 months".
            if (numberOfDays in 1..30) returnValue = "$numberOfDays days" else {
                returnValue = "${numberOfDays / 30} months"
            }
        }

        return returnValue
    }
}
