package com.kwai.async;

import com.kwai.module.component.thread.TaskRunner;

import io.reactivex.Scheduler;

/**
 * Shared Rx schedulers: ASYNC runs background work on the app's I/O pool.
 */
public final class KwaiSchedulers {
    public static final Scheduler ASYNC = TaskRunner.ioScheduler();
    /** Network calls: Rx's own I/O pool, apart from the monitored app pool. */
    public static final Scheduler NETWORK = io.reactivex.schedulers.Schedulers.io();

    private KwaiSchedulers() {}
}
