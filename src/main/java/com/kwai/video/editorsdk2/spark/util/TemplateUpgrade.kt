/*
 * Rescales subtitle and text sticker layers in templates whose projectVersion is below 2, whose
 * layers were sized against a 720p base. It edits the first keyframe's transform in place on the
 * project held by SparkTemplateInfo, and for text stickers it also sets the text model's scale.
 * projectWidth and projectHeight must be set on the info before upgrade runs, because subtitle
 * scaling reads them.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import kotlin.math.min

object TemplateUpgrade {
    fun upgrade(templateInfo: SparkTemplateInfo) {
        upgradeStickerAssets(templateInfo)
    }

    /**
     * 适配历史模板 字幕和贴纸的层比较小的问题
     * 历史版本的图层大小为标定为720p
     */
    private fun upgradeStickerAssets(info: SparkTemplateInfo) {
        if (info.sparkTemplateProject.projectVersion < 2) {
                info.sparkTemplateProject.subtitleStickerAssetModels.map {
                    // A missing flowerWordPath is parsed as an empty path. Whether the parsed bean
                    // has a drawable background chooses between the size fix and the floating-text
                    // fix.
                    var textBean = TextModelParser.parseTextBean(it.textModel.flowerWordPath ?: "")
                    // first() throws if a model has no keyframes; only this first keyframe is
                    // changed.
                    val initKeyframeAssetTransform = it.keyFrames.first().assetTransform
                    if (textBean.drawableBackground == null) {
                        if (it.type == "sticker_type_subtitle") {
                                // Scale is reset to 100 before multiplying, so the result depends
                                // only on the canvas: a 1080x1920 project gives 100*1080/720 = 150
                                // on both axes.
                                initKeyframeAssetTransform.scaleX = 100.0
                                initKeyframeAssetTransform.scaleY = 100.0
                                initKeyframeAssetTransform.scaleX = initKeyframeAssetTransform.scaleX * (min(
                                    info.projectWidth,
                                    info.projectHeight
                                )) / 720.0
                                initKeyframeAssetTransform.scaleY =
                                    initKeyframeAssetTransform.scaleX
                                
                        } else if (it.type == "sticker_type_text") {
                            // The old percentage moves into the text model as a fraction (80
                            // becomes 0.8), and the transform is then fixed at 100*1080/720 = 150.
                            it.textModel.scale = initKeyframeAssetTransform.scaleX / 100
                            
                            initKeyframeAssetTransform.scaleX = 100.0
                            initKeyframeAssetTransform.scaleY = 100.0
                            initKeyframeAssetTransform.scaleX *= (1080) / 720.0
                            initKeyframeAssetTransform.scaleY =
                                initKeyframeAssetTransform.scaleX
                        }
                    } else {
                        // 浮字字体修正
                        initKeyframeAssetTransform.scaleX /= 0.6f
                        initKeyframeAssetTransform.scaleY = initKeyframeAssetTransform.scaleX
                    }
                }

        }
    }
}
