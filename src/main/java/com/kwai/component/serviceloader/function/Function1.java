/*
 * A single-argument callback that maps a T value to an R result.
 */
package com.kwai.component.serviceloader.function;

public interface Function1<T, R> {
    R apply(T t);
}
