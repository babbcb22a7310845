/*
 * Exposes _videoPlayer of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildVideoPlayer(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): VideoPlayer2 {
    return (receiver as AlbumConfig.Builder)._videoPlayer
  }

  /**
   * A null value, or one that is not a VideoPlayer2, throws when cast.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._videoPlayer = value as VideoPlayer2
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_videoPlayer"
  }

  override fun getSignature(): String {
    return "get_videoPlayer\$core_release()Lcom/velbeno/gifshow/album/VideoPlayer;"
  }
}
