package com.velbeno.gifshow.push.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velbeno.gifshow.push.dispatch.PushDispatcher;

/**
 * Sets the launcher icon's badge: through the notification's number where one is given, and
 * through the BADGE_COUNT_UPDATE broadcast that many launchers listen to; then the count goes to
 * the push server (PushDispatcher).
 */
public final class BadgeUtils {

  private BadgeUtils() {
  }

  public static void setBadgeCount(Context context, Notification notification, int count) {
    if (context == null || count < 0) {
      return;
    }
    if (notification != null) {
      notification.number = count;
    }
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ComponentName launcher = launch == null ? null : launch.getComponent();
    if (launcher != null) {
      Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
      intent.putExtra("badge_count", count);
      intent.putExtra("badge_count_package_name", context.getPackageName());
      intent.putExtra("badge_count_class_name", launcher.getClassName());
      try {
        context.sendBroadcast(intent);
      } catch (Exception e) {
        Log.w("push", "badge broadcast failed", e);
      }
    }
    PushDispatcher.dispatchBadgeCount(count);
  }
}
