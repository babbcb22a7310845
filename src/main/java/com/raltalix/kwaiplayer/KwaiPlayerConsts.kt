/*
 * Holds the names of the events the native player view sends to JavaScript, plus an internal table
 * of integer state codes. Each Events entry carries its JavaScript callback name. toString returns
 * that name, and KwaiPlayerViewManager uses it both as the event key and as its registrationName.
 */
package com.raltalix.kwaiplayer

internal class KwaiPlayerConsts {
    internal enum class Events(private val mName: String) {
        //开始加载时
        EVENT_LOAD_START("onLoadStart"),
        EVENT_LOAD("onLoad"),
        //出现错误时
        EVENT_ERROR("onError"),
        //进度变化时，一般默认250ms
        EVENT_PROGRESS("onProgress"),
        //定位到指定时间后
        EVENT_SEEK("onSeek"),
        //播放结束
        EVENT_END("onEnd"),
        //阻塞
        EVENT_STALLED("onPlaybackStalled"),
        //恢复
        EVENT_RESUME("onPlaybackResume"),
        //准备显示
        EVENT_READY_FOR_DISPLAY("onReadyForDisplay"),
        //全屏时即将显示
        EVENT_FULLSCREEN_WILL_PRESENT("onFullscreenPlayerWillPresent"),
        //全屏时已显示
        EVENT_FULLSCREEN_DID_PRESENT("onFullscreenPlayerDidPresent"),
        //退出全屏时即将取消
        EVENT_FULLSCREEN_WILL_DISMISS("onFullscreenPlayerWillDismiss"),
        //退出全屏时已经取消
        EVENT_FULLSCREEN_DID_DISMISS("onFullscreenPlayerDidDismiss"),
        //onCdnStatJson
        EVENT_VIDEO_CDN_STAT_JSON("onCdnStatJson");

        /**
         * Returning mName rather than the constant name is what ties each native event to its
         * JavaScript prop, for example EVENT_LOAD to onLoad.
         */
        override fun toString(): String {
            return mName
        }
    }

    companion object {
        internal val stateCodes = intArrayOf(
            0,
            1,
            2,
            4,
            5,
        )
    }
}
