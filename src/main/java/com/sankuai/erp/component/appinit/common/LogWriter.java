/*
 * Output sink for AppLogger, whose isDebug result decides whether AppLogger writes anything.
 */
package com.sankuai.erp.component.appinit.common;

public interface LogWriter {
    void write(String s);

    boolean isDebug();
}
