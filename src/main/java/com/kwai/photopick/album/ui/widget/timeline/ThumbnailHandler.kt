/*
 * Runs on the main looper, so sendFrame can post from any thread while handleMessage updates the
 * frame count, the running time sum and the distinct path set on the main thread only.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.os.Handler
import android.os.Looper
import android.os.Message

class ThumbnailHandler(private val useSDK: Boolean) : Handler(Looper.getMainLooper()) {

    private var frameCount: Int = 0
    private var timeSum: Int = 0
    private var paths: MutableSet<String> = mutableSetOf()

    fun flush() {

    }


    fun sendFrame(time: Long, path: String) {
        val message = Message.obtain()
        message.what = FRAME
        // Kotlin toInt keeps the low 32 bits, so a time above Int.MAX_VALUE wraps around.
        message.arg1 = time.toInt()
        message.obj = path
        sendMessage(message)
    }


    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == FRAME) {
            frameCount++
            timeSum += msg.arg1
            if (msg.obj != null) {
                paths.add(msg.obj.toString())
            }
        }
    }


    companion object {
        private const val FRAME = 1
    }
}
