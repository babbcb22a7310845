/*
 * A two-argument callback that combines T1 and T2 values into R.
 */
package com.kwai.component.serviceloader.function;

public interface Function2<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
