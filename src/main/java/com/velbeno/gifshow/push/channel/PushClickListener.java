package com.velbeno.gifshow.push.channel;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

/** Told when the user opens the app through a push notification. */
public interface PushClickListener {
  void onPushClick(PushChannel channel, PushMessageData data);
}
