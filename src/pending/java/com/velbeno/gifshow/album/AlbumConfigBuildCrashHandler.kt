/*
 * Exposes _crashHandler of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildCrashHandler(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): ErrorHandler {
    return (receiver as AlbumConfig.Builder)._crashHandler
  }

  /**
   * A null value, or one that is not an ErrorHandler, throws when cast.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._crashHandler = value as ErrorHandler
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_crashHandler"
  }

  override fun getSignature(): String {
    return "get_crashHandler\$core_release()Lcom/velbeno/gifshow/album/CrashHandler;"
  }
}
