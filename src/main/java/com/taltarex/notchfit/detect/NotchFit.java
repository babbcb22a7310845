/*
 * Works out whether the device has a notch and how tall the top inset is, and notifies the
 * listeners in its list when either changes. The static helpers query the shared detector from
 * DetectorFactory, using the API 28 path on Android P and later and the legacy path below it. When
 * the detector gives no height, they fall back to the system status_bar_height dimension. The
 * notch flag is cached in a static field and in the default SharedPreferences under "is_notch".
 * Each instance wraps its activity's window callback, so update runs at construction and again
 * when the window attaches.
 */
package com.taltarex.notchfit.detect;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public final class NotchFit {
    /**
     * Cached once it is nonzero; zero means unknown, so the lookup repeats until some height is
     * found.
     */
    private static int statusBarHeight = 0;
    private static NotchProbe probe;

    public static int getStatusBarHeight(Activity activity) {
        if(statusBarHeight == 0) {
            int[] notchInfo = getNotchInfo(activity);
            if(notchInfo != null && notchInfo.length > 1) {
                // Index 1 of the detector's info array is taken as the height; index 0 is not read
                // here.
                statusBarHeight = notchInfo[1];
            }
        }
        if(statusBarHeight == 0) {
            // For example, a detector outside BaseNotchDetector yields {0, 0}, so the platform
            // dimension is used instead.
            statusBarHeight = getStatusBarHeightFromResources(activity);
        }
        return statusBarHeight;
    }

    private static int getStatusBarHeightFromResources(Context context) {
        if(context != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static int getNotchHeight(Activity activity) {
        int result = 0;
        int[] notchInfo = getNotchInfo(activity);
        if(notchInfo != null && notchInfo.length > 1) {
            result = notchInfo[1];
        }
        // Falls back to the status bar height, so the result is 0 only when both sources give 0.
        if(result == 0) {
            result = getStatusBarHeight(activity);
        }
        return result;
    }

    private static int[] getNotchInfo(Activity activity) {
        int[] notchInfo = null;
        NotchDetector detector = DetectorFactory.getInstance().getDetector();
        if(!(detector instanceof BaseNotchDetector)) {
            notchInfo = new int[2];
        } else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            notchInfo = ((BaseNotchDetector)detector).getNotchInfoApi28(activity);
        } else {
            notchInfo = ((BaseNotchDetector)detector).getNotchInfoLegacy(activity);
        }
        return notchInfo;
    }

    private static boolean hasNotch(Activity activity) {
        boolean result = false;
        BaseNotchDetector detector = (BaseNotchDetector)DetectorFactory.getInstance().getDetector();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            result = detector.hasNotchApi28(activity);
        } else if(probe != null){
            result = probe.check();
        } else {
            result = detector.hasNotch(activity);
        }
        return result;
    }

    // -1 = unknown, otherwise 1/0 as persisted under "is_notch"
    private static int cachedNotch = -1;
    public static boolean isNotch(Activity activity) {
        if(cachedNotch == -1) {
            int flags = PreferenceManager.getDefaultSharedPreferences(activity).getInt("is_notch", -1);
            cachedNotch = flags;
            // Runs detection only when nothing is cached or stored; this result is not saved here,
            // because storing is left to update.
            if(cachedNotch == -1) return hasNotch(activity);
        }
        return cachedNotch == 1;
    }

    private Activity activity;

    public NotchFit(Activity activity) {
        this.activity = activity;
        // The activity itself is the wrapped Window.Callback, so its own callbacks still run,
        // while onAttachedToWindow also triggers update.
        this.activity.getWindow().setCallback(new WindowCallback(this.activity));
        // A decor view has a Handler only while it is attached, so this tells whether the window
        // is already attached.
        boolean isAttached = activity.getWindow().getDecorView().getHandler() != null;
        update(isAttached);
    }

    private List<NotchChangeListener> listeners = new ArrayList<>();

    private int notchHeight;
    private void notifyListeners(boolean notch) {
        // Iterates over a copy so a listener can change the list during notification.
        List<NotchChangeListener> tempList = new ArrayList<>(listeners);
        for(NotchChangeListener listener : tempList) {
            listener.onNotchChanged(notch);
        }
    }
    interface NotchProbe {
        boolean check();
    }

    private class WindowCallback extends WindowCallbackWrapper {

        public WindowCallback(Window.Callback wrapped) {
            super(wrapped);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            update(true);
        }
    }

    public void update(boolean attachToWindow) {
        boolean isNotch = hasNotch(activity);
        int oldHeight = notchHeight;
        notchHeight = getNotchHeight(activity);
        // The first update compares against 0, so any nonzero height counts as a switch and
        // notifies listeners.
        boolean heightSwitched = oldHeight != notchHeight;
        boolean isChanged = false;
        // The notch state is only persisted once the window is attached
        if(cachedNotch != (isNotch ? 1 : 0) && attachToWindow) {
            cachedNotch = isNotch ? 1 : 0;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("is_notch", cachedNotch).apply();
            isChanged = true;
        }
        // A stored flag change notifies listeners only when attached, but a height change notifies
        // them either way.
        if((attachToWindow && isChanged) || heightSwitched) {
            notifyListeners(isNotch);
        }
    }
}
