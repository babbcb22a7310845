/*
 * Exposes _imageLoader of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildImageLoader(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): ImageLoader2 {
    return (receiver as AlbumConfig.Builder)._imageLoader
  }

  /**
   * A null value, or one that is not an ImageLoader2, throws when cast.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._imageLoader = value as ImageLoader2
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_imageLoader"
  }

  override fun getSignature(): String {
    return "get_imageLoader\$core_release()Lcom/velbeno/gifshow/album/ImageLoader;"
  }
}
