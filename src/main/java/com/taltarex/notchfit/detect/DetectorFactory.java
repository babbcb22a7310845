/*
 * Chooses a vendor-specific NotchDetector from the device vendor string and keeps it in a lazily
 * created singleton factory, so callers of getInstance().getDetector() share one detector.
 * getInstance creates the factory on its first call. getDetector lowercases
 * DeviceUtils.getVendor() and compares it against a fixed set of vendor names, falling back to
 * DefaultNotchDetector for anything else.
 */
package com.taltarex.notchfit.detect;

import android.text.TextUtils;

import com.taltarex.notchfit.util.DeviceUtils;
import com.taltarex.notchfit.vendor.DefaultNotchDetector;
import com.taltarex.notchfit.vendor.HuaweiNotchDetector;
import com.taltarex.notchfit.vendor.OppoNotchDetector;
import com.taltarex.notchfit.vendor.SmartisanNotchDetector;
import com.taltarex.notchfit.vendor.VivoNotchDetector;
import com.taltarex.notchfit.vendor.XiaomiNotchDetector;

public class DetectorFactory {
    NotchDetector detector;

    public static DetectorFactory getInstance() {
        if (instance == null) {
            synchronized (DetectorFactory.class) {
                instance = new DetectorFactory();
            }

        }
        return instance;
    }
    private static DetectorFactory instance;
    private DetectorFactory() {

    }

    // Picks the detector matching the device vendor, created once and cached
    public NotchDetector getDetector() {
        if(detector != null) return detector;
        // Lowercasing makes the match case-insensitive, so for example "Xiaomi" and "XIAOMI" both
        // select XiaomiNotchDetector.
        String type = DeviceUtils.getVendor().toLowerCase();
        if(TextUtils.equals(type, "huawei")) {
            detector = new HuaweiNotchDetector();
        } else if(TextUtils.equals(type, "xiaomi")) {
            detector = new XiaomiNotchDetector();
        } else if(TextUtils.equals(type, "oppo")) {
            detector = new OppoNotchDetector();
        } else if(TextUtils.equals(type, "vivo")) {
            detector = new VivoNotchDetector();
        } else if(TextUtils.equals(type, "smartisan")) {
            detector = new SmartisanNotchDetector();
        } else {
            // Any vendor not listed above, including an empty vendor string, gets the default
            // detector.
            detector = new DefaultNotchDetector();
        }
        return detector;
    }
}
