/*
 * Turns the monitors added through registerMonitor into a started set, in steps that
 * PerfInitializer calls in order. prepareMonitors filters the monitors by process and gives each
 * known kind a sampling ratio and a bucket. activateMonitors keeps the ones whose matches accepts
 * the shared MonitorSwitches, and startActivated schedules their checks. startOnce later sends a
 * single status report built from that same MonitorSwitches. The lists and the name map are static
 * while the per-kind fields sit on the singleton, so all of this state is process-wide.
 */
package kuaishou.perf.sdk;

import android.content.Context;

import com.kuaishou.client.log.packages.nano.ClientBase;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.core.PerfSwitches;
import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.crash.CrashMonitorModule;
import kuaishou.perf.oom.OOMTrackMonitor;
import kuaishou.perf.util.tool.PerfLog;
import kuaishou.perf.util.tool.SdkUtils;

public final class MonitorManager {
    private static Set<String> initializedNames = new HashSet<>();
    /**
     * Filled by activateMonitors with the active monitors only, keyed by getName; a later monitor
     * with the same name replaces an earlier one.
     */
    private static HashMap<String, AbsMonitor> monitorsByName = new HashMap<>();
    private static List<AbsMonitor> activeMonitors = new ArrayList<>();
    private static List<AbsMonitor> initializedMonitors = new ArrayList<>();
    /**
     * Being a HashSet, it does not keep registration order, and the same instance registered twice
     * is held once.
     */
    private static Set<AbsMonitor> registeredMonitors = new HashSet<>();
    private AbsMonitor manualFrameRateMonitor;
    private AbsMonitor activityMonitor;
    private AbsMonitor blockMonitor;
    private AbsMonitor awakeMonitor;
    private AbsMonitor jvmHeapMonitor;

    private AbsMonitor threadCountMonitor;
    private AbsMonitor fileDescriptorMonitor;
    private AbsMonitor bitmapMonitor;
    private AbsMonitor oomMonitor;
    private AbsMonitor frameMetricMonitor;
    private AbsMonitor pageSpeedMonitor;
    private AbsMonitor crashMonitor;
    private AbsMonitor batteryMonitor;
    /**
     * This one instance is passed to every monitor's matches call, returned to PerfInitializer for
     * PerfConfig.initMonitor, and read by reportStatus.
     */
    MonitorSwitches monitorSwitches = new MonitorSwitches();
    private Context appContext;

    /**
     * Only monitors added before prepareMonitors runs are picked up by that run.
     */
    public static void registerMonitor(AbsMonitor monitor) {
        registeredMonitors.add(monitor);
    }

    static class Holder {
        private static final MonitorManager instance = new MonitorManager();
    }

    public static MonitorManager getInstance() {
        return Holder.instance;
    }

    private MonitorManager() {
    }

    /**
     * Called from prepareMonitors before the loop over registered monitors, so anything these
     * calls register is included in that loop.
     */
    public static void resetTrackers() {
        CrashMonitorModule.register();
        OOMTrackMonitor.register();
    }

