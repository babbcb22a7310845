package com.kwai.common.android;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {
    public static void clearTranslucentStatus(Activity activity) {
        // The flag is cleared only from API 19; below that nothing happens.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().clearFlags(134217728);
        }
    }
}
