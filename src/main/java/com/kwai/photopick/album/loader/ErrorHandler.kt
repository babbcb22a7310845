/*
 * Crash handler for the album library. It ignores throwables whose message contains a listed
 * substring and rethrows every other one, and the context variant simply delegates.
 */
package com.kwai.photopick.album.loader

import android.content.Context
import com.velbeno.gifshow.album.CrashHandler

class ErrorHandler : CrashHandler {
    override fun onError(tr: Throwable) {
        for (string: String in ignoredList) {
            // A throwable with a null message matches nothing, so it is rethrown.
            if ((tr.message != null) && tr.message!!.contains(string))
                return
        }
        throw tr
    }

    override fun onErrorWithContext(tr: Throwable, context: Context) {
        onError(tr)
    }

    companion object {
        private val ignoredList = listOf("getVideoDuration")
    }
}
