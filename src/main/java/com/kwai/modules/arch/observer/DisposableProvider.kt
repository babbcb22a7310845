/*
 * Supplies the CompositeDisposable that observers add their subscriptions to.
 */
package com.kwai.modules.arch.observer

import io.reactivex.disposables.CompositeDisposable

interface DisposableProvider {
    fun getDisposables(): CompositeDisposable?
}
