/*
 * Provides assertion helpers: check always throws on a false condition, while checkLogged reports
 * the failure through MyLog and throws only when its assert flag is on.
 */
package com.kwai.chat.components.logging;

public class Preconditions2 {
    private static volatile boolean reportToLog = true;

    private static volatile boolean assertEnabled = false;

    /**
     * With the defaults a false expression is only logged as a trace error with a null throwable;
     * when assertEnabled is true the same AssertionError is logged and then thrown.
     */
    public static void checkLogged(boolean expression, String tag, String msg) {
        AssertionError assertionError = null;
        if (assertEnabled && !expression) {
            assertionError = new AssertionError(msg);
        }
        if (reportToLog && !expression) {
            MyLog.logTraceError(tag, msg, assertionError);
        }
        if (assertionError != null) {
            throw assertionError;
        }
    }

    public static void check(boolean expression, String msg) {
        if (!expression) {
            throw new AssertionError(msg);
        }
    }
}
