package com.kwai.common.util;

/**
 * Lazily creates one instance from the argument of the first get(arg); later arguments are ignored.
 */
public abstract class Singleton<T, P> {
    private volatile T instance;

    protected abstract T create(P param);

    public final T get(P param) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create(param);
                    instance = result;
                }
            }
        }
        return result;
    }
}
