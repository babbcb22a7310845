/*
 * Holds the performance SDK's settings for the whole process as a single lazily created instance.
 * init copies values from a PerfOptions into fields, and initMonitor applies MonitorSwitches once,
 * guarded by a flag. AbsMonitor's static fields read getCallback() and getSampleRatio() when that
 * class loads, so init must run first, with a non-null callback. Ten optional monitor flags stay
 * false unless init finds the device is not restricted. The version name and device id are filled
 * in lazily or replaced when unset.
 */
package kuaishou.perf.core;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import java.util.concurrent.TimeUnit;

import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.util.tool.PerfLog;
import kuaishou.perf.util.tool.SdkUtils;

/**
 * @desc 性能优化SDK设置项
 */

public class PerfConfig {

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static PerfConfig instance;
  private boolean debugEnabled;
  private Application application;
  private String versionName;
  private boolean activityMonitorEnabled;
  private boolean memoryMonitorEnabled;
  private boolean appStartMonitorEnabled;
  private boolean touchMonitorEnabled;
  private boolean inputMonitorEnabled;
  private boolean frameMonitorEnabled;
  private boolean renderMonitorEnabled;
  private boolean slowMonitorEnabled;
  private boolean freezeMonitorEnabled;
  private boolean launchEnabled;
  /**
   * These ten flags start false and are changed only by init on a device that is not restricted.
   */
  private boolean cpuMonitorEnabled = false;
  private boolean ioMonitorEnabled = false;
  private boolean networkMonitorEnabled = false;
  private boolean gcMonitorEnabled = false;
  private boolean anrMonitorEnabled = false;
  private boolean threadMonitorEnabled = false;
  private boolean batteryMonitorEnabled = false;
  private boolean fileMonitorEnabled = false;
  private boolean sqlMonitorEnabled = false;
  private boolean fpsMonitorEnabled = false;
  /**
   * Set by initMonitor, not by init, so it guards only against a second initMonitor call.
   */
  private boolean initialized = false; // 性能监控sdk初始化标志
  private boolean collectMonitorEnabled;
  private long startTimeMillis = 0;
  private long processStartTime = 0;
  private String deviceId;
  /**
   * These three fields have package access, so classes in this package can read them without the
   * getters.
   */
  float sampleRatio;//采样率
  SampleRatioProvider ratioProvider;//采样率下发数据
  float fpsThreshold;
  private String brand;
  private String model;
  private PerfSwitches callback;
  private float threshold;
  private float ratio;
  private long intervalMillis;
  private long deadlineMillis;
  private StatusReporter reporter;
  private LogUploader uploader;
  private String processName;
  private int samplePercent;
  private int retryCount;
  private int lowLimit;
  private int highLimit;
  private int warnLimit;
  private int errorLimit;
  private boolean traceEnabled;
  private AbsMonitor monitor;

  private boolean debuggable;

  /**
   * intervalMillis starts at one second (1000 ms), which is what the field holds until init
   * replaces it with the options value.
   */
  private PerfConfig() {
    this.intervalMillis = TimeUnit.SECONDS.toMillis(1);
  }

  public static PerfConfig getInstance() {
    if (instance == null) {
      instance = new PerfConfig();
    }
    return instance;
  }

  public PerfSwitches getCallback() {
    return callback;
  }

  public float getSampleRatio() {
    return sampleRatio;
  }

  public SampleRatioProvider getRatioProvider() {
    return ratioProvider;
  }

  public float getFpsThreshold() {
    return fpsThreshold;
  }

  public boolean isDebugEnabled() {
    return debugEnabled;
  }

  public Application getApplication() {
    return application;
  }

  /**
   * When the name is null or empty, it is looked up from the application's package info and
   * cached. If the package is not found, the stack trace is printed and the current empty value is
   * returned. This needs application to be set, so it only works after init.
   */
  public String getVersionName() {
    if (TextUtils.isEmpty(versionName)) {
      try {
        versionName =
                this.application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), 0)
                        .versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return versionName;
  }

  public long getStartTimeMillis() {
    return this.startTimeMillis;
  }

  /**
   * Before init assigns a device id, the field is null and the four-character string "null" is
   * stored and returned from then on.
   */
  public String getDeviceId() {
    if (deviceId == null) {
      deviceId = "null";
    }
    return deviceId;
  }

