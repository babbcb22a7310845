package com.velbeno.utility;

/**
 * A cleared StringBuilder kept per thread, for building short strings without new allocations.
 */
public final class StringBuilderUtils {
    private static final ThreadLocal<StringBuilder> BUILDER = ThreadLocal.withInitial(StringBuilder::new);

    private StringBuilderUtils() {}

    public static StringBuilder obtain() {
        StringBuilder builder = BUILDER.get();
        builder.setLength(0);
        return builder;
    }
}
