/*
 * Wraps a Class so that callers can fetch a declared constructor or method, force it accessible
 * and call it through a small handle. of and into behave the same, each returning a new
 * HackedClass. constructor looks only at the given class and throws when the signature is absent.
 * method walks up the superclasses and returns null.
 */
package com.kwai.common.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Small reflection helpers: a class's declared constructor or method (searched up the class chain),
 * made accessible.
 */
public final class Hack {
    private Hack() {}

    public static HackedClass of(Class<?> clazz) {
        return new HackedClass(clazz);
    }

    public static HackedClass into(Class<?> clazz) {
        return new HackedClass(clazz);
    }

    public static final class HackedClass {
        private final Class<?> clazz;

        HackedClass(Class<?> clazz) {
            this.clazz = clazz;
        }

        public HackedConstructor constructor(Class<?>... types) throws NoSuchMethodException {
            // There is no superclass search here, so a missing signature throws
            // NoSuchMethodException to the caller.
            Constructor<?> c = clazz.getDeclaredConstructor(types);
            c.setAccessible(true);
            return new HackedConstructor(c);
        }

        /** The method, or null when neither the class nor a superclass declares it. */
        public HackedMethod method(String name, Class<?>... types) {
            // The walk goes from clazz toward Object and stops at the first class that declares
            // the method, so a subclass's version wins over its superclass's.
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, types);
                    m.setAccessible(true);
                    return new HackedMethod(m);
                } catch (NoSuchMethodException ignored) {
                }
            }
            return null;
        }
    }

    public static final class HackedConstructor {
        private final Constructor<?> constructor;

        HackedConstructor(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) throws ReflectiveOperationException {
            return constructor.newInstance(args);
        }
    }

    public static final class HackedMethod {
        private final Method method;

        HackedMethod(Method method) {
            this.method = method;
        }

        /**
         * For a static method, target is ignored. An exception thrown inside the method arrives
         * wrapped in InvocationTargetException.
         */
        public Object invoke(Object target, Object... args) throws ReflectiveOperationException {
            return method.invoke(target, args);
        }
    }
}
