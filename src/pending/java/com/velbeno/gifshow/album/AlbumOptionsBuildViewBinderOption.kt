/*
 * Exposes viewBinderOption of one FrameDecoder.Builder as a bound mutable property reference: get
 * and set cast the receiver and access that property, and owner, name and signature describe it to
 * Kotlin reflection.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.base.fragment.ViewBinderOption
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AlbumOptionsBuildViewBinderOption(receiver: FrameDecoder.Builder): MutablePropertyReference0(receiver) {
  override fun get(): ViewBinderOption {
    return (receiver as FrameDecoder.Builder).viewBinderOption
  }

  /**
   * A null value, or one that is not a ViewBinderOption, throws when cast, and the Builder is left
   * unchanged.
   */
  override fun set(value: Any?) {
    (receiver as FrameDecoder.Builder).viewBinderOption = value as ViewBinderOption
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(FrameDecoder.Builder::class.java)
  }

  override fun getName(): String {
    return "viewBinderOption"
  }

  override fun getSignature(): String {
    return "getViewBinderOption()Lcom/velbeno/gifshow/base/fragment/ViewBinderOption;"
  }
}
