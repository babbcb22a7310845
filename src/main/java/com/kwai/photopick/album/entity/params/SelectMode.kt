/*
 * Chooses whether picking allows several items or just one.
 */
package com.kwai.photopick.album.entity.params

enum class SelectMode {

  /**
   * 多选
   */
  MULTI_SELECT,

  /**
   * 单选
   */
  SINGLE_SELECT
}
