/*
 * Lists the three scenes; Flash uses them as keys of its scene map.
 */
package com.kwai.flash;

public enum Scene {
  ALBUM,

  CAMERA,

  APP_BOOT
}
