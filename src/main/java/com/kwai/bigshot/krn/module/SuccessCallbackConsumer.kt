/*
 * Adapts an RxJava consumer to a React Native callback that is invoked with no arguments, dropping
 * the emitted value.
 */
package com.kwai.bigshot.krn.module

import com.facebook.react.bridge.Callback
import io.reactivex.functions.Consumer

internal class SuccessCallbackConsumer(private val callback: Callback) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback.invoke()
    }
}
