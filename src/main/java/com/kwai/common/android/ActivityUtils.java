package com.kwai.common.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

public class ActivityUtils {
    public static void clearTranslucentStatus(Activity activity) {
        // The flag is cleared only from API 19; below that nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * False once the activity is finishing or destroyed, so late callbacks can skip their work.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Unwraps the context (a dialog's context wraps its activity) and reports whether that activity
     * is gone; a context with no activity behind it is not judged invalid.
     */
    public static boolean isActivityInvalid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !isAlive((Activity) context);
    }
}
