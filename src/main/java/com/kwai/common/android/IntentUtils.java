/*
 * Reports whether any activity on the device can handle the intent, by asking the package manager
 * to resolve it.
 */
package com.kwai.common.android;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        return false;
    }
}
