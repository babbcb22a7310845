package com.kwai.module.component.thread.rx;

import com.kwai.module.component.thread.TaskRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.b;
import io.reactivex.q;
import io.reactivex.v;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.y;

public class RxSchedulers {
    public static y mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static y ioScheduler() {
        return TaskRunner.ioScheduler();
    }

    public static y computationScheduler() {
        return TaskRunner.computationScheduler();
    }

    /**
     * Null or already disposed handles are ignored, so repeated calls are harmless.
     */
    public static void disposeQuietly(b d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * Only subscribeOn is applied here. Unlike the transformers, this does not move disposal onto
     * the subscribe scheduler.
     */
    public static <T> q<T> subscribeIoObserveMain(q<T> source) {
        return subscribeOnObserveMain(source, ioScheduler());
    }

    public static <T> q<T> subscribeOnObserveMain(q<T> source, y subscribeScheduler) {
        return source.subscribeOn(subscribeScheduler)
                .observeOn(mainScheduler());
    }

    public static <T> w<T, T> computationTransformer() {
        return transformerOn(computationScheduler());
    }

    public static <T> w<T, T> ioTransformer() {
        return transformerOn(ioScheduler());
    }

    /**
     * Subscription and disposal both happen on the given scheduler, and results arrive on the
     * Android main thread. The order of these three calls is kept for every transformer.
     */
    private static v scheduleOn(y scheduler, q observable) {
        return observable.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> w<T, T> transformerOn(y scheduler) {
        return o -> scheduleOn(scheduler, o);
    }

    public static <T> void subscribeIo(q<T> source, x<T> consumer) {
        source.compose(ioTransformer()).subscribe(consumer);
    }

    public static <T> void subscribeComputation(q<T> source, x<T> consumer) {
        source.compose(computationTransformer()).subscribe(consumer);
    }
}
