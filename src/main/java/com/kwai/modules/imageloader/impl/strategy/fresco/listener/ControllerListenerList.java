/*
 * Fans a Drawee controller's events out to a list of ActionCallbacks. A final image calls
 * onStartWithArg(null) on each listener, and a failure calls onStopWithArg(null). Listeners can be
 * given at construction or added later through addListener.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.listener;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kwai.modules.imageloader.callback.ActionCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把 controller 的回调分发给所有已注册的监听者
 */
public class ControllerListenerList<INFO> extends
    BaseControllerListener<INFO> {


  /**
   * The list is copy-on-write, so addListener can run while a callback loop is iterating; each
   * loop walks the snapshot taken when it began.
   */
  private List<ActionCallback> listeners =
      new CopyOnWriteArrayList<>();

  public ControllerListenerList(ActionCallback listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  /**
   * Returns false for null or for a listener already in the list (compared by equals), so each
   * listener is notified once per event.
   */
  public boolean addListener(ActionCallback listener) {
    if (listener == null) {
      return false;
    }
    if (listeners.contains(listener)) {
      return false;
    }
    return listeners.add(listener);
  }

  @Override
  public void onFinalImageSet(String id,
      final INFO imageInfo, final Animatable animatable) {
    // An exception from one listener is printed and the loop continues, so later listeners still
    // run.
    for (ActionCallback listener : listeners) {
      try {
        listener.onStartWithArg(null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(String id, final Throwable throwable) {
    for (ActionCallback listener : listeners) {
      try {
        listener.onStopWithArg(null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
