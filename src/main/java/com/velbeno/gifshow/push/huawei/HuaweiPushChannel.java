/*
 * Connects the Huawei push channel to PushManager. register() installs a handler whose isAvailable
 * needs both Huawei Mobile Services and the channel config. Its init starts asynchronous token
 * registration through HuaweiPushManager. Foreground and activity-pause events are ignored.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.channel.PushChannelHandler;

public class HuaweiPushChannel implements PushChannelHandler {

  public static void register() {
    PushManager.getInstance().registerChannelHandler(PushChannel.HUAWEI, new HuaweiPushChannel());
  }

  @Override
  public boolean isAvailable(Context context) {
    // Zero is the only availability result accepted; any other HMS status makes the channel
    // unavailable whatever the config says.
    return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
        && PushManager.getInstance().getConfig().isChannelEnabled(PushChannel.HUAWEI);
  }

  @Override
  public boolean init(Context activity) {
    if (PushManager.getInstance().isLogEnabled()) {
      Log.i("push", "Huawei push init");
    }
    try {
      if (PushManager.getInstance().getConfig().isChannelEnabled(PushChannel.HUAWEI)) {
        HuaweiPushManager.register(activity);
      }
    } catch (Throwable e) {
      if (PushManager.getInstance().isLogEnabled()) {
        Log.e("push", "Huawei push init fail", e);
      }
      // Failures are reported rather than rethrown, so init returns true on every path, including
      // after a caught error.
      PushManager.getInstance().getReporter().onInitFailed(PushChannel.HUAWEI, e);
    }
    return true;
  }

  @Override
  public void onForegroundChanged(boolean isForeground) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }
}
