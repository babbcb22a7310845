/*
 * Declares the reporting callbacks with no default bodies, so every implementation must supply
 * each one. Most calls name the PushChannel involved; reportParseError carries the raw push text
 * instead, and the show-notify calls carry only the message.
 */
package com.velbeno.gifshow.push.channel;

import android.content.Intent;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * The push SDK's own event log: every step of starting, registering, processing and showing a
 * push reports here. PushManager uses DefaultPushReporter unless the init config brings one.
 */
public interface PushReporter {

  void reportStartError(PushChannel channel, Throwable throwable);

  void onInitFailed(PushChannel channel, Throwable throwable);

  void logException(PushChannel channel, Throwable throwable);

  /**
   * Gets the push as its raw string with no channel, so the report can carry input that never
   * became a PushMessageData.
   */
  void reportParseError(String pushData, Throwable throwable);

  void reportRegisterSkipped(PushChannel channel, String reason);

  void reportRegisterSucceed(PushChannel channel, String token);

  void reportRegisterError(PushChannel channel, Throwable throwable);

  void reportNotifyError(PushChannel channel, boolean enabled, Throwable throwable);

  void reportPushClick(PushChannel channel, PushMessageData data, Intent intent);

  void onProcessStart(PushChannel channel, PushMessageData data, boolean isPayload,
      boolean duplicated);

  /**
   * Cancellation carries a reason string rather than a Throwable, unlike onProcessFailed.
   */
  void onProcessCanceled(PushChannel channel, PushMessageData data, String reason);

  void onProcessSuccess(PushChannel channel, PushMessageData data);

  void onProcessFailed(PushChannel channel, PushMessageData data, Throwable throwable);

  void onShowNotifySuccess(PushMessageData data);

  void onShowNotifyCanceled(PushMessageData data, String reason);

  void onShowNotifyFailed(PushMessageData data, Throwable throwable);
}
