/*
 * Collects Fresco's memory-trimmable listeners and trims all of them when trimMemory is called,
 * which TrimMemoryCallbacks does on each system trim event. The listener list is guarded by its
 * own monitor; trimMemory copies it under the lock and calls the listeners outside it.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A bridge between memory trim requests and Fresco.
 */
public class MemoryTrimRegistry implements MemoryTrimmableRegistry {
  private static MemoryTrimRegistry instance;

  /**
   * Created lazily with a double-checked lock, so concurrent first callers share one registry.
   */
  public static MemoryTrimRegistry getInstance() {
    if (instance == null) {
      synchronized (MemoryTrimRegistry.class) {
        if (instance == null) {
          instance = new MemoryTrimRegistry();
        }
      }
    }

    return instance;
  }

  private final List<MemoryTrimmable> listeners;

  private MemoryTrimRegistry() {
    listeners = new ArrayList<>();
  }

  @Override
  public void registerMemoryTrimmable(MemoryTrimmable listener) {
    synchronized (listeners) {
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  @Override
  public void unregisterMemoryTrimmable(MemoryTrimmable listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * Returns null rather than an empty array when nothing is registered, which trimMemory treats as
   * nothing to do.
   */
  private Object[] snapshotListeners() {
    synchronized (listeners) {
      if (listeners.size() > 0) {
        return listeners.toArray();
      }
      return null;
    }
  }

  /**
   * Listeners run outside the lock, so one may unregister during the loop without disturbing it.
   * The level is not consulted: any level, such as 5 or 80, gives every listener the same
   * foreground low-memory trim type.
   */
  public void trimMemory(int level) {
    Object[] snapshot = snapshotListeners();
    if (snapshot == null) {
      return;
    }
    for (Object l : snapshot) {
      MemoryTrimmable listener = (MemoryTrimmable) l;
      listener.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }
  }
}
