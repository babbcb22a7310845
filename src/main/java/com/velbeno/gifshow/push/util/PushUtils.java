/*
 * Static helpers for the push module. They cover a cached drawable-or-mipmap resource id lookup
 * and checks of which process is running: the main one or the ":pushservice" one, with variants
 * limited to Android O devices and targets. They also test whether the package manager resolves a
 * receiver class, and clear bits from an intent's flags.
 */
package com.velbeno.gifshow.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public final class PushUtils {

  private static final Map<String, Integer> resourceIdCache = new HashMap<>();

  public static int getResourceId(Context context, String name) {
    // A cached 0 counts as a miss, so names that were not found are looked up again on each call.
    // Drawable wins over mipmap: a name found only in mipmap gets the mipmap id cached.
    Integer id = resourceIdCache.get(name);
    if (id == null || id == 0) {
      id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
      if (id == 0) {
        id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
      }

      resourceIdCache.put(name, id);
    }
    return id;
  }

  public static boolean isPushServiceProcess(Context context) {
    String processName = SystemUtils.getProcessName(context);
    // Only the exact name "<package>:pushservice" matches, e.g. com.example.app:pushservice for
    // package com.example.app.
    return !TextUtils.isEmpty(processName)
        && processName.equals(context.getPackageName() + ":pushservice");
  }

  public static boolean isMainProcess(Context context) {
    return SystemUtils.isInMainProcess(context);
  }

  public static boolean isPushServiceProcessOnO(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)
        && isPushServiceProcess(context);
  }

  public static boolean isMainProcessOnO(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)
        && isMainProcess(context);
  }

  public static boolean hasBroadcastReceiver(Context context,
      Class<? extends BroadcastReceiver> clazz) {
    Intent intent = new Intent(context, clazz);
    // MATCH_ALL asks for unfiltered results on API 23 and later.
    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ? PackageManager.MATCH_ALL : 0;
    List<ResolveInfo> resolveInfos
        = context.getPackageManager().queryBroadcastReceivers(intent, flags);
    return resolveInfos != null && !resolveInfos.isEmpty();
  }

  public static void clearIntentFlags(Intent intent, int flags) {
    if (intent == null) {
      return;
    }

    // Only the given bits are cleared: flags 0x14000000 with 0x04000000 removed leaves 0x10000000.
    intent.setFlags(intent.getFlags() & ~flags);
  }
}
