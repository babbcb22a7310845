package com.velbeno.gifshow.push.channel;

import com.velbeno.gifshow.push.PushChannel;

/** Watches (and may veto) the registration of provider tokens with the push server. */
public interface PushRegisterListener {

  /** True stops this registration before any check or request. */
  boolean interceptRegister(PushChannel channel, String token, boolean forceRegister);

  void onTokenReceived(PushChannel channel, String token);

  void onRegisterFailed(PushChannel channel, String token, String reason);
}
