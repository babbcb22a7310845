/*
 * Shows a launch-screen ad as a video or an image, counts down while it shows, then opens the main
 * screen. A SplashData handed in by createFragment picks the video path when it has a video URL,
 * or the image path otherwise. Both paths start one CountDownTimer whose finish, or the skip
 * button, calls navigateToMain. Pause cancels the timer and onResume rebuilds it from the last
 * remaining time it recorded. A tap on the ad goes through openSchema, which either leaves the
 * activity or falls back to the main screen.
 */
package com.kwai.bigshot.launch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.model.SplashData
import com.kwai.common.android.IntentUtils
import com.kwai.common.android.UrlUtils
import com.kwai.common.util.CollectionUtils
import com.drarotro.videostudio.util.ViewUtils
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.report.logging.ReportLogger
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.drarotro.R
import com.drarotro.application.VniApplication
import com.drarotro.chat.comment.WebViewActivity
import kotlinx.android.synthetic.main.frg_splash_ad.*

@LayoutId(R.layout.frg_splash_ad)
class SplashAdFragment : BaseFragment() {

    // Set only by createFragment, so a fragment built any other way has null here and goes
    // straight to the main screen.
    private var splashData: SplashData? = null
    private var countDownTimer: CountDownTimer? = null
    // Time left at the last tick, or -1 before the first tick; onResume uses it to restart the
    // countdown.
    private var remainingMillis: Long = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSkipButton()
        // With no splash data nothing is shown; the activity is replaced by the main screen at
        // once.
        splashData?.let { showSplash(it) } ?: navigateToMain()
    }

    private fun setupSkipButton() {
        skip_button.setOnClickListener { navigateToMain() }
    }

    private fun showSplash(data: SplashData) {
        val schemaUrl = data.schemaUrl
        val vi = data.videoInfo
        // The video path needs both videoInfo and a non-empty video URL; anything less falls back
        // to the image ad.
        if (vi != null && !TextUtils.isEmpty(vi.videoUrl)) {
            val videoUrl = vi.videoUrl
            val imageUrl = vi.coverUrl

            // The isEmpty check above already rules out a null URL here.
            showVideoAd(videoUrl!!, schemaUrl)
            // The cover image sits under the video until the player reports it is prepared.
            ImageLoader2.loadUrl(vv_launch_image, imageUrl)
        } else {
            showLinkAd(schemaUrl)
            if (!CollectionUtils.isEmpty(data.imgInfos)) {
                // Only the first image of the list is shown.
                val url = data.imgInfos!![0].url
                ImageLoader2.loadUrl(vv_launch_image, url)
            }
        }
        // A duration of zero or less falls back to 2000 ms.
        val duration = if (data.duration > 0) data.duration.toLong() else 2000L
        startCountDown(duration)
    }

    private fun showVideoAd(videoUrl: String, schemaUrl: String?) {
        ViewUtils.show(vv_launch_image)
        ViewUtils.show(vv_launch_video)
        vv_launch_video.run {
            isLooping = true
            setMaskStatus(false)
            setUp(videoUrl, false, "")
            setVideoCallback()
            // Taps on the video only act when a schema URL exists; otherwise the tap does nothing.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!TextUtils.isEmpty(schemaUrl)) {
                        openSchema(schemaUrl!!)
                    }
                }
            })
            startPlayLogic()
        }
    }

    private fun showLinkAd(url: String?) {
        ViewUtils.show(vv_launch_image)
        ViewUtils.hide(vv_launch_video)
        // On the image path the whole layout takes taps, not just the image.
        launch_ad_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(url)) {
                    openSchema(url!!)
                }
            }
        })
    }

    private fun navigateToMain() {
        val currentActivity = requireActivity()
        MainActivity.launch(currentActivity)
        currentActivity.finish()
    }

    private fun startCountDown(b: Long) {
        // Ticks come every 1000 ms.
        countDownTimer = object : CountDownTimer(if (b > 0) b else 2000, 1000) {

            override fun onFinish() {
                navigateToMain()
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                // For example, a first tick with about 1995 ms left shows 1995/1000+1 = 2. The
                // safe call skips the label update when the view is not available.
                count_num?.let { it.text = (millisUntilFinished / 1000 + 1).toString() }
            }
        }.apply {
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the first tick the value is -1, so the first resume starts no second timer. After
        // a pause at 1400 ms left, a new 1400 ms timer starts. Time spent after that last tick is
        // counted again.
        remainingMillis.takeIf { it > 0 }?.let {
            startCountDown(it)
        }
        if (isVideoAvailable()) {
            // Any other player state restarts playback from the start.
            if (vv_launch_video.currentState == 5) {
                vv_launch_video.onVideoResume()
            } else {
                vv_launch_video.startPlayLogic()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()

        if (isVideoAvailable()) {
            vv_launch_video.onVideoPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // The player is released here because this fragment owns it.
        vv_launch_video?.release()
        SplashHelper.clearValidSplashData()
    }

    private fun isVideoAvailable(): Boolean {
        // Only showVideoAd makes the video view visible and showLinkAd hides it, so visibility
        // tells which ad kind is running.
        return ViewUtils.isVisible(vv_launch_video)
    }

    private fun openSchema(url: String) {
        try {
            if (url.startsWith("http") || url.startsWith("https")) {
                // This opens with the application context; finishing the activity runs onPause,
                // which cancels the timer.
                WebViewActivity.openUrl(VniApplication.instance, url)
                activity?.finish()

            } else {
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (IntentUtils.isIntentAvailable(requireActivity(), intent)) {
                        ReportLogger.logInfo("SplashHelper", "has intsall other app")
                        // NEW_TASK lets the handling app start in its own task while this activity
                        // finishes.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        countDownTimer?.cancel()
                        activity?.finish()
                    } else {
                        ReportLogger.logInfo("SplashHelper", "has not intsall other app")
                        // No app handles the schema: fall back to the "url" query parameter
                        val backUrl = Uri.parse(url).getQueryParameter("url")
                        if (!TextUtils.isEmpty(backUrl)) {
                            UrlUtils.openUrl(requireActivity(), backUrl)
                            // The fallback page opens, the timer stops and the activity stays;
                            // only an empty fallback goes to the main screen.
                            countDownTimer?.cancel()
                        } else {
                            navigateToMain()
                        }
                    }
                } else {
                    navigateToMain()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReportLogger.logInfo("SplashHelper", "exception : " + e.message)
            navigateToMain()
        }
    }

    private fun setVideoCallback() {
        vv_launch_video.setVideoAllCallBack(object : VideoAllCallBack {

            override fun onStartPrepared(url: String, vararg objects: Any) {}

            override fun onPrepared(url: String, vararg objects: Any) {
                // Hiding the cover once prepared shows the video in its place; all other callbacks
                // do nothing.
                ViewUtils.hide(vv_launch_image)
            }

            override fun onClickStartIcon(url: String, vararg objects: Any) {}

            override fun onClickStartError(url: String, vararg objects: Any) {}

            override fun onClickStop(url: String, vararg objects: Any) {}

            override fun onClickStopFullscreen(url: String, vararg objects: Any) {}

            override fun onClickResume(url: String, vararg objects: Any) {}

            override fun onClickResumeFullscreen(url: String, vararg objects: Any) {}

            override fun onClickSeekbar(url: String, vararg objects: Any) {}

            override fun onClickSeekbarFullscreen(url: String, vararg objects: Any) {}

            override fun onAutoComplete(url: String, vararg objects: Any) {}

            override fun onEnterFullscreen(url: String, vararg objects: Any) {}

            override fun onQuitFullscreen(url: String, vararg objects: Any) {}

            override fun onQuitSmallWidget(url: String, vararg objects: Any) {}

            override fun onEnterSmallWidget(url: String, vararg objects: Any) {}

            override fun onTouchScreenSeekVolume(url: String, vararg objects: Any) {}

            override fun onTouchScreenSeekPosition(url: String, vararg objects: Any) {}

            override fun onTouchScreenSeekLight(url: String, vararg objects: Any) {}

            override fun onPlayError(url: String, vararg objects: Any) {}

            override fun onClickStartThumb(url: String, vararg objects: Any) {}

            override fun onClickBlank(url: String, vararg objects: Any) {}

        })
    }

    companion object {
        /**
         * This flag lives for the whole process. createFragment sets it, and only the setter
         * changes it after that.
         */
        private var splashShown = false

        fun setSplashShown(splashShown: Boolean) {
            this.splashShown = splashShown
        }
        fun isSplashShown() = this.splashShown

        fun createFragment(splashData: SplashData): SplashAdFragment {
            return SplashAdFragment().apply {
                this.splashData = splashData
                setSplashShown(true)
            }
        }
    }
}
