/*
 * Builds an Observable from an emitter-receiver lambda, which runs on each subscription against a
 * serialized emitter via SerializingOnSubscribe.
 */
package com.kwai.modules.arch.infrastructure

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object ObservableFactory {
    fun <T> createObservable(block: ObservableEmitter<T>.() -> Unit): Observable<T> {
        val observableOnSubscribe = SerializingOnSubscribe(block)
        return Observable.create(observableOnSubscribe)
    }
}
