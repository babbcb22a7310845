package com.velbeno.gifshow.push.channel;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushApiConfigImpl;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * What the app hands to PushManager.init. Only the listener and the main activity are the app's
 * to say; everything else has a default.
 */
public interface PushInitConfig {

  PushListener<PushMessageData> getPushListener();

  boolean isMainActivity(Activity activity);

  /** The class pushed JSON is read into; the listener's type argument must match it. */
  default Class<? extends PushMessageData> getPushMsgDataClass() {
    return PushMessageData.class;
  }

  /** Null: PushManager's DefaultPushReporter. */
  default PushReporter getReporter() {
    return null;
  }

  default PushRegisterListener getRegisterListener() {
    return null;
  }

  default PushApiConfig getApiConfig() {
    return new PushApiConfigImpl();
  }

  /** The context each channel is started with. */
  default Context getChannelContext(PushChannel channel) {
    return Azeroth.getInstance().getContext();
  }

  default PushChannelRegistry getChannelRegistry() {
    return PushChannelRegistry.all();
  }

  /** Whether PushManager starts the channel and reports for it. */
  default boolean needInit(PushChannel channel) {
    return getChannelRegistry().isEnabled(channel);
  }

  default boolean isChannelEnabled(PushChannel channel) {
    return needInit(channel);
  }

  /** The long connection delivers its pushes without a provider token. */
  default boolean needRegisterToken(PushChannel channel) {
    return channel != PushChannel.KUAISHOU;
  }

  default boolean isPushEnabled(boolean defaultValue) {
    return defaultValue;
  }

  /** Whether the user lets the app post notifications. */
  default boolean isNotifyChannelEnabled() {
    return NotificationManagerCompat.from(Azeroth.getInstance().getContext())
        .areNotificationsEnabled();
  }

  /** The setting sync also resets the server's badge count. */
  default boolean shouldClearBadge() {
    return false;
  }

  /** How many processed message ids are kept to drop repeats. */
  default int getMaxIdCount() {
    return 100;
  }

  default int getLevel() {
    return 0;
  }
}
