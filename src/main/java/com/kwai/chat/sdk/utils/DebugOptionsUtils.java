package com.kwai.chat.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.chat.kwailink.data.LinkDebugOptions;

import java.io.File;

public final class DebugOptionsUtils {
    private DebugOptionsUtils() {
    }

    /**
     * The link's log settings: logging on or off, files in logDir (or "kwailink_log" under the
     * app's files when none is given).
     */
    public static LinkDebugOptions buildLinkDebugOptions(Context context, String logDir, boolean enableLog) {
        File dir = TextUtils.isEmpty(logDir) || "N/A".equals(logDir)
                ? new File(context.getFilesDir(), "kwailink_log") : new File(logDir);
        LinkDebugOptions options = new LinkDebugOptions(dir);
        options.setLogEnabled(enableLog).setFileLogEnabled(enableLog).setLogDir(dir);
        return options;
    }
}
