/*
 * Exposes _cameraConfig of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildCameraConfig(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): ICameraConfig? {
    return (receiver as AlbumConfig.Builder)._cameraConfig
  }

  /**
   * Accepts null; any value that is not an ICameraConfig throws ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._cameraConfig = value as ICameraConfig?
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_cameraConfig"
  }

  override fun getSignature(): String {
    return "get_cameraConfig\$core_release()Lcom/velbeno/gifshow/album/ICameraConfig;"
  }
}
