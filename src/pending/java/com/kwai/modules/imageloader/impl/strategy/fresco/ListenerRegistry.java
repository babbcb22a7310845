package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.common.a.b;
import com.kwai.common.util.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry implements b {

  private static ListenerRegistry instance;

  private static SingletonHolder<ListenerRegistry> instanceHolder = new SingletonHolder<ListenerRegistry>() {

    @Override
    protected ListenerRegistry create() {
      return createInstance();
    }

    protected ListenerRegistry createInstance() {
      return new ListenerRegistry();
    }
  };

  /**
   * One shared instance, supplied through the lazy holder.
   */
  public static ListenerRegistry getInstance() {
    return instanceHolder.get();
  }

  private final List<com.facebook.common.a.a_2> listeners;

  private ListenerRegistry() {
    listeners = new ArrayList<>();
  }

  /**
   * Adds a listener only once: a listener equal to a registered one is ignored.
   */
  @Override
  public void a(com.facebook.common.a.a_2 listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }
}
