package com.drarotro.videostudio.util;

import android.content.Context;
import android.widget.Toast;

import com.kwai.common.util.AppUtils2;

/** Short toasts shown by the editor. */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Context context = AppUtils2.getAppContext();
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showWithDuration(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
