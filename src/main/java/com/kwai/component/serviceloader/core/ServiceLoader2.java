package com.kwai.component.serviceloader.core;

/**
 * Resolves a class through the registry before the factory builds it: a class that is bound as a
 * service (an interface bound under the default key) yields its bound implementation.
 */
public final class ServiceLoader2 {

    private ServiceLoader2() {
    }

    /** The default implementation bound for clz, or null when clz is not a bound service. */
    public static Object get(Class<?> clz) {
        Object impl = ServiceLocator.of(clz).get("_service_default_key");
        return impl != null && impl.getClass() != clz ? impl : null;
    }
}
