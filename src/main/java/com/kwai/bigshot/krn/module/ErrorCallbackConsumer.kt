/*
 * Adapts an RxJava error consumer to a React Native callback by passing the Throwable's message,
 * which may be null.
 */
package com.kwai.bigshot.krn.module

import com.facebook.react.bridge.Callback
import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer(private val callback: Callback) : Consumer<Any> {
    override fun accept(t: Any) {
        handleError(t as Throwable)
    }

    private fun handleError(e: Throwable) {
        callback.invoke(e.message)
    }
}
