/*
 * Reads and sets the trace, console and file switches that LogSwitchRegistry keeps under one
 * shared key, so all six methods act on the same registry entry.
 */
package com.kwai.chat.kwailink.debug;

import com.kwai.chat.components.logging.LogSwitchRegistry;

/**
 * MyLog的开关
 */
public class MyLogSwitch {
    public static boolean isLogEnabled() {
        return LogSwitchRegistry.isTraceEnabled("log_control_link_mylog");
    }

    /**
     * The debug flag maps to the registry's console switch; there is no separate debug switch.
     */
    public static boolean isDebugEnabled() {
        return LogSwitchRegistry.isConsoleEnabled("log_control_link_mylog");
    }

    public static boolean isFileEnabled() {
        return LogSwitchRegistry.isFileEnabled("log_control_link_mylog");
    }

    public static void setLogEnabled(boolean enabled) {
        LogSwitchRegistry.setTraceEnabled("log_control_link_mylog", enabled);
    }

    public static void setDebugEnabled(boolean enabled) {
        LogSwitchRegistry.setConsoleEnabled("log_control_link_mylog", enabled);
    }

    public static void setFileEnabled(boolean enabled) {
        LogSwitchRegistry.setFileEnabled("log_control_link_mylog", enabled);
    }
}
