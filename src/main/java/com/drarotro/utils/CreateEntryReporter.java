package com.drarotro.utils;

import android.content.Context;

import com.kwai.report.ReportManager;

import java.util.Map;

/**
 * Reports how the user entered the create flows, through the app's ReportManager.
 */
public class CreateEntryReporter {

    public static void report(Context context, String action) {
        ReportManager.reportClickEventDefault(action);
    }

    public static void reportEvent(Context context, String action, Map<String, String> params) {
        ReportManager.reportClickEvent(action, params);
    }
}
