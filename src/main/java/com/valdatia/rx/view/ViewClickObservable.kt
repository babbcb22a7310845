package com.valdatia.rx.view

import android.view.View
import com.valdatia.rx.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Internal class used to create an [Observable] for clicks
 *
 * @property view the view whose click events you're observing
 */
internal class ViewClickObservable(
    private val view: View
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = ClickDisposable(
            view,
            observer
        )
        // onSubscribe must come before any onNext. No click can arrive earlier because the
        // listener is installed afterwards.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    /**
     * A [MainThreadDisposable] that observe clicks for [View]
     */
    private class ClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        /**
         * Clearing the listener stops the view from holding a reference to the observer.
         */
        override fun onDispose() = view.setOnClickListener(null)

        override fun onClick(v: View) {
            // This drops clicks that arrive after dispose but before onDispose has run on the main
            // thread.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
