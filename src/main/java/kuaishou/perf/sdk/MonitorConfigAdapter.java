/*
 * Presents a MonitorConfig to the core as PerfOptions, which PerfInitializer.init passes on to
 * PerfConfig. Some getters forward config fields. The uploader, reporter and switch callbacks are
 * the package singletons, the debug and activity flags come from SystemUtil, and the remaining
 * getters return fixed values. getSampleRatio does the real work: it checks the configured ratio's
 * range and, for processes other than the main one, picks a per-process ratio.
 */
package kuaishou.perf.sdk;

import android.app.Application;
import android.util.Log;

import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import kuaishou.perf.core.LogUploader;
import kuaishou.perf.core.PerfOptions;
import kuaishou.perf.core.PerfSwitches;
import kuaishou.perf.core.SampleRatioProvider;
import kuaishou.perf.core.StatusReporter;
import kuaishou.perf.util.tool.SdkUtils;

/**
 * 适配监控配置。
 */
final class MonitorConfigAdapter implements PerfOptions {

    /**
     * Both fields are set once in the constructor; a null config makes the constructor throw
     * NullPointerException.
     */
    Application application;
    MonitorConfig config;

    MonitorConfigAdapter(MonitorConfig config) {
        this.application = config.application;
        this.config = config;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getVersionName() {
        return config.userId;
    }

    /**
     * Read from SystemUtil on every call, not from the config's debugMode field.
     */
    @Override
    public boolean isDebugEnabled() {
        return SystemUtil.isDebugEnabled();
    }

    @Override
    public boolean isActivityMonitorEnabled() {
        return SystemUtil.isActivityMonitorEnabled();
    }

    /**
     * This getter and getReporter return package singletons, so every options instance shares one
     * uploader and one reporter.
     */
    @Override
    public final LogUploader getUploader() {
        return FileUploader.getInstance();
    }

    @Override
    public final StatusReporter getReporter() {
        return StatLogger.getInstance();
    }

    @Override
    public boolean isFpsMonitorEnabled() {
        return config.enableUpload;
    }

    @Override
    public String getModel() {
        return config.appId;
    }

    @Override
    public PerfSwitches getCallback() {
        return DefaultPerfSwitches.getInstance();
    }

    @Override
    public float getThreshold() {
        return config.threshold;
    }

    @Override
    public int getRetryCount() {
        return config.retryCount;
    }

    @Override
    public boolean isTraceEnabled() {
        return config.flagO;
    }

    @Override
    public float getSampleRatio() {
        // The range check runs on every call and comes before the process check, so an
        // out-of-range switchRatio throws even in a process that would not use it.
        if (config.switchRatio > 1 || config.switchRatio < 0) {
            throw new IllegalArgumentException("check para, legal switch on ratio is [0 1]");
        }
        // Secondary processes ignore switchRatio; they get a nonzero ratio only when switchRatios
        // has an entry for them.
        if (!SdkUtils.isMainProcess(getApplication())) {
            if (config.switchRatios != null) {
                String currentProcessName = SystemUtil.getProcessName(getApplication());
                if (TextUtils.isEmpty(currentProcessName)) {
                    return 0.f;
                }
                // Keeps the text after the last colon: for a process named com.example.app:push
                // the key is push. A name without a colon is used whole, because lastIndexOf
                // returns -1 and substring starts at 0.
                String tempProcessName = currentProcessName.substring(currentProcessName.lastIndexOf(":") + 1);
                // A missing key or a null value falls through to the 0 below.
                if (config.switchRatios.get(tempProcessName) != null) {
                    return config.switchRatios.get(tempProcessName);
                }
            }
            return 0.f;
        }
        Log.d("MonitorConfig", " switch on ratio " + config.switchRatio);
        return config.switchRatio;
    }

    @Override
    public SampleRatioProvider getRatioProvider() {
        return config.ratioProvider;
    }

    @Override
    public float getFpsThreshold() {
        return config.fpsThreshold;
    }

    /**
     * From here to the end, every getter returns a fixed value that does not depend on the config.
     */
    @Override
    public long getIntervalMillis() {
        return 1000;
    }

    @Override
    public float getRatio() {
        return 0.8f;
    }

    @Override
    public long getDeadlineMillis() {
        return 100;
    }

    @Override
    public int getLowLimit() {
        return 85;
    }

    @Override
    public int getHighLimit() {
        return 1;
    }

    @Override
    public int getWarnLimit() {
        return 60;
    }

    @Override
    public int getErrorLimit() {
        return 300;
    }

    @Override
    public boolean isLowMemoryMode() {
        return true;
    }

    @Override
    public boolean isMemoryMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isCpuMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isIoMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isNetworkMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isGcMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isAnrMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isThreadMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isBatteryMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isFileMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isSqlMonitorEnabled() {
        return false;
    }

    @Override
    public String getBrand() {
        return "";
    }

    @Override
    public boolean isFrameMonitorEnabled() {
        return false;
    }

    @Override
    public int getSamplePercent() {
        return 400;
    }
}
