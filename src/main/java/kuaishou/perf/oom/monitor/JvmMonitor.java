package kuaishou.perf.oom.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

import kuaishou.perf.oom.util.OOMUtils;

/**
 * Polls the Java heap use (share of the maximum heap), the open file descriptors and the threads
 * of this process. When one of them stays over its threshold for retryTimes polls in a row, the
 * listener is told once which one ("heap", "fd" or "thread") and polling stops.
 */
public class JvmMonitor {
    public interface ThresholdListener {
        void onThreshold(String threshold);
    }

    private float heapThreshold;
    private int fdThreshold;
    private int threadThreshold;
    private int retryTimes;
    private int pollInterval;
    private ThresholdListener listener;
    private Handler handler;
    private int heapOver;
    private int fdOver;
    private int threadOver;
    private volatile boolean running;

    public void init(float heapThreshold, int fdThreshold, int threadThreshold, int retryTimes, int pollInterval,
            ThresholdListener listener) {
        this.heapThreshold = heapThreshold;
        this.fdThreshold = fdThreshold;
        this.threadThreshold = threadThreshold;
        this.retryTimes = retryTimes;
        this.pollInterval = pollInterval;
        this.listener = listener;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        if (handler == null) {
            HandlerThread thread = new HandlerThread("jvm-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        running = true;
        handler.post(this::poll);
    }

    public synchronized void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void poll() {
        if (!running) {
            return;
        }
        String reached = check(heapRatio(), countEntries("/proc/self/fd"), countEntries("/proc/self/task"));
        if (reached != null) {
            stop();
            OOMUtils.log("JvmMonitor", "threshold reached: " + reached, true);
            listener.onThreshold(reached);
        } else {
            handler.postDelayed(this::poll, pollInterval);
        }
    }

    /** Counts one poll; the name of the measure that has now been over its threshold retryTimes polls in a row. */
    String check(float heapRatio, int fdCount, int threadCount) {
        heapOver = heapRatio > heapThreshold ? heapOver + 1 : 0;
        fdOver = fdCount > fdThreshold ? fdOver + 1 : 0;
        threadOver = threadCount > threadThreshold ? threadOver + 1 : 0;
        if (heapOver >= retryTimes) {
            return "heap";
        }
        if (fdOver >= retryTimes) {
            return "fd";
        }
        return threadOver >= retryTimes ? "thread" : null;
    }

    private static float heapRatio() {
        Runtime runtime = Runtime.getRuntime();
        return (float) (runtime.totalMemory() - runtime.freeMemory()) / runtime.maxMemory();
    }

    /** Entries of a /proc folder; where it can't be read, the JVM's own count of live threads for tasks, else 0. */
    private static int countEntries(String dir) {
        String[] names = new File(dir).list();
        if (names != null) {
            return names.length;
        }
        return dir.endsWith("task") ? Thread.activeCount() : 0;
    }
}
