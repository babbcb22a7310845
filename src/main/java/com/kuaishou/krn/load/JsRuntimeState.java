/*
 * Result of ensureRuntimeStarted: the engine was already running, or was just (re)created.
 */
package com.kuaishou.krn.load;

public enum JsRuntimeState {
    /**
     * 没有启动
     */
    NOT_START,

    /**
     * 已经启动
     */
    STARTED,

}
