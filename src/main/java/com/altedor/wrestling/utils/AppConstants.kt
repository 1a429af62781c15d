/*
 * Gathers shared compile-time constants in one companion object, so other code reads them as
 * AppConstants.NAME without creating an instance. It holds string keys, integer type and layout
 * codes, and strings named for social sign-in and API credentials.
 */
package com.altedor.wrestling.utils

class AppConstants {
    companion object {
        const val CONTENT_FRAGMENT_KEY = "content_fragment_key"
        const val API_NAME_KEY = "name"
        const val PERMALINK = "permalink"
        const val USER_IMAGE = "user_image"
        const val USER_NAME = "user_name"
        const val USER_EMAIL = "user_email"
        const val USER_ID = "user_id"

        /**
         * TYPE_UNKNOWN is 0 and the known content types run from 1 to 4, so each type code is
         * distinct.
         */
        const val TYPE_TOPIC = 1
        const val TYPE_POST = 2
        const val TYPE_SLIDESHOW = 3
        const val TYPE_VIDEO = 4
        const val TYPE_UNKNOWN = 0

        const val USER_PREFERENCES = "user"
        const val POST_ID = "post_id"

        /**
         * The width-image codes (5 to 7) and the item codes (8 and 9) do not overlap the type
         * codes 0 to 4, so every integer constant here differs from the others.
         */
        const val FULL_POST_WIDTH_IMAGE = 5
        const val FULL_VIDEO_WIDTH_IMAGE = 7
        const val FULL_SLIDESHOW_WIDTH_IMAGE = 6

        const val FIRST_ITEM = 8

        const val SECOND_ITEM = 9

        //Social Constants
        const val TWITTER_KEY = "YOUR_TWITTER_KEY"
        const val TWITTER_SECRET = "YOUR_TWITTER_SECRET"
        const val FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID"
        const val FACEBOOK_SECRET = "YOUR_FACEBOOK_SECRET"

        const val OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID"

        const val YOU_TUBE_KEY = "YOUR_YOUTUBE_KEY"


        const val articleApiKey = "YOUR_ARTICLE_API_KEY"

        const val apiKey = "YOUR_API_KEY"

        const val token =
            "YOUR_TOKEN"


    }
}
