// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly.crashreport.CrashReport), a vendor SDK that
// no registry here serves. It keeps the user id and user data and logs caught exceptions; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> USER_DATA = new HashMap<>();
    private static String userId;
    private static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        debug = isDebug;
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug);
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception, user=" + userId + " data=" + USER_DATA, throwable);
    }
}
