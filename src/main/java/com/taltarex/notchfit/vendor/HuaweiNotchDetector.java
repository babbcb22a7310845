/*
 * Both questions go to Huawei's utility class, loaded by name through the activity's class loader
 * and called by reflection; on devices without it each call fails and reads as no notch.
 */
package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;

/**
 * Huawei's HwNotchSizeUtil: whether the screen has a notch, and its {width, height}.
 */
public class HuaweiNotchDetector extends BaseNotchDetector {
    private static final String UTIL = "com.huawei.android.util.HwNotchSizeUtil";

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            return (Boolean) activity.getClassLoader().loadClass(UTIL)
                    .getMethod("hasNotchInScreen").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public int[] getNotchInfoLegacy(Activity activity) {
        try {
            // Unlike the base version, this does not ask hasNotch first; any failure gives {0, 0}.
            return (int[]) activity.getClassLoader().loadClass(UTIL)
                    .getMethod("getNotchSize").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new int[2];
        }
    }
}
