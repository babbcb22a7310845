package com.kwai.common.util;

/**
 * Null checks that throw at the caller's mistake.
 */
public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T ref) {
        return Preconditions2.checkNotNull(ref);
    }
}
