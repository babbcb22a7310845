package com.smile.gifshow.annotation.inject;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry from a class to its Injector. An unregistered class gets a no-op injector, never null.
 */
public class Injectors {

    private final Map<Class, Injector> bindings;

    private static final Injector NO_OP = new Injector() {
        @Override
        public void inject(Object target) {

        }

        @Override
        public void injectWith(Object target, Object arg) {

        }
    };

    /**
     * The enum holder makes the JVM build the single instance once, on the first call to
     * getInstance.
     */
    private enum Holder {
        INSTANCE;

        private Injectors mInjectors;

        Holder() {
            mInjectors = new Injectors();
        }

        Injectors getInstance() {
            return mInjectors;
        }
    }

    private Injectors() {
        bindings = new HashMap<>();
        // init runs inside the constructor, so the registrars receive this before the singleton is
        // published. bindings must be assigned before init is called.
        init();
    }

    public static Injectors getInstance() {
        return Holder.INSTANCE.getInstance();
    }

    @SuppressWarnings("unchecked")
    public void register(Class target, Injector injector) {
        // Registering the same class again replaces the earlier injector.
        synchronized (bindings) {
            bindings.put(target, injector);
        }
    }

    public Injector getInjector(Class target) {
        synchronized (bindings) {
            return Optional.fromNullable(bindings.get(target))
                    .or(NO_OP);
        }
    }

    public void init() {
        callRegistrar("com.kwai.bigshot.PresenterInjectorRegistrar", "registerPresenters");
        callRegistrar("com.kwai.photopick.InjectorRegistrar", "registerInjectors");
    }

    /**
     * The registrars are generated beside the presenters they name and are called by name: one
     * that is not in the build registers nothing.
     */
    private void callRegistrar(String className, String methodName) {
        try {
            Class.forName(className).getMethod(methodName, Injectors.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // not in the build
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
