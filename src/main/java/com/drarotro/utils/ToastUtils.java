/*
 * Every path ends in showWithDuration, which drops a null context or message and shows through the
 * application context; resource ids are turned into text first, and the singleton only adds
 * instance-style entry points.
 */
package com.drarotro.utils;

import android.content.Context;
import android.widget.Toast;

import com.drarotro.utils.context.AppContext;

/**
 * Short toasts. The static calls take the caller's context; the instance calls fall back to the
 * application context where they are given none.
 */
public class ToastUtils {

    /**
     * One shared instance that keeps no state.
     */
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public static void show(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showWithDuration(Context context, CharSequence msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void show(int resId) {
        // With no application context available, nothing is shown.
        Context context = AppContext.get();
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /**
     * The string is passed on as is, so a null message shows nothing.
     */
    public void show(String msg) {
        showToast(AppContext.get(), msg);
    }

    public void showToast(String msg) {
        showToast(AppContext.get(), msg);
    }

    public void show(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * The null check is needed here because getString runs on the context before
     * showWithDuration's own check.
     */
    public void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }
}
