/*
 * Callback that prepares a newly created object before it is handed out.
 */
package com.smile.gifshow.annotation.lazy;

public interface Initializer<T> {
    void initialize(T target);
}
