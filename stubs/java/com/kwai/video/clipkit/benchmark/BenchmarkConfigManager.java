// A stand-in for ClipKit's codec benchmark scheduler: it records whether it was started and stopped.
package com.kwai.video.clipkit.benchmark;

import android.content.Context;

public final class BenchmarkConfigManager {
    private static final BenchmarkConfigManager INSTANCE = new BenchmarkConfigManager();
    private Context context;
    private boolean running;

    public static BenchmarkConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        running = true;
    }

    /** Starts the benchmark run; with no codecs to measure on this host it only records the start. */
    public void startAsync() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
