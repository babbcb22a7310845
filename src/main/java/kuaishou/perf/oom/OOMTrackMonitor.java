/*
 * Registers a monitor that builds one HeapAnalysisDumper on its scheduled check. The dumper is fed
 * the app version, the time since start and the last seen activity. The monitor then forwards
 * process foreground and background events to it. Debug or perf builds run it only when it is a
 * debug build with PerfConfig's debug switch on; other builds defer to the base class.
 */
package kuaishou.perf.oom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velbeno.utility.SystemUtil;

import java.lang.ref.WeakReference;

import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.core.monitor.AbsMonitor;
import kuaishou.perf.core.monitor.MonitorSwitches;
import kuaishou.perf.oom.api.MemoryDumpInfo;
import kuaishou.perf.oom.upload.DefaultAnalysisUploader;
import kuaishou.perf.oom.upload.DefaultHprofUploader;
import kuaishou.perf.oom.util.OOMUtils;
import kuaishou.perf.sdk.MonitorManager;

public class OOMTrackMonitor extends AbsMonitor
    implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private HeapAnalysisDumper analysisService;
  private WeakReference<Activity> activityRef;

  public static void register() {
    Log.e("OOMTrackMonitor", "OOMTrackMonitor doRegister");
    MonitorManager.registerMonitor(new OOMTrackMonitor());
  }

  @Override
  protected boolean shouldMonitor() {
    if (PerfConfig.getInstance().isDebugEnabled() && SystemUtil.isDebugBuild()) {
      OOMUtils.log("OOMTrackMonitor", "isPerfOOMTestOpen true", false);
      return true;
    } else if (SystemUtil.isDebugBuild() || SystemUtil.isPerfBuild()) {
      OOMUtils.log("OOMTrackMonitor",
          "OOMTrackMonitor in debug or perf apk is not enabled, try set perfOOMTestForDebug when "
              + "needed",
          false);
      return false;
    } else {
      return super.shouldMonitor();
    }
  }

  @Override
  protected boolean checkEnabled() {
    return false;
  }

  @Override
  public void scheduleCheck() {
    super.scheduleCheck();
    // The dumper is created only once, so later checks reuse it and schedule no second analysis.
    if (analysisService == null) {
      analysisService = new HeapAnalysisDumper();
      analysisService.init(PerfConfig.getInstance().getApplication(),
          new MemoryDumpInfo() {
            @Override
            public String getFilePath() {
              // The version name becomes the dumper's per-version counter key and file prefix.
              return PerfConfig.getInstance().getVersionName();
            }

            @Override
            public long getFileSize() {
              // Milliseconds since app start; the dumper divides it by 1000 and reports it as
              // elapsed seconds.
              return System.currentTimeMillis() - PerfConfig.getInstance().getStartTimeMillis();
            }

            @Override
            public long getTimestamp() {
              // Zero turns off the dumper's day-window check.
              return 0L;
            }

            @Override
            public String getProcessName() {
              // Empty when no activity has been seen yet or the tracked one has been collected.
              WeakReference<Activity> ref = activityRef;
              Activity activity = ref != null ? ref.get() : null;
              return activity != null ? activity.getLocalClassName() : "";
            }
          });
      analysisService.setAnalysisCallback(new DefaultHprofUploader());
      analysisService.setUploader(new DefaultAnalysisUploader());
      analysisService.scheduleAnalysis();
    }

    // Registration is posted to the main looper, where androidx lifecycle expects addObserver to
    // be called.
    mainHandler.post(this::registerMonitors);
  }

  private void registerMonitors() {
    this.registerLifecycle(PerfConfig.getInstance().getApplication());
  }

  @Override
  public String getName() {
    return "OOMTrackMonitor";
  }

  @Override
  protected boolean checkEnabledFor(MonitorSwitches switches) {
    // Writes the decision into the switches as well as returning it.
    switches.oomEnabled = this.shouldMonitor();
    return switches.oomEnabled;
  }

  /**
   * ProcessLifecycleOwner sends ON_STOP when the app as a whole goes to background; this stops the
   * dumper's monitor.
   */
  @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
  private void onBackground() {
    if (analysisService != null) {
      analysisService.onBackground();
    }

  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
  private void onForeground() {
    if (analysisService != null) {
      analysisService.onForeground();
    }

  }

  private void registerLifecycle(Application application) {
    if (application != null) {
      application.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

  }

  /**
   * Keeps a weak reference to the activity from the latest callback and replaces it only when the
   * activity differs, so tracking does not keep activities alive.
   */
  private void trackActivity(Activity activity) {
    if (this.activityRef == null) {
      this.activityRef = new WeakReference<>(activity);
    } else {
      if (this.activityRef.get() != activity) {
        this.activityRef = new WeakReference<>(activity);
      }
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    this.trackActivity(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // A destroyed activity that is already tracked keeps its reference; any other destroyed
    // activity becomes the tracked one.
    if (this.activityRef != null && this.activityRef.get() == activity) {
      ;
    } else {
      this.activityRef = new WeakReference<>(activity);
    }
  }
}
