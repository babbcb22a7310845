// Stand-in for the Azeroth SDK's JavaCalls: reflective field reads.
package com.kwai.middleware.azeroth.utils;

import java.lang.reflect.Field;

public final class JavaCalls {
    private JavaCalls() {
    }

    /** The named field of target, declared on its class or a superclass, whatever its access. */
    public static Object getFieldOrThrow(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
