/*
 * Pairs a subtitle sticker asset with its optional style bean as the input parseTextModel
 * converts.
 */
package com.kwai.video.editorsdk2.spark.subtitle

import com.kwai.video.editorsdk2.spark.proto.nano.SubtitleStickerModel
import com.kwai.video.editorsdk2.spark.subtitle.engine.TextBean

class SubtitleParam(subtitle: SubtitleStickerModel.SubtitleStickerAssetModel, textBean: TextBean?) {
    val subtitle = subtitle
    val textBean = textBean
}
