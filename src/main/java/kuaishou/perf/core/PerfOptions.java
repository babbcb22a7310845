/*
 * Supplies the settings that PerfConfig.init reads once. Implementations must provide the
 * application, reporter, uploader and limit values. The optional monitors default to off, the
 * sample ratio to 0.001, the FPS threshold to 0.1, the threshold to 0 and the retry count to 3.
 * Overriding a default changes behaviour only through the values PerfConfig copies at init time.
 */
package kuaishou.perf.core;

import android.app.Application;

/**
 * @desc 性能优化SDK设置项
 */

public interface PerfOptions {

  Application getApplication();

  String getVersionName();

  boolean isDebugEnabled();

  boolean isActivityMonitorEnabled();

  boolean isMemoryMonitorEnabled();

  LogUploader getUploader();

  StatusReporter getReporter();

  default boolean isCpuMonitorEnabled() {
    return false;
  }

  default boolean isIoMonitorEnabled() {
    return false;
  }

  default boolean isNetworkMonitorEnabled() {
    return false;
  }

  default boolean isGcMonitorEnabled() {
    return false;
  }

  default boolean isAnrMonitorEnabled() {
    return false;
  }

  default boolean isThreadMonitorEnabled() {
    return false;
  }

  default boolean isBatteryMonitorEnabled() {
    return false;
  }

  default boolean isFileMonitorEnabled() {
    return false;
  }

  default boolean isSqlMonitorEnabled() {
    return false;
  }

  default boolean isFpsMonitorEnabled() {
    return false;
  }

  default float getSampleRatio() {
    return 0.001f;
  }

  default SampleRatioProvider getRatioProvider() {
    return null;
  }

  /**
   * On low-memory devices AbsMonitor uses this value as its sampling ratio, so 0.1 there means a
   * 0.1 ratio.
   */
  default float getFpsThreshold() {
    return 0.1f;
  }

  default float getThreshold() {
    return 0f;
  }

  default int getRetryCount() {
    return 3;
  }

  default boolean isTraceEnabled() {
    return false;
  }

  String getBrand();

  String getModel();

  boolean isFrameMonitorEnabled();

  PerfSwitches getCallback();

  int getSamplePercent();

  long getIntervalMillis();

  float getRatio();

  long getDeadlineMillis();

  int getLowLimit();

  int getHighLimit();

  int getWarnLimit();

  int getErrorLimit();

  boolean isLowMemoryMode();
}
