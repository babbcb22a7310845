/*
 * Fans out the activity's create, start, stop and destroy callbacks to registered listeners, which
 * are kept once each, in the order they were added, in one list. Each override calls the framework
 * method first and only then notifies listeners, so they see the activity after that step has run.
 * A listener registered after onCreate never receives the created event.
 */
package com.drarotro.view.cropimage;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {
  /**
   * Every callback walks this list with for-each, so a listener must not add or remove listeners
   * while it is being notified, or the ArrayList iterator throws ConcurrentModificationException.
   */
  private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

  public void addListener(LifecycleListener listener) {
    // contains compares with equals, so adding the same listener twice is ignored and it is called
    // only once per event.
    if (listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
  }

  public void removeListener(LifecycleListener listener) {
    listeners.remove(listener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    for (LifecycleListener listener : listeners) {
      listener.onActivityCreated(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (LifecycleListener listener : listeners) {
      listener.onActivityDestroyed(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    for (LifecycleListener listener : listeners) {
      listener.onActivityStarted(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    for (LifecycleListener listener : listeners) {
      listener.onActivityStopped(this);
    }
  }

  /**
   * No-op implementation of every callback, so a subclass overrides only the ones it needs.
   */
  public static class EmptyLifecycleListener implements LifecycleListener {
    @Override
    public void onActivityCreated(LifecycleActivity context) {
    }

    @Override
    public void onActivityStarted(LifecycleActivity context) {
    }

    @Override
    public void onActivityStopped(LifecycleActivity context) {
    }

    @Override
    public void onActivityDestroyed(LifecycleActivity context) {
    }
  }

  public interface LifecycleListener {
    /**
     * onActivityCreated
     * @param context LifecycleActivity
     */
    void onActivityCreated(LifecycleActivity context);

    /**
     * onActivityStarted
     * @param context LifecycleActivity
     */
    void onActivityStarted(LifecycleActivity context);

    /**
     * onActivityStopped
     * @param context LifecycleActivity
     */
    void onActivityStopped(LifecycleActivity context);

    /**
     * onActivityDestroyed
     * @param context LifecycleActivity
     */
    void onActivityDestroyed(LifecycleActivity context);
  }
}
