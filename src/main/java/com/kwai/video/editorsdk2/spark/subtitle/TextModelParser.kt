/*
 * Converts a subtitle sticker asset and its optional style bean into an SDK text model.
 * parseTextBean builds a TextBean from a style directory, reading its info.json and rewriting
 * image paths under it. parseTextModel copies base fields from the asset's text model, turning
 * colours into alpha-prefixed hex through ColorUtil and scaling strokes by the first keyframe's
 * scaleX, and then lets the bean override colour, strokes, fill, background and text layer.
 */
package com.kwai.video.editorsdk2.spark.subtitle

import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkDrawableBackground
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkFillContent
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkFillGradient
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkShadow
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkStroke
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextLayer
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextModel
import com.kwai.video.editorsdk2.spark.proto.nano.SubtitleStickerModel
import com.kwai.video.editorsdk2.spark.subtitle.engine.TextBean
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File
import kotlin.math.ceil

/**
 * 将 SubtitleParam 转换为 SdkTextModel。
 */
object TextModelParser {

    const val TYPE_STICKER_TEXT = "sticker_type_text"
    /**
     * shouldAutoWrap compares the asset type against this value; only subtitle stickers without a
     * drawable background wrap.
     */
    const val TYPE_STICKER_SUBTITLE = "sticker_type_subtitle"
    /**
     * Base sizes multiplied by a scale and a transform percentage in parseBubbleWordScale and
     * parseFontSize.
     */
    const val BASE_BUBBLE_WORD_SCALE = 0.6f
    const val DEFAULT_FONT_SIZE = 42f

    /**
     * 解析文字模型
     *
     * @param textParam 文字元素
     * @param fontMap id-fontPath map
     */
    fun parseTextModel(
        textParam: SubtitleParam,
        fontMap: Map<String, String>
    ): SdkTextModels.SdkTextModel {
        val textModel = SdkTextModels.SdkTextModel()
        val subtitleModel = textParam.subtitle
        // The model shares the asset's keyframe array; later code reads its first entry, so it
        // must not be empty or first() throws.
        textModel.keyFrames = subtitleModel.keyFrames
        // A null display range is replaced with a default TimeRangeModel, keeping the field
        // non-null for later reads such as buildDebugString.
        textModel.displayRange = subtitleModel.base.displayRange ?: BaseAssetModel.TimeRangeModel()

        val model = subtitleModel.textModel
        textModel.assetId = subtitleModel.base.id
        textModel.text = model.text ?: ""
        // A colour of 0 or null yields an empty string; otherwise alpha 100, for example, gives an
        // ff prefix before the six RGB digits.
        textModel.textColor = ColorUtil.toHexColor(model.textColor, model.textColorAlpha)
        textModel.alignType = model.alignType
        textModel.shadow = buildShadow(model)
        textModel.fillBackgroundColor =
            ColorUtil.toHexColor(model.fillBackgroundColor, model.fillBackgroundAlpha)
        // Decided before applyTextBean runs: any drawable background in the bean turns wrapping
        // off, and a null bean counts as having none.
        textModel.autoWrap = shouldAutoWrap(textParam.textBean, subtitleModel.type)
        textModel.fontPath = lookupFontPath(model.fontId, fontMap)
        textModel.stroke =
            buildStrokes(model, textModel.keyFrames.first().assetTransform.scaleX)
        textModel.scale = model.scale
        // Runs last so every field the bean supplies overrides the values set from the asset model
        // above.
        textParam.textBean?.run { applyTextBean(this, textModel) }
        TemplateManager.logInterface()?.i("TextModelParser", "decode Text model ${buildDebugString(textModel)}")
        return textModel
    }

    private fun buildDebugString(model: SdkTextModel): String {
        val strokeWidth = if (model.stroke.isNullOrEmpty()) 0 else model.stroke.first().width
        return "align ${model.alignType}" +
                ", autoWrap ${model.autoWrap}" +
                ", display range start ${model.displayRange.startTime}" +
                ", stroke $strokeWidth" +
                "drawableBackground ${model.drawableBackground?.imagePath}" +
                ", fillBackground ${model.fillBackgroundColor}, font ${model.fontPath}" +
                ", scale ${model.scale} assetTransform.scale ${model.keyFrames.first().assetTransform.scaleX}"
    }

