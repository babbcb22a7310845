/*
 * Yields a T on demand, each time get is called.
 */
package com.kwai.chat.sdk.utils;

public interface Supplier<T> {
    T get();
}
