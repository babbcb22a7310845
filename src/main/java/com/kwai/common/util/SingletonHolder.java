package com.kwai.common.util;

/**
 * Lazily creates one instance on the first get(), thread-safe.
 */
public abstract class SingletonHolder<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** Drops the instance; the next get() creates a new one. */
    public final synchronized void release() {
        instance = null;
    }
}
