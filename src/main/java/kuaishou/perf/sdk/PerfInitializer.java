/*
 * Runs the monitor setup in a fixed order. init saves the options in both PerfConfig classes and
 * prepares the registered monitors. initMonitors activates them, hands the switches to PerfConfig
 * and posts their start to a handler, and startMonitorsOnce sends the one status report.
 * initMonitors reads the monitor list that init stores, so init must come first. The static ratio
 * getters pass values through from the util PerfConfig, and MonitorManager uses them when a switch
 * returns -1.
 */
package kuaishou.perf.sdk;

import android.app.Application;

import com.velbeno.utility.TextUtils;

import java.util.List;

import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.core.PerfOptions;
import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.util.tool.PerfLog;

/**
 * 性能模块初始化起点
 */
public final class PerfInitializer {
    private boolean initialized = false;
    private List<AbsMonitor> monitors;

    private static class Holder {
        private static final PerfInitializer instance = new PerfInitializer();
    }

    public static PerfInitializer getInstance() {
        return Holder.instance;
    }

    private PerfInitializer() {
    }

    public static float getActivitySwitchRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getActivityLaunchMonitorRatio();
    }

    public static float getBlockRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getBlockMonitorSwitchRatio();
    }

    public static float getThreadCountRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getThreadCountMonitorSwitchRatio();
    }

    public static float getFrameRateRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getFrameRateSwitchRatio();
    }

    public static float getAwakeRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getBatteryMonitorSwitchRatio();
    }

    public static float getBitmapRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getBitmapAllocateMonitorSwitchRatio();
    }

    public static float getOomRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getPerfMonitorSwitchRatio();
    }

    public static float getPageSpeedRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getPageSpeedMonitorSwitchRatio();
    }
    public static float getFrameMetricRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getFrameMetricSwitchRatio();
    }

    public static float getJvmHeapRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getJvmHeapMonitorSwitchRatio();
    }

    public static float getFdRatio() {
        return kuaishou.perf.util.tool.PerfConfig.getFdCountRatioThreshold();
    }

    /**
     * Posting defers the start to a later turn of the handler instead of scheduling checks inside
     * initMonitors.
     */
    private void postStartMonitors() {
        com.kwai.async.HandlerProvider.getHandler().post(
                PerfInitializer::startMonitors
        );
    }

    private static void startMonitors() {
        MonitorManager.getInstance().startActivated();
    }

    public void init(PerfOptions options) {
        // DefaultInitilizer returns quietly on a second call, but a repeated call here throws.
        if (initialized) {
            throw new RuntimeException("Duplicated init method call");
        }

        // In low-memory mode only MonitorConfigAdapter options, or options whose getModel is ks,
        // are accepted. MonitorConfigAdapter always reports low-memory mode and passes through the
        // instanceof check.
        if (options.isLowMemoryMode()) {
            if (!(options instanceof MonitorConfigAdapter) &&
                    !TextUtils.equals("ks", options.getModel())) {
                throw new IllegalStateException(
                        "try to get APM service support, but NOT using DefaultPerfSdkConfig");
            }
        }

        PerfLog.debug("do init performance monitor(s)");
        // The flag is set before the setup steps, so if one of them throws, a retry hits the
        // duplicate check instead of running setup again.
        initialized = true;

        Application application = options.getApplication();
        // 设置全局上下文
        kuaishou.perf.util.tool.PerfConfig.init(application);
        // 保存选项配置
        PerfConfig.getInstance().init(options);
        //  1.初始化monitor，进行一些静态的注册，不做实际的功能启动
        this.monitors = MonitorManager.getInstance().prepareMonitors(application);
    }

    public void initMonitors() {
        // 2.进行开关的激活
        MonitorSwitches switches = MonitorManager.getInstance().activateMonitors(monitors);
        PerfLog.debug("initMonitor finish... check proc");
        PerfConfig.getInstance().initMonitor(switches);

        PerfLog.debug("scheduleStartMonitors...");
        // 3.开始调度监控
        postStartMonitors();
    }

    /**
     * Limits startMonitorsOnce to one report per process, even if the lifecycle event arrives more
     * than once.
     */
    private static boolean started;

    public void startMonitorsOnce() {
        if (!started) {
            started = true;
            MonitorManager.getInstance().startOnce();
        }
    }

    public static void onReady() {
    }

}
