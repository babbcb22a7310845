package kuaishou.perf.core;

/**
 * Sample ratios (0..1) that switch each kind of performance monitoring on for a share of devices.
 */
public interface PerfSwitches {
    float activitySwitchRatio();

    float blockSwitchRatio();

    float threadCountSwitchRatio();

    float frameRateSwitchRatio();

    float jvmHeapSwitchRatio();

    float fileDescriptorSwitchRatio();

    float awakeSwitchRatio();

    float bitmapSwitchRatio();

    float oomSwitchRatio();

    float pageSpeedSwitchRatio();

    float frameMetricSwitchRatio();

    float batterySwitchRatio();

    /** The first of the two ratios a monitor's full sampling rests on. */
    default float getPrimaryRatio() {
        return activitySwitchRatio();
    }

    default float getSecondaryRatio() {
        return blockSwitchRatio();
    }
}
