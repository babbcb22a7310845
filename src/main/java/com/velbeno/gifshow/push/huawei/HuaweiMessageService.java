/*
 * Receives HMS push callbacks and hands them to PushManager under the HUAWEI channel. Non-empty
 * new tokens go to onTokenReceived. Message payloads are parsed and shown through PushNotifier as
 * non-click events. Null messages, empty payloads and payloads that parse to null stop without any
 * notification.
 */
package com.velbeno.gifshow.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushNotifier;
import com.velbeno.gifshow.push.model.PushMessageData;

public class HuaweiMessageService extends HmsMessageService {

  @Override
  public void onNewToken(String token) {
    if (!TextUtils.isEmpty(token)) {
      saveNewToken(token);
    }
  }

  private void saveNewToken(String token) {
    String log = "refresh new token by HmsMessageService.";
    Azeroth.getInstance().getLogger().info("push", log);
    PushManager.getInstance().onTokenReceived(PushChannel.HUAWEI, token);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    if (remoteMessage == null) {
      Azeroth.getInstance().getLogger().info("push", "Received message entity is null!");
      return;
    }
    if (TextUtils.isEmpty(remoteMessage.getData())) {
      Azeroth.getInstance().getLogger().info("push", "Received message data is empty!");
      return;
    }

    PushMessageData messageData =
        PushManager.getInstance().parseMessageData(remoteMessage.getData());
    if (messageData != null) {
      // The false flag marks a delivered message, unlike HuaweiPushActivity, which passes true for
      // a tap.
      PushNotifier.process(Azeroth.getInstance().getContext(), messageData, PushChannel.HUAWEI, false);
    }
  }

  @Override
  public void onTokenError(Exception e) {
    Azeroth.getInstance().getLogger().error("push", "huawei on token  error", e);
    // The error is logged before the HMS base handling runs.
    super.onTokenError(e);
  }
}
