package com.velbeno.gifshow.push.channel;

import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

/**
 * The push server as PushManager and PushNotifier talk to it: token registration, receipts,
 * clicks, the notification setting and the badge. Two generations of implementers exist (the
 * SDK's PushReporterImpl and the app's own listener, which names some calls differently); the
 * defaults hand each call of one generation to its counterpart of the other.
 */
public interface PushApiService {

  void reportPushReceive(PushChannel channel, PushMessageData data, String channelToken,
      boolean invokeListener);

  void reportPushClick(PushChannel channel, PushMessageData data);

  /** Registers a provider token; the callback gets the server's answer. */
  default void registerPushToken(PushChannel channel, String token,
      Callback<PushRegisterResponse> callback) {
    registerToken(channel, token, callback);
  }

  default void registerToken(PushChannel channel, String token,
      Callback<PushRegisterResponse> callback) {
  }

  /** Tells the server whether this device (deviceId) shows notifications. */
  default void syncNotifySetting(String deviceId, boolean settingState, long lastReportTime) {
    reportStatus(deviceId, settingState, lastReportTime);
  }

  default void reportStatus(String deviceId, boolean valid, long lastReportTime) {
  }

  /** The launcher badge's unread count. */
  default void updateBadgeCount(String deviceId, int count) {
    reportEvent(deviceId, count);
  }

  default void reportEvent(String deviceId, int count) {
  }

  /**
   * What became of a delivered push: "notified", "duplicated" or "sneaked" (no intent); a delivery
   * that is not a duplicate is reported as received, with the channel's token.
   */
  default void reportPushStatus(PushChannel channel, PushMessageData data, String status,
      boolean isPayload) {
    if (!"duplicated".equals(status)) {
      reportPushReceive(channel, data, PushManager.getInstance().getProviderTokens().get(channel.mName), false);
    }
  }
}
