/*
 * Implements ISchedulers with RxJava's standard io, computation and single schedulers and
 * Android's main-thread scheduler, looking each one up on every read.
 */
package com.velbeno.gifshow.album

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : ISchedulers {
    override val ioScheduler: Scheduler get() = Schedulers.io()

    override val mainScheduler: Scheduler get() = AndroidSchedulers.mainThread()

    override val computationScheduler: Scheduler get() = Schedulers.computation()

    override val singleScheduler: Scheduler get() = Schedulers.single()
}
