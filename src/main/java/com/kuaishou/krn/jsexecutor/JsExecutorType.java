/*
 * Constant order matters, because DevSettings persists these values by ordinal.
 */
package com.kuaishou.krn.jsexecutor;

public enum JsExecutorType {
    UNKNOWN,
    JSC,
    HERMES,
    V8_LITE,
    V8_JIT,

}
