/*
 * Serializable model of one subtitle's text and its styling: text, colour, font, alignment,
 * strokes, shadow, backgrounds, box, fill and text layer.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, except fontSize, which defaults to 40.
 */
class TextBean(var text: String? = null ,
               var textColor: String? = null ,
               var textColorAlpha: Int? = null ,
               var typeFacePath: String? = null,
               var alignType:Int? = null,
               var stroke: List<StrokeBean>? = null,
               var shadow: ShadowBean? = null,
               var fillBackground: FillBackgroundBean? = null,
               var drawableBackground: DrawableBackgroundBean? = null,
               var box: BoxBean? = null,
               var fillContent: FillContentBean? = null,
               var fontId : String? = null,
               var fontSize: Float? = 40F,
               var textLayer: TextLayerBean? = null
) : Serializable {

    companion object {
        /**
         * These codes are the values used for alignType.
         */
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        const val ALIGN_VERTICAL = 3

    }
}
