/*
 * The vendor class is found by name through the activity's class loader and queried by reflection;
 * elsewhere the lookup throws, which is caught and read as no notch.
 */
package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;

/**
 * Vivo's FtFeature: feature 0x20 is the notch.
 */
public class VivoNotchDetector extends BaseNotchDetector {
    private static final int NOTCH_IN_SCREEN = 0x20;

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            return (Boolean) activity.getClassLoader().loadClass("android.util.FtFeature")
                    .getMethod("isFeatureSupport", int.class).invoke(null, NOTCH_IN_SCREEN);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
