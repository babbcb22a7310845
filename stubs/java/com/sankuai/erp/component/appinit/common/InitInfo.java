// Stand-in for the AppInit library's item class (one init module in a generated ChildInitTable),
// written from the generated tables and the app's callback. The app's sources once named it
// appinit.common.c.
package com.sankuai.erp.component.appinit.common;

import com.sankuai.erp.component.appinit.api.SimpleAppInit;

public class InitInfo {
    public final String className;
    public final Process process;
    public final int priority;
    public final String id;
    /** Id of the item this one must run before, or empty. */
    public final String aheadOf;
    public final String description;
    public final boolean onlyForDebug;
    public final String moduleCoordinate;

    /** The module's instance once created; null while its class can't be found. */
    public SimpleAppInit appInit;
    /** Milliseconds that onCreate took. */
    public long time;

    public InitInfo(String className, int processOrdinal, int priority, String id, String aheadOf,
            String description, String onlyForDebug, String moduleCoordinate) {
        this.className = className;
        this.process = Process.values()[processOrdinal];
        this.priority = priority;
        this.id = id;
        this.aheadOf = aheadOf;
        this.description = description;
        this.onlyForDebug = Boolean.parseBoolean(onlyForDebug);
        this.moduleCoordinate = moduleCoordinate;
    }

    /** Whether this item runs in a process that is (or is not) the main one. */
    public boolean isForProcess(boolean isMainProcess) {
        return process == Process.ALL || (process == Process.MAIN) == isMainProcess;
    }

    @Override
    public String toString() {
        return id;
    }
}
