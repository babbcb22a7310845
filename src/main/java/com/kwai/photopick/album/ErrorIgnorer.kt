/*
 * Accepts any Throwable and does nothing with it, and its one shared instance is passed as an
 * RxJava subscription's error callback.
 */
package com.kwai.photopick.album

import io.reactivex.functions.Consumer

// Drops errors from the resolution check
internal class ErrorIgnorer
private constructor() : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        onError(throwable)
    }

    fun onError(e: Throwable) {}

    companion object {
        val instance = ErrorIgnorer()
    }
}
