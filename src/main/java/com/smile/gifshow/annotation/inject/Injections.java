/*
 * Static facade that forwards every call to one InjectionResolver. setResolver must be called
 * first, because the field starts null and every other method dereferences it.
 */
package com.smile.gifshow.annotation.inject;

import java.util.Set;

public final class Injections {
    private static InjectionResolver resolver;

    public static void setResolver(InjectionResolver resolver) {
        Injections.resolver = resolver;
    }

    public static <T> T get(Object target, Class<T> type) {
        return resolver.getByType(target, type);
    }

    public static <T> T get(Object target, String name) {
        return resolver.getByName(target, name);
    }

    public static boolean has(Object target, String name) {
        return resolver.hasNamed(target, name);
    }

    public static boolean has(Object target, Class type) {
        return resolver.hasType(target, type);
    }

    public static Set<Object> getAll(Object target) {
        return resolver.getAll(target);
    }
}
