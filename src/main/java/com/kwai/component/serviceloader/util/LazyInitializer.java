/*
 * Base class that runs a subclass's onInit until one call succeeds, guarded by double-checked
 * locking on a volatile flag. When Logger2 is enabled, it times each attempt with uptime
 * milliseconds and logs the cost under the given name.
 */
package com.kwai.component.serviceloader.util;

import android.os.SystemClock;

public abstract class LazyInitializer {
    private volatile boolean initialized = false;
    private final String name;

    public LazyInitializer(String name) {
        this.name = name;
    }

    public void init() {
        initOnce();
    }

    private void initOnce() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    long startTime = 0;
                    boolean enabled = Logger2.isEnabled();
                    if (enabled) {
                        startTime = SystemClock.uptimeMillis();
                    }
                    try {
                        onInit();
                        // The flag is set only after onInit returns. If onInit throws, the error
                        // is logged, the flag stays false and a later init call retries.
                        initialized = true;
                    } catch (Throwable throwable) {
                        Logger2.error(throwable);
                    }
                    if (enabled) {
                        Logger2.info("%s init cost %s ms", name, SystemClock.uptimeMillis() - startTime);
                    }
                }
            }
        }
    }

    protected abstract void onInit();
}
