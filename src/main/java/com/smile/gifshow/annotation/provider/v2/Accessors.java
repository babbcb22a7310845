/*
 * Singleton registry that maps host classes to AccessorProviders; bind uses it to turn any object
 * into an AccessorBundle. The constructor first calls init, which runs generated registrars found
 * by reflection, and then installs built-in providers for Map and Binding, so these replace any
 * registrar entry for those classes. Lookups fall back through the superclass chain and cache what
 * they find. A class with no provider is wrapped as a single class-keyed value.
 */
package com.smile.gifshow.annotation.provider.v2;

import com.google.common.base.Optional;
import com.smile.gifshow.annotation.inject.Binding;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Accessors {
    private final Map<Class, AccessorProvider> providers;

    /**
     * Default used by bind when no provider matches: the host itself becomes the value, keyed by
     * its runtime class.
     */
    private static final AccessorProvider WRAP_PROVIDER = new AccessorProvider() {
        @Override
        public void populate(AccessorBundle builder, Object host) {
            builder.put(host.getClass(), new ValueAccessor(host));
        }
    };

    private static final AccessorProvider NO_OP_PROVIDER = new AccessorProvider() {
        @Override
        public void populate(AccessorBundle builder, Object host) {

        }
    };

    private enum Holder {
        INSTANCE;

        private Accessors mInjectors;

        Holder() {
            mInjectors = new Accessors();
        }

        Accessors getInstance() {
            return mInjectors;
        }
    }

    private Accessors() {
        providers = new HashMap<>();
        init();
        providers.put(Map.class, new AccessorProvider<Map>() {
            @SuppressWarnings("unchecked")
            @Override
            public void populate(AccessorBundle builder, final Map map) {
                // Each existing key gets an accessor that reads and writes the map on every call,
                // so later value changes are seen; keys added after binding get no accessor.
                for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>) map.entrySet())) {
                    final String key = entry.getKey();
                    builder.put(key, new Accessor() {
                        @Override
                        public Object get() {
                            return map.get(key);
                        }

                        @Override
                        public void set(Object value) {
                            map.put(key, value);
                        }
                    });
                }
            }
        });

        providers.put(Binding.class, new AccessorProvider<Binding>() {
            @Override
            public void populate(AccessorBundle builder, final Binding host) {
                // The binding's name becomes the key, and the accessor reads and writes its value
                // field directly.
                builder.put(host.name, new Accessor() {
                    @Override
                    public Object get() {
                        return host.value;
                    }

                    @Override
                    public void set(Object value) {
                        host.value = value;
                    }
                });
            }
        });
    }

    public static Accessors getInstance() {
        return Holder.INSTANCE.getInstance();
    }

    public void register(Class target, AccessorProvider accessorProvider) {
        synchronized (providers) {
            providers.put(target, accessorProvider);
        }
    }

    public AccessorProvider getProvider(Class clazz) {
        synchronized (providers) {
            // Any Map implementation, such as HashMap, is looked up under Map.class, so the
            // built-in map provider serves all of them.
            if (Map.class.isAssignableFrom(clazz)) {
                clazz = Map.class;
            }
            AccessorProvider provider = providers.get(clazz);
            if (provider == null) {
                // Caches a superclass match under the requested class so the next lookup hits
                // directly; a miss is not cached and walks the chain again.
                provider = findSuperProvider(clazz);
                if (provider != null) {
                    providers.put(clazz, provider.delegate());
                }
            }
            return provider == null ? null : provider.delegate();
        }
    }

    public AccessorProvider getProviderOrDefault(Class clazz) {
        synchronized (providers) {
            // Falls back to WRAP_PROVIDER when no provider is found.
            return Optional.fromNullable(getProvider(clazz)).or(WRAP_PROVIDER).delegate();
        }
    }

    private AccessorProvider findSuperProvider(Class clazz) {
        synchronized (providers) {
            // Starts at the superclass, so a provider registered for clazz itself is not used
            // here, and interfaces are not searched.
            Class parent = clazz.getSuperclass();
            while (parent != null) {
                AccessorProvider provider = providers.get(parent);
                if (provider != null) {
                    return provider.delegate();
                }
                parent = parent.getSuperclass();
            }
            return null;
        }
    }

    public AccessorProvider getProviderOrNoop(Class clazz) {
        synchronized (providers) {
            return Optional.fromNullable(findSuperProvider(clazz)).or(NO_OP_PROVIDER).delegate();
        }
    }

    public AccessorBundle bind(Object host) {
        synchronized (providers) {
            // For example, a HashMap host gets one named accessor per key, while an unregistered
            // plain object gets one class-keyed accessor holding itself.
            return getProviderOrDefault(host.getClass()).provide(host);
        }
    }

    public void init() {
        callRegistrar("com.kwai.bigshot.EditorActivityAccessorRegistrar", "registerEditorActivity");
        callRegistrar("com.kwai.photopick.AccessorRegistrar", "registerAccessors");
    }

    /**
     * The registrars are generated beside the providers they name and are called by name: one
     * that is not in the build registers nothing.
     */
    private void callRegistrar(String className, String methodName) {
        try {
            // Calls the registrar's static method with this registry; an exception it throws is
            // rethrown as IllegalStateException wrapping its cause.
            Class.forName(className).getMethod(methodName, Accessors.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // not in the build
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds a fixed reference to the host; set is not overridden, so it throws.
     */
    private static class ValueAccessor extends Accessor<Object> {
        private Object value;

        public ValueAccessor(Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            return value;
        }
    }
}
