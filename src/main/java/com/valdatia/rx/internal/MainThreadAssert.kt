@file:JvmName("MainThreadAssert")

package com.valdatia.rx.internal

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/*
 * Reports an error to the observer and returns false when not called on the main thread.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The Rx contract requires onSubscribe before onError, so a disposable is handed over
        // first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}"))
        return false
    }
    return true
}
