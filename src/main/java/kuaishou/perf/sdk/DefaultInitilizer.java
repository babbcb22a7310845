/*
 * Stores a MonitorConfig in a static field, wraps it in a MonitorConfigAdapter and drives
 * PerfInitializer through init and then initMonitors. It then registers itself with the process
 * lifecycle, so that on the first start event it runs the one-time status report and removes
 * itself. FileUploader reads the stored config later, so init must run before any upload.
 */
package kuaishou.perf.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kuaishou.perf.sdk.init.ApiConfigInitializer;
import kuaishou.perf.util.tool.PerfLog;

public class DefaultInitilizer implements LifecycleObserver {
    private static boolean initialized;
    public static MonitorConfig config;

    public void init(MonitorConfig config) {
        // The static flag turns every call after the first into a no-op, so a second config is
        // ignored and PerfInitializer.init, which throws on a repeat, is not reached twice.
        if (initialized) {
            return;
        }

        DefaultInitilizer.config = config;
        initialized = true;
        if (!config.flagJ) {
            ApiConfigInitializer.initApiConfig();
        }
        MonitorConfigAdapter configAdapter = new MonitorConfigAdapter(config);
        PerfInitializer.getInstance().init(configAdapter);
        PerfInitializer.getInstance().initMonitors();
        if (config.enableKanas) {
            PerfInitializer.onReady();
        }
        addObserver(this);
        PerfLog.debug("init done");
    }

    private void addObserver(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    private void removeObserver(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onForeground() {
        PerfInitializer.getInstance().startMonitorsOnce();
        removeObserver(this);
    }

    private static class Holder {
        private static final DefaultInitilizer instance = new DefaultInitilizer();
    }

    private DefaultInitilizer() {
    }

    public static DefaultInitilizer getInstance() {
        return Holder.instance;
    }
}
