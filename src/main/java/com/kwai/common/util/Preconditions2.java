/*
 * Guards that return normally when the condition holds and otherwise throw the matching runtime
 * exception: NullPointerException, IllegalStateException or IllegalArgumentException.
 */
package com.kwai.common.util;

/**
 * Argument and state checks that throw at the caller's mistake.
 */
public final class Preconditions2 {
    private Preconditions2() {}

    public static <T> T checkNotNull(T ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }

    /**
     * The message goes through String.valueOf, so a null message gives the text "null" rather than
     * a second failure.
     */
    public static <T> T checkNotNull(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }

    /**
     * The Kotlin Function0 is invoked only when the check fails, so callers pay for building the
     * message only on failure.
     */
    public static void checkState(boolean expression, kotlin.jvm.functions.Function0<?> lazyMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(lazyMessage.invoke()));
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
