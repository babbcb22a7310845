package com.velbeno.utility.reflect;

import java.lang.reflect.Field;

/**
 * Reflection helpers for optional classes and private static state; failures come back as IllegalStateException.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {}

    /**
     * A new instance of the named class through its no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + className, e);
        }
    }

    /**
     * Sets a static field, private or not.
     */
    public static void setStaticField(Class<?> clazz, String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't set " + clazz.getName() + "." + fieldName, e);
        }
    }
}
