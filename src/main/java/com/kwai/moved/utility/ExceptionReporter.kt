package com.kwai.moved.utility

import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.utility.Log

/**
 * The album's error reporting: report hands a caught exception to the album component's logger
 * (the host's crash reporting); logError only writes it to the log.
 */
object ExceptionReporter {
    private const val TAG = "ExceptionReporter"

    @JvmStatic
    fun report(e: Throwable) {
        Log.e(TAG, "report", e)
        AlbumComponent.logger.logException(e)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e(TAG, "logError", e)
    }
}
