/*
 * Logging contract with four levels; each two-argument default forwards to its three-argument form
 * with a null throwable, so an implementation only has to provide the four three-argument methods.
 */
package com.kwai.middleware.azeroth.logging;

/**
 * Logger for azeroth
 */
public interface Logger2 {

    default void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    default void info(String tag, String msg) {
        info(tag, msg, null);
    }

    default void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    default void error(String tag, String msg) {
        error(tag, msg, null);
    }

    void debug(String tag, String msg, Throwable throwable);

    void info(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg, Throwable throwable);

    void error(String tag, String msg, Throwable throwable);
}
