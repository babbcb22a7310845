/*
 * Abstraction that produces an instance of a given class, with failures surfacing as checked
 * exceptions.
 */
package com.kwai.component.serviceloader.provider;

public interface InstanceProvider {
    <T> T createInstance(Class<T> clz) throws Exception;
}
