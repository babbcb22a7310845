/*
 * Contract for vendor detectors: two detect overloads for an activity, one reporting to a
 * NotchReadyListener and one taking a boolean flag.
 */
package com.taltarex.notchfit.detect;

import android.app.Activity;

public interface NotchDetector {
    void detect(Activity activity, NotchReadyListener listener);
    void detect(Activity activity, boolean isNotify);
}
