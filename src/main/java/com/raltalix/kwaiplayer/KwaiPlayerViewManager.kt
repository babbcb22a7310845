/*
 * Exposes KwaiPlayerView to React Native as the KwaiPlayerView component. React creates one view
 * per instance through createViewInstance. Each JavaScript prop goes to its matching @ReactProp
 * setter, which forwards it to the view, and dispose is called on the view when the instance is
 * dropped. Event names come from KwaiPlayerConsts.Events, so each event the view emits can be
 * bound to a JavaScript callback.
 */
package com.raltalix.kwaiplayer

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import kotlin.math.roundToLong

class KwaiPlayerViewManager : SimpleViewManager<KwaiPlayerView>() {

    override fun createViewInstance(themedReactContext: ThemedReactContext): KwaiPlayerView {
        return KwaiPlayerView(themedReactContext)
    }

    override fun onDropViewInstance(view: KwaiPlayerView) {
        super.onDropViewInstance(view)
        view.dispose()
    }

    /**
     * event ---> js
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Map<String, String>> {
        // Each event is registered as a direct event whose registrationName equals the event name,
        // so onProgress maps to {registrationName: onProgress}.
        val builder = MapBuilder.builder<String, Map<String, String>>()
        for (event in KwaiPlayerConsts.Events.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
        }
        return builder.build()
    }

    override fun getExportedViewConstants(): Map<String, String> {
        // The values are strings. ScaleNone and ScaleToFill share "1", and ScaleAspectFit and
        // ScaleAspectFill share "2", so each pair sends the same string to setResizeMode.
        return MapBuilder.of(
                "ScaleNone", 1.toString(),
                "ScaleToFill", 1.toString(),
                "ScaleAspectFit", 2.toString(),
                "ScaleAspectFill", 2.toString()
        )
    }

    /**
     * javascript ---> ui
     */
    @ReactProp(name = "source")
    fun setSrc(videoView: KwaiPlayerView, src: ReadableMap?) {
        // Defaults differ by case. A null source gives uri "", shouldCache true and type "mp4". A
        // source without shouldCache gives false, one without type gives "mp4", and a type key
        // holding null gives "".
        val uri: String = if (src != null && src.hasKey("uri")) src.getString("uri") ?: "" else ""
        val shouldCache = if (src == null) true else if (src.hasKey("shouldCache")) src.getBoolean("shouldCache") else false
        val type: String = if (src != null && src.hasKey("type")) src.getString("type") ?: "" else "mp4"
        // Each of these three flags is true only when its key is present and set to true.
        val isNetwork = src?.hasKey("isNetwork") == true && src.getBoolean("isNetwork")
        val isAsset = src?.hasKey("isAsset") == true && src.getBoolean("isAsset")
        val isAlpha = src?.hasKey("isAlpha") == true && src.getBoolean("isAlpha")
        videoView.setSource(uri, shouldCache, type, isNetwork, isAsset, isAlpha)
    }

    @ReactProp(name = "preventsDisplaySleepDuringVideoPlayback")
    fun setPropPreventsDisplaySleepDuringVideoPlayback(videoView: KwaiPlayerView, preventsDisplaySleepDuringVideoPlayback: Boolean) {
        videoView.setPreventsDisplaySleepDuringVideoPlaybackModifier(preventsDisplaySleepDuringVideoPlayback)
    }

    @ReactProp(name = "resizeMode")
    fun setResizeMode(videoView: KwaiPlayerView, resizeModeOrdinalString: String) {
        videoView.setResizeModeModifier(resizeModeOrdinalString)
    }

    @ReactProp(name = "repeat", defaultBoolean = false)
    fun setRepeat(videoView: KwaiPlayerView, repeat: Boolean) {
        videoView.setRepeatModifier(repeat)
    }

    @ReactProp(name = "paused", defaultBoolean = false)
    fun setPaused(videoView: KwaiPlayerView, paused: Boolean) {
        videoView.setPausedModifier(paused)
    }

    @ReactProp(name = "muted", defaultBoolean = false)
    fun setMuted(videoView: KwaiPlayerView, muted: Boolean) {
        videoView.setMutedModifier(muted)
    }

    @ReactProp(name = "volume", defaultFloat = 1f)
    fun setVolume(videoView: KwaiPlayerView, volume: Float) {
        videoView.setVolumeModifier(volume)
    }

    @ReactProp(name = "stereoPan")
    fun setStereoPan(videoView: KwaiPlayerView, stereoPan: Float) {
        videoView.setStereoPan(stereoPan)
    }

    @ReactProp(name = "progressUpdateInterval", defaultFloat = 250f)
    fun setProgressUpdateInterval(videoView: KwaiPlayerView, progressUpdateInterval: Float) {
        videoView.setProgressUpdateInterval(progressUpdateInterval)
    }

    @ReactProp(name = "seek")
    fun setSeek(videoView: KwaiPlayerView, seek: Float) {
        // The seek value is rounded to the nearest whole number before seeking, so 1234.6 becomes
        // 1235.
        videoView.seekTo(seek.roundToLong())
    }

    @ReactProp(name = "fullscreen", defaultBoolean = false)
    fun setFullscreen(videoView: KwaiPlayerView, fullscreen: Boolean) {
        videoView.setFullscreen(fullscreen)
    }

    @ReactProp(name = "playInBackground", defaultBoolean = false)
    fun setPlayInBackground(videoView: KwaiPlayerView, playInBackground: Boolean) {
        videoView.setPlayInBackground(playInBackground)
    }
    @ReactProp(name = "tapForDismiss", defaultBoolean = false)
    fun setTapForDismiss(videoView: KwaiPlayerView, tapForDismiss: Boolean) {
        videoView.setTapForDismiss(tapForDismiss)
    }

    /**
     * JavaScript uses this name to look up the view component, separate from the module name
     * KwaiPlayer.
     */
    override fun getName(): String {
        return "KwaiPlayerView"
    }
}
