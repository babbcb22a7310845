/*
 * Defines a named set of trace, console and file output flags that can be read and changed at
 * runtime.
 */
package com.kwai.chat.components.logging;

public interface LogSwitch {

    // 日志开关
    void setTraceEnabled(boolean enable);

    boolean isTraceEnabled();

    void setConsoleEnabled(boolean enable);

    boolean isConsoleEnabled();

    void setFileEnabled(boolean enable);

    boolean isFileEnabled();
}
