/*
 * A null check whose strictness depends on debug mode. In debug mode it throws a
 * NullPointerException with the message; otherwise it prints the stack trace and returns obj,
 * which is null, to the caller.
 */
package com.kwai.logger.utils;

import com.kwai.middleware.azeroth.Azeroth;

public class Preconditions2 {
    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) {
            if (Azeroth.get().isDebugMode()) {
                throw new NullPointerException(String.valueOf(message));
            } else {
                new NullPointerException(String.valueOf(message)).printStackTrace();
            }
        }

        return obj;
    }
}
