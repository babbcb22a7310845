/*
 * Registers a crash monitor with MonitorManager. When the monitor is checked against the switches,
 * it builds a CrashReportConfig from DefaultInitilizer.config and starts CrashInitializer, but
 * only once a crash listener has been supplied.
 */
package kuaishou.perf.crash;

import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.sdk.DefaultInitilizer;
import kuaishou.perf.sdk.MonitorManager;

public class CrashMonitorModule extends AbsMonitor {

    @Override
    protected boolean checkEnabled() {
        // Turning the monitor on goes only through checkEnabledFor, which depends on the switches.
        return false;
    }

    @Override
    protected boolean checkEnabledFor(MonitorSwitches monitorSwitches) {
        if (DefaultInitilizer.config == null || DefaultInitilizer.config.crashListener == null) {
            return false;
        }

        // initialize runs each time this check passes; repeated calls are ignored by
        // CrashInitializer's initialized guard.
        CrashInitializer.initialize(buildInitConfig());

        return true;
    }

    @Override
    public boolean matches(MonitorSwitches monitorSwitches) {
        return super.matches(monitorSwitches);
    }

    private CrashReportConfig buildInitConfig() {
        // The process name is passed as the session id.
        CrashReportConfig.Builder builder = new CrashReportConfig.Builder()
                .setApplication(DefaultInitilizer.config.application)
                .setReporter(DefaultInitilizer.config.crashListener)
                .setVersionName(DefaultInitilizer.config.getAppVersion())
                .setDeviceId(DefaultInitilizer.config.getDeviceId())
                .setSessionId(DefaultInitilizer.config.getProcessName())
                .setUserId(DefaultInitilizer.config.getUserId());

        boolean uploaderOn = DefaultInitilizer.config.isUploadEnabled();
        if (uploaderOn) {
            // Dumps are enabled only when uploading is enabled in the SDK config.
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
