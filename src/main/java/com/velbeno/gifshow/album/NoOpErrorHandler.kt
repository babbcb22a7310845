package com.velbeno.gifshow.album

import android.content.Context

/**
 * Error handler that ignores every error.
 */
class NoOpErrorHandler : ErrorHandler {
    /**
     * Errors are swallowed silently; nothing is logged or rethrown.
     */
    override fun onError(throwable: Throwable) = Unit

    override fun onErrorWithContext(throwable: Throwable, context: Context) = Unit
}
