/*
 * A three-argument callback that combines T1 to T3 into an R result.
 */
package com.kwai.component.serviceloader.function;

public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
