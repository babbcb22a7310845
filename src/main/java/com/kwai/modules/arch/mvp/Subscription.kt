package com.kwai.modules.arch.mvp

/**
 * Paired start and stop hooks. BasePresenter calls unsubscribe on ON_DESTROY.
 */
interface Subscription {

    /**
     * Called when the Subscription to be subscribe
     */
    fun subscribe()

    /**
     * Called when the Subscription to be unsubscribe
     */
    fun unsubscribe()

}