  /**
   * The application is assigned first because the device id, process name and main-process lookups
   * below all take it as an argument. Calling init again overwrites the values that options
   * supplies. The ten optional monitor flags are left as they were on a restricted device.
   */
  public void init(PerfOptions options) {
    application = options.getApplication();
    debugEnabled = options.isDebugEnabled();
    versionName = options.getVersionName();
    activityMonitorEnabled = options.isActivityMonitorEnabled();
    deviceId = TextUtils.emptyIfNull(SdkUtils.getAndroidId(this.application));
    debuggable = SdkUtils.isMainProcess(this.application);
    processName = SdkUtils.getCurrentProcessName(this.application);
    this.startTimeMillis = System.currentTimeMillis();
    // The fully qualified name is needed because that utility class is also called PerfConfig and
    // would otherwise clash with this class.
    this.processStartTime = kuaishou.perf.util.tool.PerfConfig.getAppInstallTime();
    this.reporter = options.getReporter();
    this.memoryMonitorEnabled = options.isMemoryMonitorEnabled();
    this.uploader = options.getUploader();

    // On a restricted device none of these ten options are read, so each flag keeps its current
    // value, which is false unless an earlier init set it.
    if (!SystemUtil.isRestrictedDevice()) {
      this.cpuMonitorEnabled = options.isCpuMonitorEnabled();
      this.ioMonitorEnabled = options.isIoMonitorEnabled();
      this.networkMonitorEnabled = options.isNetworkMonitorEnabled();
      this.gcMonitorEnabled = options.isGcMonitorEnabled();
      this.anrMonitorEnabled = options.isAnrMonitorEnabled();
      this.threadMonitorEnabled = options.isThreadMonitorEnabled();
      this.batteryMonitorEnabled = options.isBatteryMonitorEnabled();
      this.fileMonitorEnabled = options.isFileMonitorEnabled();
      this.sqlMonitorEnabled = options.isSqlMonitorEnabled();
      this.fpsMonitorEnabled = options.isFpsMonitorEnabled();
    }

    this.sampleRatio = options.getSampleRatio();
    this.ratioProvider = options.getRatioProvider();
    this.fpsThreshold = options.getFpsThreshold();
    this.brand = options.getBrand();
    this.model = options.getModel();
    this.frameMonitorEnabled = options.isFrameMonitorEnabled();
    this.callback = options.getCallback();
    this.samplePercent = options.getSamplePercent();
    this.threshold = options.getThreshold();
    this.retryCount = options.getRetryCount();
    this.ratio = options.getRatio();
    this.intervalMillis = options.getIntervalMillis();
    this.deadlineMillis = options.getDeadlineMillis();
    this.lowLimit = options.getLowLimit();
    this.highLimit = options.getHighLimit();
    this.warnLimit = options.getWarnLimit();
    this.errorLimit = options.getErrorLimit();
    this.traceEnabled = options.isTraceEnabled();
  }

  public StatusReporter getReporter() {
    return reporter;
  }

  public LogUploader getUploader() {
    return uploader;
  }

  public float getThreshold() {
    return threshold;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public boolean isTraceEnabled() {
    return traceEnabled;
  }

  /**
   * Only the first call takes effect. A later call logs an error and returns, leaving every switch
   * as the first call set it.
   */
  public void initMonitor(MonitorSwitches switches) {
    if (initialized) {
      PerfLog.error("context init more than once!");
      return;
    }
    this.initialized = true;
    launchEnabled = switches.launchEnabled;
    touchMonitorEnabled = switches.touchMonitorEnabled;
    appStartMonitorEnabled = switches.appStartMonitorEnabled;
    inputMonitorEnabled = switches.inputMonitorEnabled;
    renderMonitorEnabled = switches.renderMonitorEnabled;
    slowMonitorEnabled = switches.slowMonitorEnabled;
    freezeMonitorEnabled = switches.freezeMonitorEnabled;
    collectMonitorEnabled = switches.collectMonitorEnabled;

    // The launch switch is kept only if all three conditions hold. For example, on API 16
    // (JELLY_BEAN) the SDK check fails, so launchEnabled ends false even when the switch and the
    // utility both allow it.
    boolean allowLaunchMonitor = kuaishou.perf.util.tool.PerfConfig.isActivityLaunchMonitorAvailable();
    if (!allowLaunchMonitor) {
      PerfLog.error("activity launch monitor has been canceled because of something wrong happens!");
    }
    boolean launchMonitorAvailable = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN;
    launchEnabled = launchEnabled && allowLaunchMonitor && launchMonitorAvailable;
  }

  public void setMonitor(AbsMonitor monitor) {
    this.monitor = monitor;
  }
}
