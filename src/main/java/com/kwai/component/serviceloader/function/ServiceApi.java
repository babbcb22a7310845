package com.kwai.component.serviceloader.function;

/**
 * Callback taking no argument and returning a result of type R.
 */
public interface ServiceApi<R> {
    R call();
}
