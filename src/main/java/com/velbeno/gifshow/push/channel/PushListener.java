package com.velbeno.gifshow.push.channel;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushSdkLifecycleCallbacks;
import com.velbeno.gifshow.push.model.PushMessageData;

import io.reactivex.Observable;

/**
 * The app's side of a push: the intent a message opens, its large icon, and a last say on whether
 * it is shown. T is the app's message class (PushInitConfig.getPushMsgDataClass).
 */
public interface PushListener<T extends PushMessageData> {

  /** The intent the message opens; null drops the message. */
  Intent createIntent(T data, boolean fromPayload);

  /** The large icon behind url, or null for the bundled one. */
  Observable<Bitmap> loadBitmap(String url);

  /**
   * Called for every message about to be shown; true means the app has handled it and nothing is
   * shown.
   */
  boolean handleNotification(Context context, T data, PushChannel channel, boolean foreground,
      boolean showNotify);

  /** Messages with the same id are shown once. */
  default String getId(T data) {
    return data.mId;
  }

  default int getNotificationId(T data) {
    String id = getId(data);
    return id == null ? 0 : id.hashCode();
  }

  /**
   * True keeps the message from being shown or opened. A repeat (duplicated) is only announced
   * here. By default the app's handleNotification decides.
   */
  default boolean interceptPush(Context context, T data, PushChannel channel, boolean isPayload,
      boolean duplicated) {
    if (duplicated) {
      return false;
    }
    return handleNotification(context, data, channel, PushSdkLifecycleCallbacks.isForeground(false),
        !isPayload);
  }

  default NotificationChannel getNotificationChannel(T data) {
    return PushManager.getInstance().getNotifyChannel();
  }

  /** Last changes to a notification before it is posted. */
  default void onBuildNotification(NotificationCompat.Builder builder, T data) {
  }
}
