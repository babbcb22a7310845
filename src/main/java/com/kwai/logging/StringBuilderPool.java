/*
 * Gives each thread one reusable StringBuilder with an initial capacity of 512 chars. acquire
 * empties it, so a caller must finish with the previous contents before acquiring again on the
 * same thread.
 */
package com.kwai.logging;

/**
 * StringBuilder 缓存
 */
public class StringBuilderPool {
    private static ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return createBuilder();
        }

        protected StringBuilder createBuilder() {
            return new StringBuilder(512);
        }
    };

    public static StringBuilder acquire() {
        StringBuilder builder = builders.get();
        builder.setLength(0);
        return builder;
    }
}
