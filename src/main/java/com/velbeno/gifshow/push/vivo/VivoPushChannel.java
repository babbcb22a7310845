package com.velbeno.gifshow.push.vivo;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.VendorPushChannel;

/** Vivo's push channel; needs Vivo's push service on the phone. */
public class VivoPushChannel extends VendorPushChannel {

  public static void register() {
    PushManager.getInstance().registerChannelHandler(PushChannel.VIVO, new VivoPushChannel());
  }

  private VivoPushChannel() {
    super(PushChannel.VIVO, "com.vivo.pushservice");
  }
}
