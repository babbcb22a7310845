/*
 * Supplies the per-monitor sampling ratios that MonitorManager.prepareMonitors reads. Every switch
 * returns one ratio captured from the core PerfConfig, except the OOM switch, which asks a
 * provider first when one exists.
 */
package kuaishou.perf.sdk;

import kuaishou.perf.core.PerfSwitches;
import kuaishou.perf.core.SampleRatioProvider;

public final class DefaultPerfSwitches implements PerfSwitches {
    /**
     * Captured once, when the holder class creates the singleton; values PerfConfig reports later
     * are not picked up.
     */
    private float defaultRatio = kuaishou.perf.core.PerfConfig.getInstance().getSampleRatio();
    private SampleRatioProvider ratioProvider =
            kuaishou.perf.core.PerfConfig.getInstance().getRatioProvider();

    @Override
    public float activitySwitchRatio() {
        // If a value here is exactly -1, MonitorManager falls back to the matching static getter
        // on PerfInitializer.
        return defaultRatio;
    }

    @Override
    public float blockSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float threadCountSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float frameRateSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float jvmHeapSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float fileDescriptorSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float awakeSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float bitmapSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float oomSwitchRatio() {
        // The provider is asked on every call, so its ratio can change at runtime; a null provider
        // falls back to the shared default.
        if (ratioProvider != null) {
            return ratioProvider.getRatio();
        }
        return defaultRatio;
    }

    @Override
    public float pageSpeedSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float frameMetricSwitchRatio() {
        return defaultRatio;
    }

    @Override
    public float batterySwitchRatio() {
        return defaultRatio;
    }

    /**
     * The holder class defers creation, and so the field reads above, until getInstance is first
     * called.
     */
    private static class Holder {
        private static final DefaultPerfSwitches instance = new DefaultPerfSwitches();
    }

    private DefaultPerfSwitches() {
    }

    public static DefaultPerfSwitches getInstance() {
        return Holder.instance;
    }
}
