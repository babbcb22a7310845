/*
 * Static helpers that pick RxJava schedulers, taking IO and computation from TaskRunner and the
 * main thread from RxAndroid. The observable helpers subscribe on a worker scheduler and deliver
 * results to the main thread; the transformer route also moves disposal onto the worker scheduler.
 */
package com.kwai.module.component.thread.rx;

import com.kwai.module.component.thread.TaskRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class RxSchedulers {
    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioScheduler() {
        return TaskRunner.ioScheduler();
    }

    public static Scheduler computationScheduler() {
        return TaskRunner.computationScheduler();
    }

    /** The same as computationScheduler (the message list's name for it). */
    public static Scheduler getComputationScheduler() {
        return computationScheduler();
    }

    /**
     * Null-safe and skips handles that are already disposed, so it can be called repeatedly.
     */
    public static void disposeQuietly(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    public static <T> Observable<T> subscribeIoObserveMain(Observable<T> source) {
        return subscribeOnObserveMain(source, ioScheduler());
    }

    /**
     * Only subscription and observation are moved; disposal runs on whatever thread calls dispose.
     */
    public static <T> Observable<T> subscribeOnObserveMain(Observable<T> source, Scheduler subscribeScheduler) {
        return source.subscribeOn(subscribeScheduler)
                .observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> computationTransformer() {
        return transformerOn(computationScheduler());
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return transformerOn(ioScheduler());
    }

    /**
     * Raw types keep this free of generics; unsubscribeOn makes the upstream disposal run on the
     * same scheduler as the subscription.
     */
    private static ObservableSource scheduleOn(Scheduler scheduler, Observable observable) {
        return observable.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> transformerOn(Scheduler scheduler) {
        return o -> scheduleOn(scheduler, o);
    }

    /**
     * Subscribes at once; the caller gets no Disposable back except through the Observer's
     * onSubscribe.
     */
    public static <T> void subscribeIo(Observable<T> source, Observer<T> consumer) {
        source.compose(ioTransformer()).subscribe(consumer);
    }

    public static <T> void subscribeComputation(Observable<T> source, Observer<T> consumer) {
        source.compose(computationTransformer()).subscribe(consumer);
    }
}
