/*
 * Seven named camera-type constants, with no fields or behavior attached.
 */
package com.velbeno.gifshow.album.util;

public enum CameraType {
  SHARE,
  LIVE_AUTHENTICATE,
  SHOOT_IMAGE,
  SEND_IMAGE,
  MOMENT,
  LIVE_ENTRY,
  PROFILE
}
