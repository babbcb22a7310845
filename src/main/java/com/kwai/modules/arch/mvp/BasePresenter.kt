/*
 * Base presenter that observes a Lifecycle passed at construction. On create it calls subscribe
 * only if needsSubscribe returns true, which it does not by default. On destroy, LifecycleBinder
 * calls unsubscribe, which here only logs.
 */
package com.kwai.modules.arch.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.module.component.log.LogFacade

abstract class BasePresenter @JvmOverloads constructor(lifecycle: Lifecycle? = null) : LifecycleBasePresenter {

    init {
        // bindLifecycle is open and runs during construction, so an override runs before the
        // subclass's own properties are initialized.
        lifecycle?.let { bindLifecycle(it) }
    }

    open fun bindLifecycle(lifecycle: Lifecycle) {
        LifecycleBasePresenter.LifecycleBinder.bind(this, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        LifecycleBasePresenter.LifecycleBinder.onDestroy(this)
    }

    /**
     * Log tag
     */
    private val TAG get() = this.javaClass.simpleName

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        LogFacade.debug(TAG, "onLifecycleCreate")
        if (needsSubscribe()) {
            subscribe()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        LogFacade.debug(TAG, "onLifecycleStart")
    }

    override fun unsubscribe() {
        LogFacade.debug(TAG, "unSubscribe")
    }

    protected open fun needsSubscribe(): Boolean {
        return false
    }
}
