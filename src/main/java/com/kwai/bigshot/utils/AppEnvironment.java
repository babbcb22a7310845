/*
 * Holds process-wide app state: a singleton built once by init, plus static version fields and
 * fixed storage directories. The singleton keeps the Application, the debug flag, a Handler for
 * the calling thread and a reusable Toast. init must run before getContext, which dereferences the
 * instance.
 */
package com.kwai.bigshot.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.drarotro.application.VniApplication;

import java.io.File;

public class AppEnvironment {
    private static final String logTag = AppEnvironment.class.getSimpleName();

    public static String versionName = "";
    public static int versionCode = 0;
    public static String channelName = "";

    private static AppEnvironment instance = null;

    /**
     * This is a fixed path on external storage, and the other directories are hidden subfolders of
     * it resolved at class load.
     */
    public static File rootDir = new File("/mnt/sdcard/MuLight");
    public static File videoCacheDir = new File(rootDir, ".video_cache");
    public static File filesDir = new File(rootDir, ".files");
    public static File cacheDir = new File(rootDir, ".cache");
    public static File dataDir = new File(rootDir, ".data");
    public static File awesomeCacheDir = new File(rootDir, ".awesome_cache");
    public static File appDir = new File("/mnt/sdcard/MuLight");

    private Application application;
    private boolean enabled = true;
    private boolean debug = false;

    private Thread mainThread;
    private Handler mainHandler = null;
    private Toast toast = null;

    private AppEnvironment(Application paramApplication, boolean paramBoolean) {
        application = paramApplication;
        debug = paramBoolean;

        mainThread = Thread.currentThread();
        // The no-argument Handler binds to the calling thread's Looper, so init must be called on
        // a thread that has one, normally the main thread.
        mainHandler = new Handler();
        toast = Toast.makeText(paramApplication, "", Toast.LENGTH_SHORT);
    }

    public static synchronized void init(Application application, boolean debug) {
        // Only the first call builds the instance and loads version info; later calls, even with a
        // different application or debug flag, only log.
        if (instance == null) {
            instance = new AppEnvironment(application, debug);
            loadVersionInfo(application);
        }

        Log.d(logTag, instance.toString());
    }

    private static void loadVersionInfo(Application application) {
        try {
            // This reads the app's own package; any failure is printed and leaves the defaults 0
            // and "".
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionCode = info.versionCode;
            // versionCode is copied into VniApplication.retryLimit and versionName into
            // VniApplication.channelName, so those fields are set only after init.
            VniApplication.retryLimit = versionCode;

            versionName = info.versionName;
            VniApplication.channelName = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        // This throws NullPointerException if init has not run yet.
        return instance.application;
    }
}
