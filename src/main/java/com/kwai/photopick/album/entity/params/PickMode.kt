package com.kwai.photopick.album.entity.params

/**
 * 选取模式
 */
enum class PickMode {
  /**
   * Default pick mode of PhotoPickInitParams, referenced there by this exact name.
   */
  NORMAl,

  /**
   * 追加模式
   */
  APPEND,

  /**
   * 替换模式
   */
  REPLACE,

  /**
   * 选模版
   */
  TEMPLATE,

  /**
   * 啥都不干
   */
  NONE
}
