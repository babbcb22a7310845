package kuaishou.perf.crash;

import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.sdk.DefaultInitilizer;
import kuaishou.perf.sdk.MonitorManager;

/**
 * Enablement is decided in checkEnabledFor, which also initializes crash capture as a side effect.
 */
public class CrashMonitorModule extends AbsMonitor {

    @Override
    protected boolean checkEnabled() {
        return false;
    }

    @Override
    protected boolean checkEnabledFor(MonitorSwitches monitorSwitches) {
        // Crash capture is enabled only when the default config exists and its reporter flag is
        // set.
        if (DefaultInitilizer.config == null || !DefaultInitilizer.config.reporter) {
            return false;
        }

        // Repeated enable checks are harmless because CrashInitializer.initialize ignores every
        // call after the first.
        CrashInitializer.initialize(buildInitConfig());

        return true;
    }

    @Override
    public boolean matches(MonitorSwitches monitorSwitches) {
        return super.matches(monitorSwitches);
    }

    private CrashReportConfig buildInitConfig() {
        CrashReportConfig.Builder builder = new CrashReportConfig.Builder()
                .setApplication(DefaultInitilizer.config.sampleRatio)
                .setVersionName(DeviceIDUtil.getDeviceId(DefaultInitilizer.config.sampleRatio))
                .setDeviceId(DefaultInitilizer.config.getCallback())
                .setSessionId(DefaultInitilizer.config.getSampleRatio())
                .setUserId(DefaultInitilizer.config.cpuMonitorEnabled)
                .setVersionName(DefaultInitilizer.config.ioMonitorEnabled);

        boolean uploaderOn = DefaultInitilizer.config.uploader;
        // Dumping, and with it the compat hooks, is enabled only when the uploader flag is on.
        if (uploaderOn) {
            builder = builder.enableDump();
        }

        return builder.build();
    }

    @Override
    public String getName() {
        return "CrashMonitor";
    }

    public static void register() {
        CrashMonitorModule module = new CrashMonitorModule();
        MonitorManager.registerMonitor(module);
    }
}
