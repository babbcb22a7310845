/*
 * Sets up capture of Java crashes, native crashes and ANRs on the breakpad handlers, and later
 * uploads the dumps they leave on disk. initialize runs once: it stores the config in a static
 * field, and initBreakpad then registers a context filler, listener callbacks and one
 * CrashUploader per crash kind. Each kind's dump and upload directories sit under a per-user
 * "exception" directory that is resolved from appContext, so initBreakpad must run before any path
 * is built. startUploaderDelayed starts a HandlerThread that runs uploadPendingDumps once after 20
 * seconds and then quits. The config, appContext and gson statics are shared by every nested
 * class.
 */
package kuaishou.perf.crash;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.kwai.breakpad.AnrDumpUploader;
import com.kwai.breakpad.AnrHandler;
import com.kwai.breakpad.BaseExceptionHandler;
import com.kwai.breakpad.ExceptionContextProvider;
import com.kwai.breakpad.ExceptionHandlerManager;
import com.kwai.breakpad.ExceptionUploader;
import com.kwai.breakpad.FrameDecoder;
import com.kwai.breakpad.JavaCrashDumpUploader;
import com.kwai.breakpad.JavaCrashHandler;
import com.kwai.breakpad.NativeCrashDumpUploader;
import com.kwai.breakpad.NativeCrashHandler;
import com.kwai.breakpad.compat.LollipopCompatFix;
import com.kwai.breakpad.compat.OppoCompatFix;
import com.kwai.breakpad.message.ExceptionMessage;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.ExceptionEvent;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.UtilityConfig;
import com.velbeno.utility.ZipUtils;
import com.velbeno.utility.io.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kuaishou.perf.core.LogUploader;
import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.crash.exception.ApmLogger;
import kuaishou.perf.crash.exception.BitmapUtil;
import kuaishou.perf.sdk.crash.CrashInfo;
import kuaishou.perf.sdk.crash.CrashListener;
import kuaishou.perf.sdk.crash.CrashType;

public class CrashInitializer {
    /**
     * One Gson instance is shared by the handler manager and by sendExceptionEvent, so serialized
     * messages are formatted the same way in both.
     */
    private static Gson gson = new Gson();

    //异常上传线程
    private static HandlerThread uploadThread;
    private static boolean uploaderStarted = false;
    private static boolean initialized = false;
    private static Context appContext;

    /**
     * Set once by initialize and read by notifyCrashListener, getCrashDir and
     * startUploaderDelayed; it stays null until initialize has run.
     */
    public static CrashReportConfig config;

    /**
     * 执行初始化操作，发生此操作并不会进行异常上传
     */
    public static void initialize(CrashReportConfig config) {
        // A repeated call only logs and returns, so any config passed after the first call is
        // ignored.
        if (initialized) {
            Log.d("EXInitializer", "框架已经初始化过！！");
            return;
        } else {
            initialized = true;
            CrashInitializer.config = config;
        }
        //install handler to capture java crash
        initBreakpad(config.application);
    }

