/*
 * Calls the vendor's static isFeatureSupport by reflection through the activity's class loader;
 * when the class or method is missing, or the call throws, the screen is taken to have no notch.
 */
package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;

/**
 * Smartisan's DisplayUtilsSmt: feature 0x1 is the notch.
 */
public class SmartisanNotchDetector extends BaseNotchDetector {
    private static final int NOTCH_IN_SCREEN = 0x1;

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            return (Boolean) activity.getClassLoader().loadClass("smartisanos.api.DisplayUtilsSmt")
                    .getMethod("isFeatureSupport", int.class).invoke(null, NOTCH_IN_SCREEN);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
