package com.kwai.module.component.thread.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler

/**
 * Short names for the schedulers of [RxSchedulers]: the Android main thread and the task runner's
 * io pool.
 */
object RxUtil {
    @JvmStatic
    fun mainThread(): Scheduler = RxSchedulers.mainScheduler()

    @JvmStatic
    fun ioThread(): Scheduler = RxSchedulers.ioScheduler()

    @JvmStatic
    fun ioScheduler(): Scheduler = RxSchedulers.ioScheduler()
}

/** Subscribes on the io pool and delivers to [observer] on the main thread. */
fun <T> rxSubscribeIo(source: Observable<T>, observer: Observer<T>) {
    RxSchedulers.subscribeIo(source, observer)
}
