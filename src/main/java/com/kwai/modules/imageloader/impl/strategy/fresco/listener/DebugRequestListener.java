/*
 * Image pipeline request listener that writes one info line through DebugLog for each request
 * start, success, failure and cancellation, keyed by requestId and the prefetch flag. Callbacks
 * not overridden here keep BaseRequestListener's behavior.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.listener;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.modules.imageloader.impl.strategy.fresco.log.DebugLog;

/**
 * 记录装载过程的debug listener
 *
 */
public class DebugRequestListener extends com.facebook.imagepipeline.listener.BaseRequestListener {

  @Override
  public void onRequestStart(ImageRequest request, Object callerContext,
      String requestId, boolean isPrefetch) {

    DebugLog.logInfo("DebugRequestListener",
        "onRequestStart requestId=" + requestId + "; isPrefetch=" +
            isPrefetch);
  }

  @Override
  public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
    DebugLog.logInfo("DebugRequestListener",
        "onRequestSuccess requestId=" + requestId + "; isPrefetch=" +
            isPrefetch);
  }

  @Override
  public void onRequestFailure(ImageRequest request, String requestId,
      Throwable throwable, boolean isPrefetch) {

    // The throwable is passed along, so Log.i prints its stack trace together with the message.
    DebugLog.logInfo("DebugRequestListener",
        "onRequestFailure requestId=" + requestId + "; isPrefetch=" +
            isPrefetch, throwable);
  }

  @Override
  public void onRequestCancellation(String requestId) {
    // Cancellation receives only the request id, so no prefetch flag is logged.
    DebugLog.logInfo("DebugRequestListener",
        "onRequestCancellation requestId=" + requestId);
  }

}
