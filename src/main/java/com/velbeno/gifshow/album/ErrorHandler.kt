package com.velbeno.gifshow.album

import android.content.Context

/**
 * Handles an error, optionally together with a context.
 */
interface ErrorHandler {
    fun onError(throwable: Throwable)
    /**
     * Same error report, with a Context supplied by the caller.
     */
    fun onErrorWithContext(throwable: Throwable, context: Context)
}
