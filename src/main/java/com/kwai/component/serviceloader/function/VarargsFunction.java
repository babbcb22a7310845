/*
 * A callback that takes any number of untyped arguments and returns an R.
 */
package com.kwai.component.serviceloader.function;

public interface VarargsFunction<R> {
    R apply(Object... args);
}
