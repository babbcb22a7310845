/*
 * Maps an integer mode code to global or chunked filter adjustment, falling back to GLOBAL_ADJUST
 * for any unknown code.
 */
package com.kwai.bigshot.videoeditor.filter

/**
 * 滤镜复合模式
 */
enum class FilterAdjustMode(val value: Int) {
  // 全局模式
  GLOBAL_ADJUST(0),

  // 分段模式
  CHUNK_ADJUST(1);

  companion object {
    fun fromValue(value: Int): FilterAdjustMode {
      return values().find {
        it.value == value
      } ?: GLOBAL_ADJUST
    }
  }
}
