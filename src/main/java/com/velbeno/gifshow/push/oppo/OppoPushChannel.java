package com.velbeno.gifshow.push.oppo;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.VendorPushChannel;

/** Oppo's push channel; needs Oppo's push service on the phone. */
public class OppoPushChannel extends VendorPushChannel {

  public static void register() {
    PushManager.getInstance().registerChannelHandler(PushChannel.OPPO, new OppoPushChannel());
  }

  private OppoPushChannel() {
    super(PushChannel.OPPO, "com.coloros.mcs", "com.heytap.mcs");
  }
}