    public List<AbsMonitor> prepareMonitors(Context context) {
        // Kept for reportStatus, which can run later from a lifecycle callback without a context
        // of its own.
        appContext = context.getApplicationContext();
        resetTrackers();

        for (AbsMonitor monitor : registeredMonitors) {
            String name = monitor.getName();
            // A monitor whose thread name is neither all nor main, or main outside the main
            // process, is skipped and never reaches initializedMonitors.
            if (!isActiveFor(monitor.getThreadName(), context)) {
                continue;
            }
            PerfLog.debug("prepare to init %s monitor in %s ",
                    name, SdkUtils.getCurrentProcessName(context));

            // A switch getter returns -1 to mean no override, and the PerfInitializer getter is
            // used in its place. The comparison is exact, so only a value of exactly -1 triggers
            // the fallback.
            PerfSwitches callback = PerfConfig.getInstance().getCallback();

            switch (name) {
                case "MainThreadBlockDetector":
                    float blockRatio = callback.blockSwitchRatio();
                    if (blockRatio != -1) {
                        monitor.setRatio(blockRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getBlockRatio());
                    }
                    // Each case passes a different bucket number, from 0 to 12, and no number is
                    // used twice.
                    monitor.setSampleBucket(1);
                    blockMonitor = monitor;
                    break;
                case "ThreadCountMonitor":
                    float threadCountRatio = callback.threadCountSwitchRatio();
                    if (threadCountRatio != -1) {
                        monitor.setRatio(threadCountRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getThreadCountRatio());
                    }
                    monitor.setSampleBucket(2);
                    threadCountMonitor = monitor;
                    break;
                case "JvmHeapMonitor":
                    float jvmHeapRatio = callback.jvmHeapSwitchRatio();
                    if (jvmHeapRatio != -1) {
                        monitor.setRatio(jvmHeapRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getJvmHeapRatio());
                    }
                    monitor.setSampleBucket(3);
                    jvmHeapMonitor = monitor;
                    break;
                case "SharedPreferenceMonitor":
                    // This monitor gets ratio -1, no bucket and no field of its own, but it is
                    // still added to the prepared list below.
                    monitor.setRatio(-1f);
                    break;
                case "ManualFrameRateMonitor":
                    float frameRateRatio = callback.frameRateSwitchRatio();
                    if (frameRateRatio != -1) {
                        monitor.setRatio(frameRateRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getFrameRateRatio());
                    }
                    monitor.setSampleBucket(4);
                    manualFrameRateMonitor = monitor;
                    break;
                case "ActivitySwitchMonitor":
                    float activityRatio = callback.activitySwitchRatio();
                    if (activityRatio != -1) {
                        monitor.setRatio(activityRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getActivitySwitchRatio());
                    }
                    monitor.setSampleBucket(0);
                    activityMonitor = monitor;
                    break;
                case "AwakeMonitor":
                    float awakeRatio = callback.awakeSwitchRatio();
                    if (awakeRatio != -1) {
                        monitor.setRatio(awakeRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getAwakeRatio());
                    }
                    monitor.setSampleBucket(5);
                    awakeMonitor = monitor;
                    break;
                case "CrashMonitor":
                    // The crash monitor skips the switches and always gets ratio 1.
                    monitor.setRatio((float) 1.0);
                    monitor.setSampleBucket(11);
                    crashMonitor = monitor;
                    break;
                case "FileDescriptorMonitor":
                    float fdRatio = callback.fileDescriptorSwitchRatio();
                    if (fdRatio != -1) {
                        monitor.setRatio(fdRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getFdRatio());
                    }
                    monitor.setSampleBucket(6);
                    fileDescriptorMonitor = monitor;
                    break;
                case "BitmapAllocateMonitor":
                    float bitmapRatio = callback.bitmapSwitchRatio();
                    if (bitmapRatio != -1) {
                        monitor.setRatio(bitmapRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getBitmapRatio());
                    }
                    monitor.setSampleBucket(7);

                    // Only the bitmap monitor is also handed to PerfConfig.
                    PerfConfig.getInstance().setMonitor(monitor);
                    bitmapMonitor = monitor;
                    break;
                case "OOMTrackMonitor":
                    float oomRatio = callback.oomSwitchRatio();
                    if (oomRatio != -1) {
                        monitor.setRatio(oomRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getOomRatio());
                    }
                    monitor.setSampleBucket(8);
                    oomMonitor = monitor;
                    break;
                case "PageSpeedMonitor":
                    float pageSpeedRatio = callback.pageSpeedSwitchRatio();
                    if (pageSpeedRatio != -1) {
                        monitor.setRatio(pageSpeedRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getPageSpeedRatio());
                    }
                    monitor.setSampleBucket(10);
                    pageSpeedMonitor = monitor;
                    break;
                case "FrameMetricMonitor":
                    float frameMetricRatio = callback.frameMetricSwitchRatio();
                    if (frameMetricRatio != -1) {
                        monitor.setRatio(frameMetricRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getFrameMetricRatio());
                    }
                    monitor.setSampleBucket(9);
                    frameMetricMonitor = monitor;
                    break;
                case "BatteryMonitor":
                    float batteryRatio = callback.batterySwitchRatio();
                    if (batteryRatio != -1) {
                        monitor.setRatio(batteryRatio);
                    } else {
                        monitor.setRatio(PerfInitializer.getAwakeRatio());
                    }
                    monitor.setSampleBucket(12);
                    batteryMonitor = monitor;
                    break;
                // A monitor with an unknown name gets no ratio or bucket, yet it is still prepared
                // and can be activated.
                default:
                    break;
            }
            // The list is static and never cleared, so a second prepareMonitors call would append
            // the same monitors again.
            initializedMonitors.add(monitor);
        }
        return initializedMonitors;
    }

    MonitorSwitches activateMonitors(List<AbsMonitor> monitors) {
        for (AbsMonitor monitor : monitors) {
            // Each monitor decides for itself, through matches, whether it is active. An inactive
            // monitor stays out of the name map and the active list but remains in the prepared
            // list.
            boolean active = monitor.matches(monitorSwitches);
            PerfLog.debug(" init monitor %s,  acitive %s", monitor.getName(), active);
            if (active) {
                monitorsByName.put(monitor.getName(), monitor);
                activeMonitors.add(monitor);
            }
        }
        return monitorSwitches;
    }

    void startActivated() {
        for (AbsMonitor monitor : activeMonitors) {
            PerfLog.debug("monitor %s is startting ", monitor.getName());
            // This only schedules the check; PerfInitializer reaches this method through a task
            // posted to a handler.
            monitor.scheduleCheck();
        }
    }

    void startOnce() {
        // No report is sent when nothing was activated, for example when every registered monitor
        // was filtered out by process.
        if (!activeMonitors.isEmpty()) {
            reportStatus(monitorSwitches);
        }
    }

    private boolean isActiveFor(String threadName, Context context) {
        // The value main means the main process only and all means every process; any other value,
        // including null, means none.
        if (TextUtils.equals(threadName, "all")) {
            return true;
        }
        if (TextUtils.equals(threadName, "main")) {
            return SdkUtils.isMainProcess(context);
        }
        return false;
    }

    // 取单个初始化的结果作为该进程的上报。进程监控的结果只上报一次。
    private void reportStatus(MonitorSwitches monitorSwitches) {
        // Copies eight switch flags into the status object, adds the current process name and
        // passes the result to the reporter that PerfConfig returns.
        ClientBase.PerformanceMonitoringStatus status =
                new ClientBase.PerformanceMonitoringStatus();
        status.activityLaunchMonitoringEnabled = monitorSwitches.activityLaunchEnabled;
        status.blockMonitoringEnabled = monitorSwitches.blockEnabled;
        status.threadCountMonitoringEnabled = monitorSwitches.threadCountEnabled;
        status.jvmHeapMonitoringEnabled = monitorSwitches.jvmHeapEnabled;
        status.batteryMonitoringEnabled = monitorSwitches.batteryEnabled;
        status.sharedPreferencesMonitoringEnabled = monitorSwitches.sharedPreferencesEnabled;
        status.frameRateMonitoringEnabled = monitorSwitches.frameRateEnabled;
        status.fdCountMonitoringEnabled = monitorSwitches.fdCountEnabled;
        status.process = SdkUtils.getCurrentProcessName(appContext);
        PerfConfig.getInstance().getReporter().reportStatus(status);
    }
}
