/*
 * Provides an abstract RxJava Observer that logs completion and errors under the subclass's simple
 * class name. When given a DisposableProvider, it adds each subscription's Disposable to the
 * provider's CompositeDisposable, so the owner can dispose of them together. onNext stays
 * abstract.
 */
package com.kwai.modules.arch.observer

import com.kwai.module.component.log.LogFacade
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * rxjava 的订阅基类，封装有日志和订阅侧卸载 api
 */
abstract class BaseObserver<T>(private val provider: DisposableProvider? = null) : Observer<T> {

    private fun getClassTag(): String = javaClass.simpleName

    override fun onComplete() {
        LogFacade.debug(getClassTag(), "onComplete")
    }

    override fun onSubscribe(d: Disposable) {
        // Nothing is tracked when the provider or its composite is null.
        provider?.getDisposables()?.add(d)
    }

    override fun onError(e: Throwable) {
        LogFacade.error(getClassTag(), "onError", e)
    }
}
