/*
 * Contract for filling a target, either alone or with an extra argument.
 */
package com.smile.gifshow.annotation.inject;

public interface Injector<T> {
    void inject(T target);

    void injectWith(T target, Object arg);
}
