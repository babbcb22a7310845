package com.taltarex.notchfit.vendor;

import android.app.Activity;

import com.taltarex.notchfit.detect.BaseNotchDetector;

/**
 * Devices without a vendor notch API: only the API 28 cutout tells of a notch.
 */
public class DefaultNotchDetector extends BaseNotchDetector {
    @Override
    public boolean hasNotch(Activity activity) {
        return false;
    }
}
