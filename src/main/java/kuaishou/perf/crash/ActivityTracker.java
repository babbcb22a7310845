/*
 * Follows the activity lifecycle as Application.ActivityLifecycleCallbacks. It keeps a weak
 * reference to the latest created, started or resumed activity, a foreground flag, and a rolling
 * log of the last 50 lifecycle events. Each callback first appends a log entry built in one reused
 * StringBuilder, and then updates the tracked activity or the flag where needed.
 */
package kuaishou.perf.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.common.collect.EvictingQueue;

import java.lang.ref.WeakReference;

import kuaishou.perf.util.tool.TimeUtils;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * The weak reference lets a finished activity be collected, so getCurrentActivity can return
   * null even after tracking began.
   */
  private WeakReference<Activity> currentActivity;
  /**
   * Starts true, so isForeground reports false until the first onActivityStarted.
   */
  private boolean stopped = true;
  private EvictingQueue<String> logs;
  private StringBuilder logBuilder;

  public ActivityTracker() {
    // The queue drops its oldest entry when full, so the 51st event pushes out the first.
    logs = EvictingQueue.create(50);
    logBuilder = new StringBuilder();
  }

  public static ActivityTracker getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public Activity getCurrentActivity() {
    if (currentActivity == null) {
      return null;
    }
    return currentActivity.get();
  }

  public boolean isForeground() {
    return !stopped;
  }

  private void trackActivity(Activity activity) {
    // The reference object is only replaced when a different activity arrives, so repeated
    // callbacks for the same activity create no new reference.
    if (currentActivity == null || currentActivity.get() != activity) {
      currentActivity = new WeakReference<>(activity);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    log("onActivityCreated", activity, savedInstanceState);
    trackActivity(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    log("onActivityStarted", activity);
    trackActivity(activity);
    stopped = false;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    log("onActivityResumed", activity);
    trackActivity(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    log("onActivityPaused", activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    log("onActivityStopped", activity);
    // Only the tracked activity can mark the app stopped. When A opens B, B starts and becomes
    // current; A's later stop does not match, so the app still counts as foreground.
    if (getCurrentActivity() == activity) {
      stopped = true;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    log("onActivitySaveInstanceState", activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    log("onActivityDestroyed", activity);
  }

  private void log(String method, Activity activity) {
    log(method, activity, null, false);
  }

  private void log(String method, Activity activity, Bundle savedInstanceState) {
    log(method, activity, savedInstanceState, true);
  }

  /**
   * Each entry records the formatted time, the class name and identity hash, and the callback
   * name. Callbacks that pass a bundle add whether it was null; the other callbacks leave that
   * part out.
   */
  private void log(String method, Activity activity, Bundle bundle, boolean hasBundle) {
    logBuilder.append("\ntime: ").append(TimeUtils.formatTime(System.currentTimeMillis()))
      .append(",name: ").append(activity.getClass().getName())
      .append("@").append(activity.hashCode())
      .append(",method: ").append(method);
    if (hasBundle) {
      logBuilder.append(",has bundle: ").append(bundle != null);
    }

    logs.add(logBuilder.toString());
    // We reuse the StringBuilder only after used it.
    logBuilder.setLength(0);
  }

  /**
   * The instance is created through class initialization the first time getInstance touches this
   * holder.
   */
  private static class InstanceHolder {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
  }
}
