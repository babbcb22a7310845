package com.velbeno.gifshow.album

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Maps each ISchedulers slot to a stock RxJava or RxAndroid scheduler.
 */
class DefaultSchedulerProvider : ISchedulers {
    override fun getIoScheduler(): Scheduler = Schedulers.io()

    override fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun getComputationScheduler(): Scheduler = Schedulers.computation()

    override fun getSingleScheduler(): Scheduler = Schedulers.io()
}
