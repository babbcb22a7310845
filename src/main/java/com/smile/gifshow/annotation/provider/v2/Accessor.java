/*
 * Base class for read-only references: subclasses supply get, and set throws unless it is
 * overridden.
 */
package com.smile.gifshow.annotation.provider.v2;

import com.smile.gifshow.annotation.inject.Reference;

public abstract class Accessor<T> implements Reference<T> {
    @Override
    public void set(T value) {
        throw new NotImplementedException();
    }

    static class NotImplementedException extends RuntimeException {
    }
}
