package kuaishou.perf.oom.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

import kuaishou.perf.crash.exception.ApmLogger;

/**
 * Shared helpers of the OOM monitor: its log, its root folder and the free-space check before a
 * heap dump.
 */
public final class OOMUtils {
    private static Context sContext;

    private OOMUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Logs to logcat; a line marked for the report also goes into the APM log. */
    public static void log(String tag, String msg, boolean report) {
        Log.i(tag, msg);
        if (report) {
            ApmLogger.getInstance().logKeyValue(tag, msg);
        }
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getRootDir() {
        File dir = sContext.getExternalFilesDir(null);
        return (dir != null ? dir : sContext.getFilesDir()).getAbsolutePath();
    }

    /** Whether the folder's volume has room for a dump of the whole heap, twice over. */
    public static boolean hasEnoughSpace(String path) {
        return new File(path).getUsableSpace() > 2 * Runtime.getRuntime().maxMemory();
    }
}
