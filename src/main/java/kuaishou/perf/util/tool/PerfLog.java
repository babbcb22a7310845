/*
 * Debug and error logging under one tag, gated by a static flag.
 */
package kuaishou.perf.util.tool;

import android.util.Log;

public class PerfLog {
    /**
     * Defaults to false, so nothing is logged until a caller sets it.
     */
    public static boolean enabled;

    public static void debug(String msg, Object... args) {
        if (enabled) {
            // The message is formatted only when logging is on, which avoids formatting costs when
            // it is off.
            Log.d("PerfSDKDebug", String.format(msg, args));
        }
    }

    public static void error(String msg, Object... args) {
        if (enabled) {
            Log.e("PerfSDKDebug", String.format(msg, args));
        }
    }
}
