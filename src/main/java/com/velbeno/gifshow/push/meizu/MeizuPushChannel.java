package com.velbeno.gifshow.push.meizu;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.VendorPushChannel;

/** Meizu's push channel; needs Meizu's push service on the phone. */
public class MeizuPushChannel extends VendorPushChannel {

  public static void register() {
    PushManager.getInstance().registerChannelHandler(PushChannel.MEIZU, new MeizuPushChannel());
  }

  private MeizuPushChannel() {
    super(PushChannel.MEIZU, "com.meizu.cloud");
  }
}
