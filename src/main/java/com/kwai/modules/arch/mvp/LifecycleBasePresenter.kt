/*
 * Presenter contract that is both a lifecycle observer and a Subscription. LifecycleBinder adds a
 * presenter to a Lifecycle as an observer, and its onDestroy helper forwards to the presenter's
 * unsubscribe.
 */
package com.kwai.modules.arch.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface LifecycleBasePresenter : LifecycleObserver, Subscription {
    object LifecycleBinder {
        fun bind(presenter: LifecycleBasePresenter, lifecycle: Lifecycle) {
            lifecycle.addObserver(presenter)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(presenter: LifecycleBasePresenter) {
            presenter.unsubscribe()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
