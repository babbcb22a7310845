/*
 * Holds a fixed set of allowed push channels and answers whether one is in it.
 */
package com.velbeno.gifshow.push.channel;

import com.velbeno.gifshow.push.PushChannel;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The push channels an app lets run. */
public class PushChannelRegistry {

  private final Set<PushChannel> mChannels;

  public PushChannelRegistry(Set<PushChannel> channels) {
    // EnumSet.copyOf rejects an empty collection that isn't itself an EnumSet, and the copy keeps
    // later changes to the caller's set out.
    mChannels = Collections.unmodifiableSet(EnumSet.copyOf(channels));
  }

  /** Every channel but UNKNOWN. */
  public static PushChannelRegistry all() {
    return new PushChannelRegistry(EnumSet.complementOf(EnumSet.of(PushChannel.UNKNOWN)));
  }

  public boolean isEnabled(PushChannel channel) {
    return channel != null && mChannels.contains(channel);
  }
}
