// Stand-in for the Kanas analytics SDK's KanasEventHelper: the device id when Kanas has none.
package com.kwai.kanas;

import android.content.Context;

import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

public final class KanasEventHelper {
    private KanasEventHelper() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIDUtil.getDeviceId(context);
    }
}
