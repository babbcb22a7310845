/*
 * Provides an RxJava Observer that ignores every event but errors, which it prints. Subclasses
 * override only what they need.
 */
package com.kwai.modules.arch.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class SimpleObserver<T> : Observer<T> {
    override fun onComplete() {
        // do nothing
    }

    override fun onSubscribe(d: Disposable) {
        // do nothing
    }

    /**
     * The T & Any type means items are never null.
     */
    override fun onNext(t: T & Any) {
        // do nothing
    }

    /**
     * Errors are printed to standard error, not passed to LogFacade.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

}