    /**
     * 应用在启动完毕20S后延迟上传异常信息
     */
    public static void startUploaderDelayed(Activity activity, Bundle savedInstanceState) {
        // Without initialize, config is null and the dump paths cannot be resolved, so the upload
        // is refused.
        if (!initialized) {
            Log.i("EXInitializer", "请先执行onCreate操作，此次操作不会上传异常信息");
            return;
        }

        if (uploaderStarted) {
            return;
        } else {
            // The flag is set before the main-process check, so a call from a non-main process
            // also blocks every later call in that process.
            uploaderStarted = true;
        }

        //只在主进程中进行上传
        if (config.application == null || !SystemUtil.isInMainProcess(config.application)) {
            return;
        }

        uploadThread = new HandlerThread("ex-uploader");
        uploadThread.start();

        // 20 seconds gives 20000 ms of delay, measured from the time the runnable is posted.
        long delayTime = TimeUnit.SECONDS.toMillis(20);
        new Handler(uploadThread.getLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("EXInitializer", "init uploader ..");
                try {
                    uploadPendingDumps();
                } catch (NullPointerException e) {
                    ApmLogger.getInstance().logException("exception-handler-crash", e);
                    e.printStackTrace();
                }
                finally {
                    // quitSafely (API 18 and up) lets messages that are already due finish first,
                    // while quit drops every pending message.
                    if (uploadThread != null && uploadThread.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            uploadThread.quitSafely();
                        } else {
                            uploadThread.quit();
                        }
                    }
                }
            }
        }, delayTime);
    }

    /**
     * install handler to capture java crash
     */
    public static void installUncaughtHandler(Context context) {
        // The new handler saves the current default handler and passes each crash on to it after
        // recording.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(context));
    }

    private static void initBreakpad(Context context) {
        appContext = context.getApplicationContext();

        try {
            // The filler supplies frames, foreground state and a screenshot for every exception
            // message the manager builds.
            ExceptionHandlerManager.getInstance().init(new ExceptionContextFiller(), context.getApplicationContext(), gson);
            UtilityConfig.context = appContext;
            UtilityConfig.logLevel = -1;

            // Each callback tags the message with the matching CrashType before listeners see it,
            // so Java, native and ANR crashes can be told apart.
            BaseExceptionHandler.setCustomExceptionCallback(new BaseExceptionHandler.CustomExceptionCallback() {

                @Override
                public void onJavaCrash(ExceptionMessage message) {
                    notifyCrashListener(message, CrashType.CRASH);
                }

                @Override
                public void onNativeCrash(ExceptionMessage message) {
                    notifyCrashListener(message, CrashType.NATIVE_CRASH);
                }

                @Override
                public void onAnr(ExceptionMessage message) {
                    notifyCrashListener(message, CrashType.ANR);
                }
            });

            // The compat hooks run on an ExecutorHub thread instead of the calling thread, and
            // only when dumps are enabled in the config.
            if (config != null && config.dumpEnabled) {
                ExecutorHub.execute(() -> registerOppoHooks());
            }

            // The three setups run in sequence inside one try block, so an exception in one skips
            // the setups after it.
            setupJavaCrashUploader();
            setupNativeCrashUploader(false, "");
            setupAnrUploader();

            if (config != null && config.application != null) {
                // Registering the tracker lets fillCrashContext and captureScreenshot look up the
                // foreground state and the current activity.
                config.application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按系统版本区间和厂商启用兼容处理
    private static void registerOppoHooks() {
        // In a 64-bit process both compat fixes are skipped.
        if (SystemUtil.is64BitProcess()) {
            return;
        }
        // The first fix is limited to SDK LOLLIPOP through M, and the second only to O_MR1 on
        // devices whose manufacturer is "OPPO".
        LollipopCompatFix.builder().sdkRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.M).manufacturer(null).build().apply();
        OppoCompatFix.builder().sdkRange(Build.VERSION_CODES.O_MR1, Build.VERSION_CODES.O_MR1).manufacturer("OPPO").build().apply();
    }

    /**
     * The listener fills in a fresh CrashInfo, and its toString becomes the message's custom text;
     * with no config or no listener the message is left unchanged.
     */
    private static void notifyCrashListener(ExceptionMessage message, CrashType type) {
        if (config != null) {
            CrashListener crashListener = config.getReporter();
            if (crashListener == null) {
                ApmLogger.getInstance().log("crashListener not set, will return");
                return;
            }

            CrashInfo crashInfo = new CrashInfo();
            crashListener.onCrash(crashInfo, type);
            message.mCustomMsg = crashInfo.toString();
        }
    }

    private static void setupJavaCrashUploader() {
        JavaCrashHandler.getInstance().setUploader(new CrashUploader() {
            @Override
            public void upload(ExceptionMessage message) {
                // The code 1 marks Java crashes; the native uploader passes 4 and the ANR uploader
                // passes 3, and ExceptionEvent turns each through setTypeFromCode.
                reportException(message, 1);
            }

            @Override
            public File getUploadDir() {
                return new File(getCrashDir(), "java_crash_log/upload");
            }
        });
        // The handler writes its dumps under java_crash_log/dump, a sibling of the upload
        // directory returned above.
        JavaCrashHandler.getInstance().init(getJavaDumpFile());
    }

    private static void setupNativeCrashUploader(boolean appSettingEnabled, String fileUrl) {
        NativeCrashHandler.getInstance().setUploader(new CrashUploader() {
            @Override
            public void upload(ExceptionMessage message) {
                reportException(message, 4);
            }

            @Override
            public File getUploadDir() {
                return new File(getCrashDir(), "native_crash_log/upload");
            }
        });

        // The native dump directory is created up front; if mkdirs fails the path is logged and
        // the native handler is not initialized, although its uploader is already set.
        if (!getNativeDumpFile().exists()) {
            if (!getNativeDumpFile().mkdirs()) {
                ApmLogger.getInstance().logKeyValue("native_crash_init_dir_fail: ", getNativeDumpFile().getPath());
                return;
            }
        }
        NativeCrashHandler.getInstance().init(getNativeDumpFile(), appSettingEnabled, fileUrl);
    }

    private static void setupAnrUploader() {
        AnrHandler.getInstance().setUploader(new CrashUploader() {
            @Override
            public void upload(ExceptionMessage message) {
                reportException(message, 3);
            }

            @Override
            public File getUploadDir() {
                return new File(getCrashDir(), "anr_log/upload");
            }
        });
        AnrHandler.getInstance().init(getAnrDumpFile());
    }

    /**
     * Runs Java, then native, then ANR uploads. Each uploader reuses the CrashUploader set on its
     * handler, so resent dumps go through reportException. An exception in one step skips the
     * steps after it.
     */
    public static void uploadPendingDumps() {
        uploadJavaDumps();
        uploadNativeDumps();
        uploadAnrDumps();
    }

    private static void uploadJavaDumps() {
        JavaCrashDumpUploader crashUploader = new JavaCrashDumpUploader();
        crashUploader.setUploader(JavaCrashHandler.getInstance().getUploader());
        crashUploader.uploadDumps(getJavaDumpFile());
    }

    private static void uploadNativeDumps() {
        NativeCrashDumpUploader crashUploader = new NativeCrashDumpUploader();
        crashUploader.setUploader(NativeCrashHandler.getInstance().getUploader());
        crashUploader.uploadDumps(getNativeDumpFile());
    }

    private static void uploadAnrDumps() {
        AnrDumpUploader crashUploader = new AnrDumpUploader();
        crashUploader.setUploader(AnrHandler.getInstance().getUploader());
        crashUploader.uploadDumps(getAnrDumpFile());
    }

    /**
     * The directory depends on config.userId at call time. For example, userId "42" gives <data
     * dir>/exception/42, so the Java dumps go to <data dir>/exception/42/java_crash_log/dump.
     */
    private static File getCrashDir() {
        File crashDir = null;
        // A non-empty userId names a subdirectory of "exception" under the app data directory.
        // Otherwise the directory is "exception" under the app data directory.
        if (config != null && !TextUtils.isEmpty(config.userId)) {
            crashDir = new File(new File(getDataDirectory(appContext), "exception"), config.userId);
        } else {
            crashDir = new File(getDataDirectory(appContext), "exception");
        }
        if (!crashDir.exists()) {
            // mkdirs also creates missing parent levels, and a failure is ignored.
            crashDir.mkdirs();
        }
        return crashDir;

    }

    private static File getJavaDumpFile() {
        return new File(getCrashDir(), "java_crash_log/dump");
    }

    private static File getNativeDumpFile() {
        return new File(getCrashDir(), "native_crash_log/dump");
    }

    private static File getAnrDumpFile() {
        return new File(getCrashDir(), "anr_log/dump");
    }

    /**
     * On API 24 and later the context's data directory is used. Otherwise the path is built from
     * Environment.getDataDirectory plus "/data/<package>", falling back to "/data/data/<package>"
     * when that path is missing. The result is returned even if it does not exist.
     */
    static File getDataDirectory(Context context) {
        File fileDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // better use Context.getDataDir()
            fileDir = context.getDataDir();
        }
        if (fileDir == null) {
            fileDir = new File(Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName());
            if (!fileDir.exists()) {
                fileDir = new File("/data/data/" + context.getPackageName());
            }
        }
        return fileDir;
    }

    private static class ExceptionContextFiller implements ExceptionContextProvider {

        @Override
        public ExceptionMessage fillExceptionMessage(Throwable e, ExceptionMessage message) {
            // FrameDecoder first fills in the stack details, and the foreground/activity context
            // is added on top of them.
            FrameDecoder.fillExceptionMessage(e, message, appContext.getApplicationContext());
            fillCrashContext(message);
            return message;
        }

        /**
         * When the app is in the foreground but the tracker has no current activity,
         * mCurrentActivity keeps whatever value it already had.
         */
        public static void fillCrashContext(ExceptionMessage exceptionMessage) {
            final ActivityTracker activityTracker = ActivityTracker.getInstance();

            if (activityTracker.isForeground()) {
                if (activityTracker.getCurrentActivity() != null) {
                    exceptionMessage.mCurrentActivity = activityTracker.getCurrentActivity().getLocalClassName();
                }
                exceptionMessage.mIsAppOnForeground = "Foreground";
            } else {
                exceptionMessage.mCurrentActivity = "App in background";
                exceptionMessage.mIsAppOnForeground = "Background";
            }
        }

        // 调用系统接口api生成bitmap
        @Override
        public void captureScreenshot(File file) {
            // Without a current activity, or when the decor view gives no drawing cache, the
            // method returns without writing any file.
            final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }

            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            if (view.getDrawingCache() == null) {
                return;
            }
            BitmapUtil.saveBitmap(view.getDrawingCache(), file.getAbsolutePath(), 30);

            // 将截屏图片转为zip文件
            File result = new File(FrameDecoder.removeExtension(file.getAbsolutePath()) + ".zip");
            ZipUtils.zip(file, result);
            FileUtils.delete(file);
        }

        @Override
        public void collectLogs(File file) {
        }

        @Override
        public void collectMemoryInfo(File file) {
        }

        @Override
        public void collectThreadInfo(File file) {
        }

    }

    /**
     * Subclasses supply upload and getUploadDir. Each instance keeps its own retry queues, which
     * hold events that failed with IllegalStateException until the next send attempt.
     */
    public static abstract class CrashUploader implements ExceptionUploader {

        private static class PendingException {
            private ExceptionMessage message;
            private int type;

            PendingException(ExceptionMessage message, int type) {
                this.message = message;
                this.type = type;
            }
        }

        private static class LogEntry {
            private String key;
            private String value;

            LogEntry(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        private ArrayList<PendingException> pendingExceptions = new ArrayList<>();
        private ArrayList<LogEntry> pendingLogs = new ArrayList<>();

        @Override
        public Observable<Boolean> uploadFile(File file, String suffix) {
            LogUploader logUploader = PerfConfig.getInstance().getUploader();

            // Both a missing file and an unset PerfConfig uploader give an Observable that emits
            // false, so callers can tell that nothing was sent.
            if (file.exists() && logUploader != null) {
                return logUploader.upload(file, suffix, "zip");
            } else {
                return Observable.just(false);
            }
        }

        @Override
        public void logDebug(String key, String value) {
        }

        @Override
        public void logEvent(String key, String value) {
            // Queued logs are flushed before the new one so that earlier entries are sent first.
            flushPendingLogs();

            try {
                sendLog(key, value);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // A failed log is queued together with an "exception_logger_init_error" entry that
                // records the exception's message.
                pendingLogs.add(new LogEntry(key, value));
                pendingLogs.add(new LogEntry("exception_logger_init_error", e.getMessage()));
            }
        }

        void reportException(ExceptionMessage message, int type) {
            // Queued exceptions are resent first. A failure here queues the exception and adds an
            // error log entry to pendingLogs, which is only flushed on the next logEvent call.
            flushPendingExceptions();
            try {
                sendExceptionEvent(message, type);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                pendingExceptions.add(new PendingException(message, type));
                pendingLogs.add(new LogEntry("exception_logger_init_error", e.getMessage()));
            }
        }

        /**
         * Stops at the first IllegalStateException. Only entries sent successfully are removed
         * through the iterator, so the rest keep their order for the next attempt.
         */
        private void flushPendingExceptions() {
            if (pendingExceptions.isEmpty()) {
                return;
            }

            try {
                Iterator<PendingException> iterator = pendingExceptions.iterator();
                while (iterator.hasNext()) {
                    PendingException exception = iterator.next();
                    sendExceptionEvent(exception.message, exception.type);
                    iterator.remove();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        private void sendExceptionEvent(ExceptionMessage message, int type) throws IllegalStateException {
            // The whole message is serialized with the shared gson into the event details, under
            // source and page name "apm".
            ExceptionEvent exceptionEvent = ExceptionEvent.builder()
                    .setCommonParams(CommonParams.builder().setSource("apm").setPageName("apm").build())
                    .setDetails(gson.toJson(message))
                    .setTypeFromCode(type)
                    .build();

            Azeroth.get().getLogger().addExceptionEvent(exceptionEvent);
        }

        /**
         * Same stop-on-first-failure rule as flushPendingExceptions, applied to queued log
         * entries.
         */
        private void flushPendingLogs() {
            if (pendingLogs.isEmpty()) {
                return;
            }

            try {
                Iterator<LogEntry> iterator = pendingLogs.iterator();
                while (iterator.hasNext()) {
                    LogEntry entry = iterator.next();
                    sendLog(entry.key, entry.value);
                    iterator.remove();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        private void sendLog(String key, String value) throws IllegalStateException {
            Azeroth.get().getLogger().logCustomEvent("apm", key, value);
        }
    }
}