    private fun readTextBeanFile(textDir: String): TextBean? {
        try {
            // textDir is a directory; the style is read from its info.json, and any read or parse
            // exception is logged and yields null.
            val file = File("${textDir}/info.json").readBytes()
            val json = String(file)
            return GsonBuilder().setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            ).create().fromJson(json, TextBean::class.java)
        } catch (exception: Exception) {
            TemplateManager.logInterface()?.e("TextModelParser", "字幕样式文件不存在")
        }
        return null
    }

    private fun applyTextBean(textBean: TextBean, textModel: SdkTextModel) {
        // A bean colour is taken as-is, replacing the hex built from the asset, with no alpha
        // conversion.
        textBean.textColor?.run { textModel.textColor = this }

        val beanStroke = textBean.stroke
        val stroke = mutableListOf<SdkStroke>()
        beanStroke?.run {
            // Converts bean widths relative to a 160-point base: scale 1 and scaleX 100 give 42 /
            // 160 = 0.2625, so a bean width of 4 becomes 1.05.
            val fontScale =
                (parseFontSize(textModel.scale.toDouble(), textModel.keyFrames?.first()?.assetTransform?.scaleX ?: 100.0)
                        / 160.0f)
            for (bean in this) {
                val strokeModel = SdkStroke()
                strokeModel.color = bean.color
                strokeModel.width = fontScale * (bean.width?.toDouble() ?: 0.0)
                stroke.add(strokeModel)
            }
            // Any non-null bean stroke list, even an empty one, replaces the strokes built by
            // buildStrokes.
            textModel.stroke = stroke.toTypedArray()
        }

        applyFillContent(textBean, textModel)
        applyDrawableBackground(textBean, textModel)
        applyTextLayer(textBean, textModel)
    }

    private fun shouldAutoWrap(textBean: TextBean?, type: String): Boolean {
        return textBean?.drawableBackground == null && type == TYPE_STICKER_SUBTITLE
    }

    private fun applyFillContent(textBean: TextBean, textModel: SdkTextModel) {
        val fillContent = textBean.fillContent
        fillContent?.run {
            val fillContentModel = SdkFillContent()
            fillContentModel.imagePath = this.fillImage ?: ""
            this.fillGradients?.let {
                val gradient = SdkFillGradient()
                // Missing gradient colours become an empty array and a missing type defaults to 1.
                gradient.colors = it.colors?.toTypedArray() ?: arrayOf()
                gradient.type = it.type ?: 1
                fillContentModel.gradient = gradient
            }
            textModel.fillContent = fillContentModel
        }
    }

    private fun applyDrawableBackground(textBean: TextBean, textModel: SdkTextModel) {
        val drawableBackground = textBean.drawableBackground
        drawableBackground?.run {
            val background = SdkDrawableBackground()
            background.imagePath = imagePath ?: ""
            background.textRect = this.textRect ?: intArrayOf(0)
            // The drawable size comes from the bean's box, not from the background itself; without
            // a box it is not assigned.
            textBean.box?.let {
                val boxSize = SdkTextModels.Size()
                boxSize.width = it.width ?: 0
                boxSize.height = it.height ?: 0
                background.drawableSize = boxSize
            }
            textModel.drawableBackground = background
            // buildShadow has already set shadow in parseTextModel, so it is non-null here; an
            // empty colour becomes toHexColor(0xFF000000, 25) = #3f000000, a 25% black shadow.
            if (textModel.shadow?.color.isNullOrEmpty()) {
                textModel.shadow.color = ColorUtil.toHexColor(0xFF000000.toInt(), 25)
            }
        }
    }

    private fun applyTextLayer(textBean: TextBean, textModel: SdkTextModel) {
        textBean.textLayer?.run {
            val textLayer = SdkTextLayer()
            textLayer.color = color ?: ""
            textLayer.offsetX = (offsetX ?: 0).toDouble()
            textLayer.offsetY = (offsetY ?: 0).toDouble()
            textModel.textLayer = arrayOf(textLayer)
        }
    }

    /**
     * 获取fontPath
     *
     * @param fontId  id
     * @param fontMap id-fontPath Map
     * @return 字体文件本地路径
     */
    private fun lookupFontPath(fontId: String?, fontMap: Map<String, String>): String {
        // A null or unknown font id gives an empty path rather than null.
        return fontMap[fontId] ?: ""
    }

    private fun buildStrokes(
        model: SubtitleStickerModel.TextModel, scaleX: Double
    ): Array<SdkStroke> {
        if (model.stroke != null && model.stroke.isEmpty()) {
            return arrayOf()
        }

        val strokes = mutableListOf<SdkStroke>()
        if (model.stroke != null) {
            for (oldStroke in model.stroke) {
                val strokeModel = SdkStroke()
                // A zero colour maps to null; toHexColor returns an empty string for either.
                val color = if (oldStroke.color == 0) null else oldStroke.color
                strokeModel.color = ColorUtil.toHexColor(color, 100)
                // Width is scaled by scaleX as a percentage and rounded up: width 3 at scaleX 150
                // gives ceil(4.5) = 5.0.
                strokeModel.width = ceil(oldStroke.width * scaleX / 100)
                strokes.add(strokeModel)
            }
            return strokes.toTypedArray()
        }

        return arrayOf()
    }

    private fun buildShadow(model: SubtitleStickerModel.TextModel): SdkShadow {
        val shadow = SdkShadow()
        // shadowIntensity serves as the alpha percentage; a null or zero shadow colour leaves the
        // colour empty.
        shadow.color = ColorUtil.toHexColor(model.shadowColor, model.shadowIntensity)
        return shadow
    }

    @JvmOverloads
    fun parseTextBean(path: String, defaultText: String? = ""): TextBean {
        TemplateManager.logInterface()?.i("TextModelParser", "parseTextBean path $path")

        // path is the style directory; when it is empty or missing no file is read, yet a new bean
        // with the default text is still returned.
        val textBean = if (TextUtils.isEmpty(path) || !File(path).exists()) {
            TemplateManager.logInterface()?.i("TextModelParser", "parseTextBean file not exist")
            null
        } else {
            readTextBeanFile(path)
        }

        TemplateManager.logInterface()?.i("TextModelParser", "parseTextBean textBean drawableBackground ${textBean?.drawableBackground} fillContent ${textBean?.fillContent}")

        /**
         * textBean 中 text 字段为空时使用默认文字，
         * 图片路径转换为样式目录下的路径。
         */
        val newTextBean = TextBean().also {
            // Null or empty bean text falls back to defaultText, and a null defaultText to an
            // empty string.
            it.text = if (textBean?.text.isNullOrEmpty()) defaultText ?: "" else textBean?.text
            it.textColor = textBean?.textColor
            it.fontId = textBean?.fontId
            it.textColorAlpha = textBean?.textColorAlpha
            it.alignType = textBean?.alignType
            it.stroke = textBean?.stroke
            it.shadow = textBean?.shadow
            val fillContent = textBean?.fillContent
            if (fillContent != null) {
                // Rewrites the parsed object in place, so fillImage bg.png under path style
                // becomes style/bg.png; the same object is then shared by the new bean.
                if (fillContent.fillImage != null) {
                    fillContent.fillImage = "$path/${fillContent.fillImage}"
                }
            }
            it.fillContent = fillContent
            it.textLayer = textBean?.textLayer

            val drawableBackground = textBean?.drawableBackground
            if (drawableBackground != null) {
                if (drawableBackground.imagePath != null) {
                    drawableBackground.imagePath = "$path/${drawableBackground.imagePath}"
                }
            }
            it.drawableBackground = drawableBackground
            it.box = textBean?.box ?: null
        }

        return newTextBean
    }

    /**
     * 模板编辑中的字体大小转换
     */
    fun parseBubbleWordScale(scale: Double, transformScale: Double): Double {
        return scale * BASE_BUBBLE_WORD_SCALE * transformScale / 100
    }

    fun parseFontSize(scale: Double, transformScale: Double): Double {
        // scale 2 at transformScale 50 gives 2 × 42 × 50 / 100 = 42.
        return scale * DEFAULT_FONT_SIZE * transformScale / 100
    }
}
