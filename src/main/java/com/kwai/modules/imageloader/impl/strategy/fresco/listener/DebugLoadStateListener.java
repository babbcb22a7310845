/*
 * ActionCallback that logs start and stop events through DebugLog. The arg variants call the empty
 * onStart or onStop first, then log the model under the tag DebugLoadStateListener.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.listener;

import com.kwai.modules.imageloader.callback.ActionCallback;
import com.kwai.modules.imageloader.impl.strategy.fresco.log.DebugLog;

/**
 * 装载数据的listener
 *
 */
public class DebugLoadStateListener implements ActionCallback {

  @Override
  public void onStartWithArg(Object model) {
    onStart();

    // This line appears only after DebugLog.init succeeded and debugging was enabled.
    DebugLog.logInfo("DebugLoadStateListener", "onFinalImageSet model=" + model);
  }

  @Override
  public void onStopWithArg(Object model) {
    onStop();

    DebugLog.logInfo("DebugLoadStateListener", "onFailure model=" + model);
  }

  @Override
  public void onStart() {
    // do nothing
  }

  @Override
  public void onStop() {
    // do nothing
  }
}
