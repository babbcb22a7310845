package com.velbeno.gifshow.push.xiaomi;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.VendorPushChannel;

/** Xiaomi's push channel; needs Xiaomi's push service on the phone. */
public class XiaomiPushChannel extends VendorPushChannel {

  public static void register() {
    PushManager.getInstance().registerChannelHandler(PushChannel.XIAOMI, new XiaomiPushChannel());
  }

  private XiaomiPushChannel() {
    super(PushChannel.XIAOMI, "com.xiaomi.xmsf");
  }
}
