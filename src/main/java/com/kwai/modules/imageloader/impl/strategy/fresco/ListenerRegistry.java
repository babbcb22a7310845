/*
 * Disk-trim registry passed to the main disk cache config. It keeps registered DiskTrimmable
 * listeners in a list, one entry each, and hands out one shared instance through SingletonHolder.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.common.disk.DiskTrimmable;
import com.facebook.common.disk.DiskTrimmableRegistry;
import com.kwai.common.util.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry implements DiskTrimmableRegistry {

  private static ListenerRegistry instance;

  /**
   * The holder's create delegates to createInstance, which builds the registry.
   */
  private static SingletonHolder<ListenerRegistry> instanceHolder = new SingletonHolder<ListenerRegistry>() {

    @Override
    protected ListenerRegistry create() {
      return createInstance();
    }

    protected ListenerRegistry createInstance() {
      return new ListenerRegistry();
    }
  };

  public static ListenerRegistry getInstance() {
    return instanceHolder.get();
  }

  private final List<DiskTrimmable> listeners;

  private ListenerRegistry() {
    listeners = new ArrayList<>();
  }

  /**
   * contains uses equals, so registering an equal listener twice leaves a single entry.
   */
  @Override
  public void registerDiskTrimmable(DiskTrimmable listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void unregisterDiskTrimmable(DiskTrimmable listener) {
    listeners.remove(listener);
  }
}
