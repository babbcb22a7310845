package kuaishou.perf.oom.tracker;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kuaishou.perf.oom.HeapAnalysisDumper;
import kuaishou.perf.oom.util.OOMUtils;

/**
 * Records every OutOfMemoryError that reaches the uncaught handler as a file in the tracking
 * directory (name: oom_<millis>.txt, body: thread and message), then hands on to the handler
 * that was there before.
 */
public class OOMTracker {
    private static final OOMTracker INSTANCE = new OOMTracker();

    private File dir;
    private HeapAnalysisDumper.AnalysisConfig config;
    private boolean installed;

    public static OOMTracker getInstance() {
        return INSTANCE;
    }

    /** appVersion: what HeapAnalysisDumper passes (MemoryDumpInfo.getFilePath is the app's version), not a folder. */
    public synchronized void init(Context context, String appVersion, HeapAnalysisDumper.AnalysisConfig config) {
        this.dir = new File(context.getFilesDir(), "oom_track");
        this.config = config;
        if (!dir.exists() && !dir.mkdirs()) {
            OOMUtils.log("OOMTracker", "cannot create " + dir, true);
            return;
        }
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (isOom(throwable)) {
                record(thread, throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static boolean isOom(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof OutOfMemoryError) {
                return true;
            }
        }
        return false;
    }

    private void record(Thread thread, Throwable throwable) {
        File file = new File(dir, "oom_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(thread.getName() + "\n" + throwable + "\nheapThreshold=" + config.heapThreshold + "\n");
        } catch (IOException e) {
            OOMUtils.log("OOMTracker", "record failed: " + e, true);
        }
    }
}
