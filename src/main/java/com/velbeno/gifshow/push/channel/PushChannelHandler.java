package com.velbeno.gifshow.push.channel;

import android.app.Activity;
import android.content.Context;

/**
 * One push provider as PushManager drives it: started once by PushManager.start, told of the
 * app's activities, and switched between showing and hiding its notifications.
 */
public interface PushChannelHandler {

  /**
   * Starts the provider (asks for its token, starts listening). Returns whether it now runs.
   */
  boolean init(Context context);

  /** Whether the provider can run on this device at all. */
  default boolean isAvailable(Context context) {
    return true;
  }

  /** Turns the provider's delivery on or off. */
  default void setPushEnabled(boolean enabled) {
  }

  /** Whether the provider itself may show notifications (false while the app is in front). */
  default void setNotifyEnabled(boolean enabled) {
  }

  default void onForegroundChanged(boolean isForeground) {
  }

  default void onActivityStart(Activity activity) {
  }

  default void onActivityPaused(Activity activity) {
  }

  default void onActivityStop(Activity activity) {
  }
}
