package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;

/**
 * ColorOS declares notched screens as a system feature.
 */
public class OppoNotchDetector extends BaseNotchDetector {
    @Override
    public boolean hasNotch(Activity activity) {
        return activity.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
