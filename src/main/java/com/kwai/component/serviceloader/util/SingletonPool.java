/*
 * Caches one instance per Class in a process-wide concurrent map. The instance is created on first
 * request through the given InstanceProvider, or through ServiceFactoryHolder's factory when null
 * is passed. Cache hits take no lock, while creation is serialized on the map so two threads do
 * not both build the same type.
 */
package com.kwai.component.serviceloader.util;

import com.kwai.component.serviceloader.ServiceFactoryHolder;
import com.kwai.component.serviceloader.provider.InstanceProvider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class SingletonPool {

    private static final Map<Class, Object> instances = new ConcurrentHashMap<>();

    // t instance of i
    public static <I, T extends I> T get(Class<I> type, InstanceProvider instanceProvider) throws Exception {
        if (type == null) {
            return null;
        }

        if (instanceProvider == null) {
            instanceProvider = ServiceFactoryHolder.getFactory();
        }

        // The cast is unchecked, so a mismatched T only fails with ClassCastException where the
        // caller assigns the result.
        T instance = (T) getOrCreate(type, instanceProvider);

        Logger2.info("[SingletonPool]   get instance of class = %s, result = %s", type, instance);
        return instance;
    }

    private static Object getOrCreate(
            Class type,
            InstanceProvider instanceProvider) throws Exception {
        Object obj = instances.get(type);
        if (obj != null) {
            return obj;
        }

        // A second lookup inside the lock covers another thread that stored the instance between
        // the lock-free check and this lock.
        synchronized (instances) {
            obj = instances.get(type);
            if (obj == null) {
                Logger2.info("[SingletonPool] >>> create instance: %s", type);
                obj = instanceProvider.createInstance(type);
                // A null result is returned but not cached, so every later call for that type asks
                // the provider again.
                if (obj != null) {
                    instances.put(type, obj);
                }
            }
            return obj;
        }
    }
}
