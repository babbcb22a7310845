package com.taltarex.notchfit;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.taltarex.notchfit.args.NotchScreenType;
import com.taltarex.notchfit.callback.NotchCallback;
import com.taltarex.notchfit.detect.DetectorFactory;

/**
 * Entry point: lays the activity's window out for its screen type (into the notch area on API 28+),
 * then, once the window is attached and its cutout known, tells the callback what was found.
 */
public final class NotchFit {
    private NotchFit() {}

    public static void fit(final Activity activity, NotchScreenType type, final NotchCallback callback) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        if (type == NotchScreenType.FULL_SCREEN) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.getDecorView().post(() -> DetectorFactory.getInstance().getDetector()
                .detect(activity, result -> {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }));
    }
}
