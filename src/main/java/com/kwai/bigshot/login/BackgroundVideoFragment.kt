/*
 * Headless fragment that runs a looping background video inside a view owned by its host. onAttach
 * looks for a VideoProvider, and onActivityCreated takes its EmptyControlVideo, sets looping,
 * loads the login background video path and starts playback. onResume resumes a paused player or
 * starts it again, onPause releases players through GSYVideoManager, and onDestroy releases this
 * player. When no provider or view is found, videoPlayer stays null and every lifecycle call does
 * nothing.
 */
package com.kwai.bigshot.login

import android.content.Context
import android.os.Bundle
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.utils.PathUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.drarotro.view.videoplayer.EmptyControlVideo

class BackgroundVideoFragment : BaseFragment() {
    private var videoPlayer: EmptyControlVideo? = null

    private var videoProvider: VideoProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence, and the parent fragment is consulted only when the
        // activity is not a provider.
        if (context is VideoProvider) {
            videoProvider = context
        }
        if(videoProvider == null) {
            val parent = parentFragment
            if(parent is VideoProvider) {
                videoProvider = parent
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation, setup is skipped only when this instance already holds a player.
        if (savedInstanceState != null && videoPlayer != null) {
            return
        }
        // When the provider returns null, no player is kept, so the later lifecycle calls become
        // null-safe no-ops.
        videoProvider?.getVideoView()?.apply {
            videoPlayer = this
            isLooping = true
            videoPlayer?.setUp(PathUtil.getLoginBgVideoPath(), false, "")
            videoPlayer?.startPlayLogic()
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing player yields -1, which takes the else branch, where the call does nothing.
        val state = videoPlayer?.currentState ?: -1
        // 5: player is paused
        if (state == 5) {
            videoPlayer?.onVideoResume()
        } else {
            // Any state other than paused, including the state after onPause released the videos,
            // restarts playback through startPlayLogic.
            videoPlayer?.startPlayLogic()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance() = BackgroundVideoFragment()
    }

    /**
     * Implemented by hosts such as LoginBackgroundActivity to hand over the player view. The
     * returned view may be null.
     */
    interface VideoProvider {
        fun getVideoView():EmptyControlVideo?
    }
}
