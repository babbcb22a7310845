/*
 * Holds the SDK settings as final fields, which the package-private constructor copies one by one
 * from a Builder. DefaultInitilizer keeps the built instance in a static field,
 * MonitorConfigAdapter exposes it to the core through PerfOptions, and FileUploader reads
 * processName and deviceId from it. Only switchRatios can change after build, because it is a
 * public field and the map is shared with the builder by reference rather than copied.
 */
package kuaishou.perf.sdk;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;

import kuaishou.perf.core.SampleRatioProvider;
import kuaishou.perf.sdk.crash.CrashListener;

public class MonitorConfig {

    public final Application application;

    final boolean debugMode;

    final boolean enabledFlag;

    final String appId;

    final String appVersion;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getProcessName() {
        return processName;
    }

    final String userId;

    final String deviceId;


    final String channel;

    final String processName;

    final boolean flagI;

    /**
     * When false, DefaultInitilizer.init runs ApiConfigInitializer.initApiConfig before any
     * monitor setup.
     */
    final boolean flagJ;

    /**
     * When true, DefaultInitilizer.init calls PerfInitializer.onReady after the monitors are
     * initialized.
     */
    final boolean enableKanas;

    public final boolean enableLogger;

    final boolean enableUpload;

    final float switchRatio;

    /**
     * Returned by MonitorConfigAdapter.getRatioProvider; it stays null unless a non-null provider
     * was given to the builder.
     */
    final SampleRatioProvider ratioProvider;

    final float fpsThreshold;

    final float threshold;

    final boolean flagO;

    public final String tag;

    public final boolean enableSwitchStat;

    public final CrashListener crashListener;

    public final String label;

    /**
     * Keyed by the part of a process name after its last colon.
     * MonitorConfigAdapter.getSampleRatio looks up secondary processes here and uses 0 when the
     * key is missing. The builder has no setter for it, so it starts as an empty map.
     */
    public HashMap<String,Float> switchRatios;

    final int retryCount;
    /** Host (base URL) of the APM file uploads; null for the default one. */
    public final String uploadHost;

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isUploadEnabled() {
        return enableUpload;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Package-private; instances come from Builder.build, which passes the builder itself here.
     */
    MonitorConfig(Builder builder) {
        debugMode = builder.debugMode;
        application = builder.application;
        enabledFlag = builder.enabledFlag;
        appId = builder.appId;
        appVersion = builder.appVersion;
        userId = builder.userId;
        deviceId = builder.deviceId;
        channel = builder.channel;
        processName = builder.processName;
        flagI = builder.flagI;
        flagJ = builder.flagJ;
        enableKanas = builder.enableKanas;
        enableLogger = builder.enableLogger;
        enableUpload = builder.enableUpload;
        switchRatio = builder.switchRatio;
        ratioProvider = builder.ratioProvider;
        fpsThreshold = builder.fpsThreshold;
        threshold = builder.threshold;
        flagO = builder.flagO;
        tag = builder.tag;
        enableSwitchStat = builder.enableSwitchStat;
        crashListener = builder.crashListener;
        label = builder.label;
        switchRatios = builder.switchRatios;
        retryCount = builder.retryCount;
        uploadHost = builder.uploadHost;
    }

    /**
     * The fields are package-private. A field with no setter below keeps its Java default (false,
     * 0 or null) unless code in the same package assigns it directly; only ratioProvider and
     * switchRatios get explicit starting values.
     */
    public static class Builder {
        boolean debugMode = false;
        Application application;
        boolean enabledFlag = false;
        String appId;
        String appVersion;
        String userId;
        String deviceId;
        String channel;
        String processName;
        boolean flagI;
        boolean flagJ;
        boolean enableKanas;
        boolean enableLogger;
        boolean enableUpload;
        float switchRatio;
        SampleRatioProvider ratioProvider = null;
        float fpsThreshold;
        float threshold;
        boolean flagO;
        String tag;
        boolean enableSwitchStat;
        CrashListener crashListener;
        String label;
        int retryCount;
        String uploadHost;
        HashMap<String,Float> switchRatios = new HashMap<>();

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }

        /**
         * Besides setting the flag, it writes a warning to logcat each time it is called.
         */
        public Builder enableDebugMode() {
            this.debugMode = true;
            Log.d("Builder", "调试模式开启，请留意可能会有的性能问题。");
            return this;
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder deviceId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder channel(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder processName(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder sessionId(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder enableKanas() {
            this.enableKanas = true;
            return this;
        }

        public Builder enableLogger() {
            this.enableLogger = true;
            return this;
        }

        public Builder enableSwitchStat() {
            this.enableSwitchStat = true;
            return this;
        }

        public Builder enableUpload() {
            this.enableUpload = true;
            return this;
        }

        /**
         * Nothing is checked here. MonitorConfigAdapter.getSampleRatio throws
         * IllegalArgumentException later for a value outside 0 to 1, such as 1.5.
         */
        public Builder switchRatio(float switchRatio) {
             this.switchRatio = switchRatio;
             return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder crashListener(CrashListener crashListener) {
            this.crashListener = crashListener;
            return this;
        }

        public Builder uploadHost(String uploadHost) {
            this.uploadHost = uploadHost;
            return this;
        }

        /**
         * A null provider is ignored, so a later call with null cannot clear a provider set
         * earlier.
         */
        public Builder ratioProvider(SampleRatioProvider provider) {
            if (provider != null) {
                this.ratioProvider = provider;
            }
            return this;
        }
    }
}
