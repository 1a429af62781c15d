// Stands in for the YouTube Android Player API's support fragment: its player shows the id of the video it loads.
package com.google.android.youtube.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class YouTubePlayerSupportFragmentX : Fragment(), YouTubePlayer.Provider {

    private var listener: YouTubePlayer.OnInitializedListener? = null
    private var videoView: TextView? = null
    private var videoId = ""

    /** Reports success to the listener once the fragment's view exists. */
    fun initialize(key: String, listener: YouTubePlayer.OnInitializedListener) {
        this.listener = listener
        if (videoView != null) reportSuccess()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(requireContext())
        view.text = videoId
        videoView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportSuccess()
    }

    override fun onDestroyView() {
        videoView = null
        super.onDestroyView()
    }

    private fun reportSuccess() {
        val waiting = listener ?: return
        listener = null
        waiting.onInitializationSuccess(this, Player(), false)
    }

    /** Nothing is played: the player keeps the loaded video id and shows it. */
    private inner class Player : YouTubePlayer {
        override fun loadVideo(videoId: String) {
            this@YouTubePlayerSupportFragmentX.videoId = videoId
            videoView?.text = videoId
        }

        override fun setFullscreen(fullscreen: Boolean) {}

        override fun setShowFullscreenButton(show: Boolean) {}

        override fun setPlayerStyle(style: YouTubePlayer.PlayerStyle) {}

        override fun play() {}

        override fun release() {}
    }

    companion object {
        @JvmStatic
        fun newInstance(): YouTubePlayerSupportFragmentX = YouTubePlayerSupportFragmentX()
    }
}
