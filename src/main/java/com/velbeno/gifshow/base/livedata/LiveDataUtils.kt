/*
 * Adds one-shot observe helpers; each wraps the observer so the wrapper removes itself after
 * passing on one value.
 */
package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 只消费第一个数据，通知后自动反注册此Observer
 */
fun <T> LiveData<T>.obtainFirst(observer: Observer<T>) {
    // observeForever delivers any value already held at once, so obtainFirst receives that value
    // if present.
    observeForever(LiveDataUtilsObserver1(this as LiveData<Any?>, observer as Observer<Any?>))
}

/**
 * 只消费最新更新的数据，通知后自动反注册此Observer
 */
fun <T> LiveData<T>.obtainLast(observer: Observer<T>) {
    observeForever(LiveDataUtilsObserver2(this as LiveData<Any?>, observer as Observer<Any?>))
}
