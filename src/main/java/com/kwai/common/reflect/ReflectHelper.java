/*
 * Forwards field writes to FieldSetter.setField, which searches superclasses for the named field.
 */
package com.kwai.common.reflect;

/**
 * Reflection helpers.
 */
public final class ReflectHelper {
    private ReflectHelper() {}

    public static void writeField(Object target, String name, Object value) {
        FieldSetter.setField(target, name, value);
    }
}
