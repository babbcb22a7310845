/*
 * Implements every push reporter callback by writing one line to the Azeroth logger under the
 * "push" tag. Callbacks that carry a throwable go through error with it attached; the rest go
 * through info. No event is sent anywhere but the log.
 */
package com.velbeno.gifshow.push;

import android.content.Intent;

import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.gifshow.push.channel.PushReporter;
import com.velbeno.gifshow.push.model.PushMessageData;

/** The reporter PushManager uses when the app brings none: every event goes to Azeroth's log. */
class DefaultPushReporter implements PushReporter {

  private static final String TAG = "push";

  /**
   * Both helpers look up the Azeroth logger on each call rather than holding it.
   */
  private static void info(String message) {
    Azeroth.getInstance().getLogger().info(TAG, message);
  }

  private static void error(String message, Throwable throwable) {
    Azeroth.getInstance().getLogger().error(TAG, message, throwable);
  }

  @Override
  public void reportStartError(PushChannel channel, Throwable throwable) {
    // Start, init and other channel exceptions differ only in the message prefix.
    error("start failed, channel: " + channel, throwable);
  }

  @Override
  public void onInitFailed(PushChannel channel, Throwable throwable) {
    error("init failed, channel: " + channel, throwable);
  }

  @Override
  public void logException(PushChannel channel, Throwable throwable) {
    error("exception, channel: " + channel, throwable);
  }

  @Override
  public void reportParseError(String pushData, Throwable throwable) {
    error("parse failed: " + pushData, throwable);
  }

  @Override
  public void reportRegisterSkipped(PushChannel channel, String reason) {
    info("register skipped, channel: " + channel + ", " + reason);
  }

  @Override
  public void reportRegisterSucceed(PushChannel channel, String token) {
    // The token itself is left out of the log line; only the channel is written.
    info("register succeed, channel: " + channel);
  }

  @Override
  public void reportRegisterError(PushChannel channel, Throwable throwable) {
    error("register failed, channel: " + channel, throwable);
  }

  @Override
  public void reportNotifyError(PushChannel channel, boolean enabled, Throwable throwable) {
    error("set notify " + enabled + " failed, channel: " + channel, throwable);
  }

  @Override
  public void reportPushClick(PushChannel channel, PushMessageData data, Intent intent) {
    // The intent is not logged, only the channel and the message data's string form.
    info("click, channel: " + channel + ", data: " + data);
  }

  @Override
  public void onProcessStart(PushChannel channel, PushMessageData data, boolean isPayload,
      boolean duplicated) {
    // The message data is left out here; only whether it was a payload and whether it was a
    // duplicate.
    info("process start, channel: " + channel + ", payload: " + isPayload
        + ", duplicated: " + duplicated);
  }

  @Override
  public void onProcessCanceled(PushChannel channel, PushMessageData data, String reason) {
    // The reason is appended as given, e.g. channel XIAOMI and reason "muted" log "process
    // canceled, channel: XIAOMI, muted".
    info("process canceled, channel: " + channel + ", " + reason);
  }

  @Override
  public void onProcessSuccess(PushChannel channel, PushMessageData data) {
    info("process success, channel: " + channel + ", data: " + data);
  }

  @Override
  public void onProcessFailed(PushChannel channel, PushMessageData data, Throwable throwable) {
    error("process failed, channel: " + channel, throwable);
  }

  @Override
  public void onShowNotifySuccess(PushMessageData data) {
    info("notification shown: " + data);
  }

  @Override
  public void onShowNotifyCanceled(PushMessageData data, String reason) {
    // Only the reason is logged, not the data.
    info("notification canceled: " + reason);
  }

  @Override
  public void onShowNotifyFailed(PushMessageData data, Throwable throwable) {
    error("notification failed: " + data, throwable);
  }
}
