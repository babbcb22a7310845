/*
 * Exposes _preference of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildPreference(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): IPreference? {
    return (receiver as AlbumConfig.Builder)._preference
  }

  /**
   * Accepts null; any value that is not an IPreference throws ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._preference = value as IPreference?
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_preference"
  }

  override fun getSignature(): String {
    return "get_preference\$core_release()Lcom/velbeno/gifshow/album/IPreference;"
  }
}
