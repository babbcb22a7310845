/*
 * Read and write access to a single value of type T.
 */
package com.smile.gifshow.annotation.inject;

public interface Reference<T> {
    T get();

    void set(T value);
}
