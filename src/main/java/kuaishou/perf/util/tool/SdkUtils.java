/*
 * Static helpers for process identity, the Android ID, device checks and random sampling. The
 * process name and Android ID are cached in static fields after the first non-empty lookup.
 * getCurrentProcessName feeds isMainProcess.
 */
package kuaishou.perf.util.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.velbeno.utility.SystemUtil;

import java.util.List;
import java.util.Random;

public class SdkUtils {
    private static String currentProcessName;
    private static String androidId;

    /**
     * Searches the running processes for this pid. A null result is not cached, so the next call
     * searches again.
     */
    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.pid == pid) {
                        currentProcessName = appProcess.processName;
                        return currentProcessName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // The main process name equals the package name. Secondary processes usually have a
        // ":suffix" and therefore do not match.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    public static String getAndroidId(Context context) {
        try {
            if (TextUtils.isEmpty(androidId)) {
                // Read only while the cached value is empty, so a null or empty result is fetched
                // again next time.
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static boolean isDebugMode() {
        return SystemUtil.isDebugMode();
    }

    public static boolean isLowMemoryDevice() {
        return SystemUtil.isLowMemoryDevice();
    }

    // Clamps the ratio into [0, 1] and returns true with that probability.
    public static boolean sampleHit(float sampleRatio) {
        if (sampleRatio > 1.0F) {
            sampleRatio = 1.0F;
        } else if (sampleRatio < 0.0F) {
            sampleRatio = 0.0F;
        }
        // nextFloat is uniform in [0, 1). A ratio of 1 therefore always hits, 0 never hits, and
        // 0.001 hits about once per thousand calls.
        Random random = new Random();
        return random.nextFloat() < sampleRatio;
    }

}
