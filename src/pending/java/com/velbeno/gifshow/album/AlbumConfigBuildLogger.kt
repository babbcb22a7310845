/*
 * Exposes _logger of one AlbumConfig.Builder as a bound mutable property reference: get and set
 * cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildLogger(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): IAlbumLogger {
    return (receiver as AlbumConfig.Builder)._logger
  }

  /**
   * A null value, or one that is not an IAlbumLogger, throws when cast.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._logger = value as IAlbumLogger
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_logger"
  }

  override fun getSignature(): String {
    return "get_logger\$core_release()Lcom/velbeno/gifshow/album/IAlbumLogger;"
  }
}
