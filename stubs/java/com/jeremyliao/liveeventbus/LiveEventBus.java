// Stand-in for LiveEventBus (com.jeremyliao.liveeventbus), a JitPack-era event bus that no registry here
// serves. In-process only: one LiveData per key; posted events reach observers on the main thread and,
// as in the library, an observer does not get events posted before it subscribed.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final Map<String, Observable<?>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<?> observable = BUS.get(key);
        if (observable == null) {
            observable = new Observable<T>();
            BUS.put(key, observable);
        }
        return (Observable<T>) observable;
    }

    public static <T> Observable<T> get(Class<T> eventType) {
        return get(eventType.getName(), eventType);
    }

    /**
     * This stub only observes without stickiness; the library's Observable also has observeSticky,
     * which also delivers the last event posted before subscribing.
     */
    public static final class Observable<T> {
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();
        private int version;

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(value);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> post(value));
            }
        }

        /**
         * LiveData.observe runs on the calling thread here, so a call off the main thread throws;
         * the library moves such a call to the main thread.
         */
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            liveData.observe(owner, wrap(observer));
        }

        public void observeForever(@NonNull Observer<? super T> observer) {
            liveData.observeForever(wrap(observer));
        }

        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                liveData.removeObserver(wrapper);
            }
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            final int start = version;
            Observer<T> wrapper = value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
