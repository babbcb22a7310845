/*
 * Adapts a lambda to ObservableOnSubscribe, passing it a serialized emitter so concurrent onNext
 * calls are delivered sequentially.
 */
package com.kwai.modules.arch.infrastructure

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SerializingOnSubscribe<T>(private val block: ObservableEmitter<T>.() -> Unit) :
    ObservableOnSubscribe<T> {
    override fun subscribe(it: ObservableEmitter<T>) {
        block.invoke(it.serialize())
    }

}
