/*
 * Picks the context that popups use. A weak reference tracks the activity most recently created or
 * resumed, and a lifecycle callback updates it. The first lookup registers that callback with the
 * application, so only lifecycle events after that first call are seen. getContext falls back to
 * the application whenever no live activity is known.
 */
package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.common.util.AppUtils2;

import java.lang.ref.WeakReference;

/**
 * The context popups show in: the activity last resumed while it is alive, else the application.
 * Activities are tracked from the first call on.
 */
public final class ContextProvider {
  /**
   * The reference is weak so that holding it never keeps a destroyed activity in memory; it is
   * swapped wholesale rather than mutated.
   */
  private static WeakReference<Activity> current = new WeakReference<>(null);
  /**
   * Set once, under the class lock in track, and never cleared, so the callback is registered at
   * most once.
   */
  private static boolean tracking;

  private ContextProvider() {}

  @NonNull
  public static Context getContext() {
    Activity activity = getCurrentActivity();
    // Returns the activity when one is usable, otherwise the application from AppUtils2, so the
    // result is never null unless that call returns null.
    return activity != null ? activity : AppUtils2.getApplication();
  }

  @Nullable
  public static Activity getCurrentActivity() {
    // An activity already resumed before this first call stays unknown until some activity is next
    // created or resumed.
    track();
    Activity activity = current.get();
    // A finishing activity counts as none, so popups do not attach to a window that is closing.
    return activity == null || activity.isFinishing() ? null : activity;
  }

  /**
   * Synchronized so that two threads making their first call together still register only one
   * callback.
   */
  private static synchronized void track() {
    if (tracking) {
      return;
    }
    tracking = true;
    AppUtils2.getApplication().registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
            // A newly created activity becomes current even before it resumes.
            current = new WeakReference<>(activity);
          }

          @Override
          public void onActivityStarted(@NonNull Activity activity) {}

          @Override
          public void onActivityResumed(@NonNull Activity activity) {
            current = new WeakReference<>(activity);
          }

          @Override
          public void onActivityPaused(@NonNull Activity activity) {}

          @Override
          public void onActivityStopped(@NonNull Activity activity) {}

          @Override
          public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) {}

          @Override
          public void onActivityDestroyed(@NonNull Activity activity) {
            // Only clears when the destroyed activity is the current one; destroying an older
            // activity leaves the current one in place.
            if (current.get() == activity) {
              current = new WeakReference<>(null);
            }
          }
        });
  }
}
