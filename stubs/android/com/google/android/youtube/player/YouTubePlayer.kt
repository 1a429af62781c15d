// Stands in for the YouTube Android Player API's player interface and its nested types.
package com.google.android.youtube.player

interface YouTubePlayer {

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, youTubePlayer: YouTubePlayer?, wasRestored: Boolean)

        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }

    enum class PlayerStyle { DEFAULT }

    fun loadVideo(videoId: String)

    fun setFullscreen(fullscreen: Boolean)

    fun setShowFullscreenButton(show: Boolean)

    fun setPlayerStyle(style: PlayerStyle)

    fun play()

    fun release()
}

enum class YouTubeInitializationResult { SUCCESS }
