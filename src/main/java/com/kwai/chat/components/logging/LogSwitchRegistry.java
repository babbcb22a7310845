/*
 * Keeps one LogSwitch per name in a static concurrent map, creating a DefaultLogSwitch on first
 * lookup, and offers static shortcuts that read or set a flag on the switch for a given name.
 */
package com.kwai.chat.components.logging;

import java.util.concurrent.ConcurrentHashMap;

public class LogSwitchRegistry {

    private static ConcurrentHashMap<String, LogSwitch> switches = new ConcurrentHashMap<String, LogSwitch>();

    public static LogSwitch getSwitch(String name) {
        // If two threads race here, putIfAbsent keeps only the first switch stored and the other
        // new object is discarded; a null name makes ConcurrentHashMap throw NullPointerException.
        if (!switches.containsKey(name)) {
            DefaultLogSwitch logSwitch = new DefaultLogSwitch(name);
            switches.putIfAbsent(name, logSwitch);
        }
        // Reads back from the map rather than returning the local, so every caller gets the one
        // stored instance.
        return switches.get(name);
    }

    public static boolean isTraceEnabled(String name) {
        LogSwitch logSwitch = getSwitch(name);
        // The map is private and nothing here removes entries, so the switch is never null after
        // getSwitch and these checks always pass.
        if (logSwitch != null) {
            return logSwitch.isTraceEnabled();
        }
        return false;
    }

    public static void setTraceEnabled(String name, boolean enable) {
        LogSwitch logSwitch = getSwitch(name);
        if (logSwitch != null) {
            logSwitch.setTraceEnabled(enable);
        }
    }

    public static boolean isFileEnabled(String name) {
        LogSwitch logSwitch = getSwitch(name);
        if (logSwitch != null) {
            return logSwitch.isFileEnabled();
        }
        return false;
    }

    public static void setFileEnabled(String name, boolean enable) {
        LogSwitch logSwitch = getSwitch(name);
        if (logSwitch != null) {
            logSwitch.setFileEnabled(enable);
        }
    }


    public static boolean isConsoleEnabled(String name) {
        LogSwitch logSwitch = getSwitch(name);
        if (logSwitch != null) {
            return logSwitch.isConsoleEnabled();
        }
        return false;
    }

    public static void setConsoleEnabled(String name, boolean enable) {
        LogSwitch logSwitch = getSwitch(name);
        if (logSwitch != null) {
            logSwitch.setConsoleEnabled(enable);
        }
    }

}
