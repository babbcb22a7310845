package com.drarotro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextStateUtil {

    /** True when there is no activity behind the context, or it is finishing or destroyed. */
    public static boolean isInvalid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
