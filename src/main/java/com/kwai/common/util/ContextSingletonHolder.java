package com.kwai.common.util;

/**
 * Lazily creates one instance from the argument of the first get(arg); later arguments are ignored.
 */
public abstract class ContextSingletonHolder<T, A> {
    private volatile T instance;

    protected abstract T create(A arg);

    public final T get(A arg) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create(arg);
                    instance = result;
                }
            }
        }
        return result;
    }
}
