/*
 * Keeps three independent on/off flags (trace, console, file) for one named log switch, with plain
 * getters and setters and no synchronization of its own.
 */
package com.kwai.chat.components.logging;

/**
 * 默认log开关类
 */
public final class DefaultLogSwitch implements LogSwitch {

    private String name;

    /**
     * Trace output starts off while console and file output start on; these are the defaults of
     * every switch the registry creates.
     */
    private boolean traceEnabled = false;
    private boolean consoleEnabled = true;
    private boolean fileEnabled = true;

    public DefaultLogSwitch(String name) {
        this.name = name;
    }

    @Override
    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    @Override
    public void setTraceEnabled(boolean enable) {
        traceEnabled = enable;
    }

    @Override
    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    @Override
    public void setConsoleEnabled(boolean enable) {
        consoleEnabled = enable;
    }

    @Override
    public boolean isFileEnabled() {
        return fileEnabled;
    }

    @Override
    public void setFileEnabled(boolean enable) {
        fileEnabled = enable;
    }
}
