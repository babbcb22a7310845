/*
 * Supplies an instance by first asking ServiceLoader2 for the class. If that returns null, it
 * reflectively calls the class's no-argument constructor, and any reflection failure propagates to
 * the caller.
 */
package com.kwai.component.serviceloader.provider;

import com.kwai.component.serviceloader.core.ServiceLoader2;

public class DefaultInstanceProvider implements InstanceProvider {

    private DefaultInstanceProvider() {
    }

    public static final DefaultInstanceProvider instance = new DefaultInstanceProvider();

    @Override
    public <T> T createInstance(Class<T> clz) throws Exception {
        Object obj = ServiceLoader2.get(clz);
        if (obj != null) {
            return (T) obj;
        }
        return clz.newInstance();
    }
}
