package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Registered by PushManager.init on the application and on the process lifecycle. Passes activity
 * starts and stops to the channels, and tracks whether the app is in front: there the channels
 * show notifications only when PushManager.enabled says so; in the background they always do.
 */
public class PushSdkLifecycleCallbacks
    implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

  /** Null until the process lifecycle has reported once. */
  private static volatile Boolean sForeground;

  /** Whether the app is in front; fallback while that is not known yet. */
  public static boolean isForeground(boolean fallback) {
    Boolean foreground = sForeground;
    return foreground == null ? fallback : foreground;
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_START) {
      sForeground = true;
      PushManager.getInstance().setNotifyMsgEnabled(PushManager.getInstance().enabled);
    } else if (event == Lifecycle.Event.ON_STOP) {
      sForeground = false;
      PushManager.getInstance().setNotifyMsgEnabled(true);
    }
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    PushManager.getInstance().dispatchActivityStart(activity);
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    PushManager.getInstance().dispatchActivityStop(activity);
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
  }
}
