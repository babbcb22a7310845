/*
 * Subclasses supply hasNotch; the API 28 methods read the first bounding rectangle of the decor
 * view's display cutout, and getNotchInfoLegacy falls back to the status bar height when hasNotch
 * says yes. Both detect overloads build one NotchResult the same way and differ only in where it
 * goes: to the given listener, or to the shared ListenerHolder listener when asked to notify.
 */
package com.taltarex.notchfit.detect;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.taltarex.notchfit.args.NotchResult;
import com.taltarex.notchfit.callback.ListenerHolder;

import java.util.List;

/**
 * Notch detection: from the window's display cutout on API 28+, else from the vendor's own check.
 * Notch sizes are {width, height} in pixels.
 */
public abstract class BaseNotchDetector implements NotchDetector {

    /** The vendor's check for devices before API 28. */
    public abstract boolean hasNotch(Activity activity);

    /**
     * Any cutout with a bounding rectangle counts as a notch; before API 28, or before the window
     * is attached, this is false.
     */
    public boolean hasNotchApi28(Activity activity) {
        return getCutoutRect(activity) != null;
    }

    public int[] getNotchInfoApi28(Activity activity) {
        Rect rect = getCutoutRect(activity);
        // {0, 0} when there is no cutout; otherwise the first rectangle's size, so a 300x80 cutout
        // gives {300, 80}.
        return rect == null ? new int[2] : new int[]{rect.width(), rect.height()};
    }

    /** Vendors without a size API report the status bar height for a notched screen. */
    public int[] getNotchInfoLegacy(Activity activity) {
        if (!hasNotch(activity)) {
            return new int[2];
        }
        // A zero id means the platform dimension was not found, and the height is then 0; the
        // width is always 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return new int[]{0, id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0};
    }

    private static Rect getCutoutRect(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets stays null until the decor view is attached, which is why NotchFit
        // runs detection from a post on the decor view.
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return null;
        }
        List<Rect> rects = cutout.getBoundingRects();
        // When the cutout reports several rectangles, only the first is used.
        return rects == null || rects.isEmpty() ? null : rects.get(0);
    }

    private NotchResult result(Activity activity) {
        boolean notch = NotchFit.isNotch(activity);
        // The height is asked for only when there is a notch; otherwise it is 0.
        return new NotchResult(notch, notch ? NotchFit.getNotchHeight(activity) : 0);
    }

    @Override
    public void detect(Activity activity, NotchReadyListener listener) {
        NotchResult result = result(activity);
        if (listener != null) {
            listener.onNotchReady(result);
        }
    }

    @Override
    public void detect(Activity activity, boolean isNotify) {
        NotchResult result = result(activity);
        // The result is computed even when not notifying, and the listener is a static field
        // shared by every detector.
        if (isNotify && ListenerHolder.listener != null) {
            ListenerHolder.listener.onResult(result);
        }
    }
}
