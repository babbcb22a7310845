/*
 * Holds photo-pick start options and derives the shortest requested duration.
 */
package com.kwai.photopick.album.entity.params

data class PhotoPickInitParams(
  val pickMode: PickMode = PickMode.NORMAl,
  val selectMode: SelectMode = SelectMode.MULTI_SELECT,
  val mimeType: MimeType = MimeType.ALL,
  val requestOptionList: MutableList<RequestOption>? = ArrayList(),
  val source: String = "",
  val extra: Any? = null,
  val tabPos: Int,
  val defaultMaterialType: Int,
  val defaultMaterialId: String
) {
  /**获取最小的媒体要求 */
  val minDuration: Double? get() {
    // Null when the list is null or empty; durations 3.0 and 1.5 give 1.5.
    return requestOptionList?.minByOrNull { it.duration }?.duration
  }
}
