/*
 * Exposes _schedulers of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildSchedulers(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): ISchedulers {
    return (receiver as AlbumConfig.Builder)._schedulers
  }

  /**
   * A null value, or one that is not an ISchedulers, throws when cast.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._schedulers = value as ISchedulers
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_schedulers"
  }

  override fun getSignature(): String {
    return "get_schedulers\$core_release()Lcom/velbeno/gifshow/album/ISchedulers;"
  }
}
