/*
 * Sends a debug line or an error to MyLog when KwaiLinkGlobal reports the same process, and
 * otherwise to DebugLog.
 */
package com.kwai.chat.kwailink.debug;

import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

/**
 * 日志打印选择器
 */
public class LogRouter {
    public static void logDebug(String tag, String msg) {
        if (KwaiLinkGlobal.isSameProcess()) {
            MyLog.logDebug(tag, msg);
        } else {
            // Outside the same process, debug text is logged at warn level (8), not at debug
            // level.
            DebugLog.warn(tag, msg);
        }
    }

    public static void logError(String tag, Throwable tr) {
        if (KwaiLinkGlobal.isSameProcess()) {
            MyLog.logError(tag, tr);
        } else {
            DebugLog.error(tag, tr);
        }
    }
}
