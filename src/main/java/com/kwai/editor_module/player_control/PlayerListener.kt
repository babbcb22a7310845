/*
 * Callbacks PlayerControl invokes for each preview player event it passes on.
 */
package com.kwai.editor_module.player_control

interface PlayerListener {
    fun onPlay()
    fun onTimeUpdate(playTime: Double, previewTime: Double)
    fun onPause()
    fun onEnd()
    fun onError()
    fun onFrameRender()
}
