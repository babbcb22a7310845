package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;
import com.taltarex.notchfit.util.DeviceUtils;

/**
 * MIUI marks notched screens with the system property ro.miui.notch = 1.
 */
public class XiaomiNotchDetector extends BaseNotchDetector {
    @Override
    public boolean hasNotch(Activity activity) {
        return "1".equals(DeviceUtils.getSystemProperty("ro.miui.notch", "0"));
    }
}
