// Stand-in for the breakpad crash SDK's FrameDecoder: the stack, thread, process and time of a
// crash record.
package com.kwai.breakpad;

import android.content.Context;
import android.util.Log;

import com.kwai.breakpad.message.ExceptionMessage;
import com.kwai.middleware.azeroth.utils.SystemUtils;

public final class FrameDecoder {
    private FrameDecoder() {
    }

    public static void fillExceptionMessage(Throwable e, ExceptionMessage message, Context context) {
        message.setCrashType(e);
        message.mCrashDetail = Log.getStackTraceString(e);
        message.mThreadName = Thread.currentThread().getName();
        message.mProcessName = context == null ? "" : String.valueOf(SystemUtils.getProcessName(context));
        message.mCrashTime = System.currentTimeMillis();
    }

    /** The path without the extension of its file name. */
    public static String removeExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    // --- KrnVniFragment keeps the open KRN page's info beside crash records ---
    private static final java.util.Map<String, com.google.gson.JsonObject> EXTRA_INFOS =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** Extra JSON entries, by key, that go with the next crash record; the live map. */
    public static java.util.Map<String, com.google.gson.JsonObject> getExtraInfos() {
        return EXTRA_INFOS;
    }

    public static void addExtraInfo(String key, com.google.gson.JsonObject info) {
        EXTRA_INFOS.put(key, info);
    }
}
