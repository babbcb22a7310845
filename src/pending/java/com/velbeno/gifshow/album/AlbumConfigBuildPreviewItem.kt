/*
 * Exposes _previewItem of one AlbumConfig.Builder as a bound mutable property reference: get and
 * set cast the receiver and access that field, and owner, name and signature describe it to Kotlin
 * reflection.
 */
package com.velbeno.gifshow.album

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumConfigBuildPreviewItem(receiver: AlbumConfig.Builder): MutablePropertyReference0(receiver) {
  override fun get(): IPreviewItem? {
    return (receiver as AlbumConfig.Builder)._previewItem
  }

  /**
   * Accepts null; any value that is not an IPreviewItem throws ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as AlbumConfig.Builder)._previewItem = value as IPreviewItem?
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(AlbumConfig.Builder::class.java)
  }

  override fun getName(): String {
    return "_previewItem"
  }

  override fun getSignature(): String {
    return "get_previewItem\$core_release()Lcom/velbeno/gifshow/album/IPreviewItem;"
  }
}
