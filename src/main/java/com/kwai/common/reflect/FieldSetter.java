package com.kwai.common.reflect;

import java.lang.reflect.Field;

/**
 * Writes a field by name, searching the class chain; for final fields of library objects too.
 */
public final class FieldSetter {
    private FieldSetter() {}

    /** Throws IllegalStateException when the field is missing or can't be written. */
    public static void setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}
