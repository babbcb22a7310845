/*
 * Static logging facade that forwards info, debug and error calls to a pluggable Printer and drops
 * them while no printer is set. The enabled flag is only stored and reported. Forwarding never
 * checks it, so callers such as LazyInitializer test isEnabled themselves.
 */
package com.kwai.component.serviceloader.util;

public class Logger2 {

    private static Printer printer;
    private static boolean ready;
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void setPrinter(Printer printer) {
        Logger2.printer = printer;
    }

    public interface Printer {
        void info(String format, Object... args);

        void error(Throwable throwable);

        void debug(String format, Object... args);
    }

    public static void info(String format, Object... args) {
        // The field is read once into a local, so a concurrent setPrinter(null) between the null
        // check and the call cannot cause a NullPointerException.
        Printer current = printer;
        if (current != null) {
            current.info(format, args);
        }
    }

    public static void debug(String format, Object... args) {
        Printer current = printer;
        if (current != null) {
            current.debug(format, args);
        }
    }

    public static void error(Throwable throwable) {
        Printer current = printer;
        if (current != null) {
            current.error(throwable);
        }
    }
}
