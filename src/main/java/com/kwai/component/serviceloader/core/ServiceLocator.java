package com.kwai.component.serviceloader.core;

import com.kwai.component.serviceloader.ServiceFactoryHolder;
import com.kwai.component.serviceloader.generated.ServiceLoaderInitializer;
import com.kwai.component.serviceloader.util.Logger2;
import com.kwai.component.serviceloader.util.SingletonPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The service registry: the generated registrars bind implementation classes to an interface under
 * a key, and {@link #of(Class)} hands out instances of them. A singleton binding yields one shared
 * instance (SingletonPool); otherwise each lookup builds a new one through the factory.
 */
public final class ServiceLocator<I> {

    private static final class Binding {
        final Class<?> impl;
        final boolean singleton;

        Binding(Class<?> impl, boolean singleton) {
            this.impl = impl;
            this.singleton = singleton;
        }
    }

    /** interface -> (key -> binding), in the order of binding. */
    private static final Map<Class<?>, Map<String, Binding>> BINDINGS = new LinkedHashMap<>();

    static {
        // The generated registrars, which the build plugin would have called at start.
        ServiceLoaderInitializer.init();
    }

    private final Class<I> service;

    private ServiceLocator(Class<I> service) {
        this.service = service;
    }

    public static <I> void bind(Class<I> service, String key, Class<? extends I> impl, boolean singleton) {
        synchronized (BINDINGS) {
            Map<String, Binding> keys = BINDINGS.get(service);
            if (keys == null) {
                keys = new LinkedHashMap<>();
                BINDINGS.put(service, keys);
            }
            keys.put(key, new Binding(impl, singleton));
        }
    }

    public static <I> ServiceLocator<I> of(Class<I> service) {
        return new ServiceLocator<>(service);
    }

    /** The implementation bound under key, or null when there is none or it can't be built. */
    public I get(String key) {
        Binding binding;
        synchronized (BINDINGS) {
            Map<String, Binding> keys = BINDINGS.get(service);
            binding = keys == null ? null : keys.get(key);
        }
        return binding == null ? null : instanceOf(binding);
    }

    /** One instance of each implementation class bound to the interface, whatever its keys. */
    public List<I> getAll() {
        List<Binding> bindings = new ArrayList<>();
        synchronized (BINDINGS) {
            Map<String, Binding> keys = BINDINGS.get(service);
            if (keys == null) {
                return Collections.emptyList();
            }
            Set<Class<?>> seen = new LinkedHashSet<>();
            for (Binding b : keys.values()) {
                if (seen.add(b.impl)) {
                    bindings.add(b);
                }
            }
        }
        List<I> result = new ArrayList<>();
        for (Binding b : bindings) {
            I instance = instanceOf(b);
            if (instance != null) {
                result.add(instance);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private I instanceOf(Binding binding) {
        try {
            if (binding.singleton) {
                return (I) SingletonPool.get((Class<Object>) binding.impl, null);
            }
            return (I) ServiceFactoryHolder.getFactory().createInstance(binding.impl);
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        }
    }
}
