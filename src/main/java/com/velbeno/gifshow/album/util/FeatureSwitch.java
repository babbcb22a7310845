/*
 * Reads the switch configuration from AlbumComponent on every call, so the answer is never cached
 * here.
 */
package com.velbeno.gifshow.album.util;

import com.velbeno.gifshow.album.impl.AlbumComponent;

public class FeatureSwitch {
  public static boolean isFeatureEnabled() {
    return AlbumComponent.INSTANCE.getSwitchConfig().isEnabled();
  }


}
