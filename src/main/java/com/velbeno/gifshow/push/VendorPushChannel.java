package com.velbeno.gifshow.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.velbeno.gifshow.push.channel.PushChannelHandler;

/**
 * A phone maker's push channel (Xiaomi, Meizu, Oppo, Vivo). Each needs its maker's push service on
 * the phone; the makers' client SDKs are not part of this build, so where the service is present
 * the channel reports that it could not start, and elsewhere it stays off.
 */
public abstract class VendorPushChannel implements PushChannelHandler {

  private final PushChannel mChannel;
  private final String[] mServicePackages;

  protected VendorPushChannel(PushChannel channel, String... servicePackages) {
    mChannel = channel;
    mServicePackages = servicePackages;
  }

  @Override
  public boolean isAvailable(Context context) {
    PackageManager packageManager = context.getPackageManager();
    for (String servicePackage : mServicePackages) {
      try {
        packageManager.getPackageInfo(servicePackage, 0);
        return PushManager.getInstance().getConfig().isChannelEnabled(mChannel);
      } catch (PackageManager.NameNotFoundException e) {
        // not this maker's phone
      }
    }
    return false;
  }

  @Override
  public boolean init(Context context) {
    if (!isAvailable(context)) {
      if (PushManager.getInstance().isLogEnabled()) {
        Log.i("push", mChannel.mName + " push not available on this device");
      }
      return false;
    }
    PushManager.getInstance().getReporter().onInitFailed(mChannel,
        new UnsupportedOperationException(mChannel.mName + " push SDK is not in this build"));
    return false;
  }
}
