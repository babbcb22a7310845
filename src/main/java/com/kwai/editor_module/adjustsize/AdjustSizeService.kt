/*
 * Sets the project's output canvas size from a numbered aspect-ratio kind kept in the project
 * preferences, toggles blur padding, and works out where the canvas sits inside the preview view.
 * setCanvasRatio turns the kind into a width and height through calcOutputSize, writes them to the
 * project, asks the editor to reapply blur padding, stores the new kind and dispatches the old and
 * new kinds. The factory runs setCanvasRatio and setBlurPaddingArea once on creation so the stored
 * preferences reach the project. calcPadding and getLayoutRect both fit the canvas into the
 * preview view and centre it.
 */
package com.kwai.editor_module.adjustsize

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.data.model.LayoutRect
import com.kwai.editor_module.listener.DataNotifier
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Bounds
import com.kwai.editor_module.proto.IntPair
import com.kwai.editor_module.proto.Project
import com.kwai.video.editorsdk2.EditorSdk2Utils

class AdjustSizeService(context: Context, editService: PreviewEditor, editData: Project) : EditFeature(context, editService, editData), DataNotifier {

    override fun getFeatureName() = "adjust_size"

    // 修改画布比例
    fun setCanvasRatio(canvasRatio: Int, pre: Boolean = false) {
        // Returns early when the kind is unchanged unless pre is true; the factory passes true so
        // the stored kind is applied even though it already matches. The change info is built
        // before the kind is overwritten so it carries the previous value.
        if (canvasRatio == editData.preferences.kind && !pre) return
        val outSize = calcOutputSize(canvasRatio)
        project?.projectOutputWidth = outSize.minValue
        project?.projectOutputHeight = outSize.maxValue
        editService.applyBlurPadding()
        val info = createChangeInfo(editData.preferences.kind, canvasRatio)
        editData.preferences.kind = canvasRatio
        dispatch(info)
    }

    private fun createChangeInfo(lastCanvasRatio: Int, curCanvasRatio: Int): CanvasSizeChangeInfo {
        return CanvasSizeChangeInfo(lastCanvasRatio, curCanvasRatio)
    }

    /**
     * Maps a ratio kind to an output size whose short edge is 720, with minValue holding the width
     * and maxValue the height. For kind 3 the height is 720 / 0.75 = 960, giving 720x960; kinds
     * not listed fall through to 720x1280.
     */
    private fun calcOutputSize(canvasRatio: Int): IntPair {
        val shortEdge = 720
        var outWidth = 1280
        var outHeight = 720
        when (canvasRatio) {
            //16:9
            0 -> {
                outWidth = 1280
                outHeight = 720
            }
            //4:3
            1 -> {
                outWidth = (shortEdge * (4 / 3.0)).toInt()
                outHeight = shortEdge
            }
            //1:1
            2 -> {
                outWidth = shortEdge
                outHeight = shortEdge
            }
            //3:4
            3 -> {
                outWidth = shortEdge
                outHeight = (shortEdge / (3 / 4.0)).toInt()
            }
            //35:15
            7 -> {
                outWidth = (shortEdge * (35 / 15.0)).toInt()
                outHeight = shortEdge
            }
            // 6:7
            5 -> {
                outWidth = shortEdge
                outHeight = (shortEdge / (6 / 7.0)).toInt()
            }
            // 4:5
            6 -> {
                outWidth = shortEdge
                outHeight = (shortEdge / (4 / 5.0)).toInt()
            }
            /// 自适应
            999 -> {
                // Follows the first track asset's shape: a 1000x500 asset gives ratio 2.0 and
                // 1440x720, while a 500x1000 asset gives 720 / 0.5 = 1440 and so 720x1440.
                val width: Int = EditorSdk2Utils.getTrackAssetWidth(editService.project?.trackAssets?.get(0))
                val height: Int = EditorSdk2Utils.getTrackAssetHeight(editService.project?.trackAssets?.get(0))
                val aDouble = width.toDouble() / height
                if (aDouble > 1) {
                    outWidth = (shortEdge * aDouble).toInt()
                    outHeight = shortEdge
                } else {
                    outWidth = shortEdge
                    outHeight = (shortEdge / (width / height.toFloat())).toInt()
                }
            }
            //9:16
            else -> {
                outWidth = shortEdge
                outHeight = 1280
            }
        }
        return IntPair().apply {
            this.minValue = outWidth
            this.maxValue = outHeight
        }
    }

    /**
     * The flag goes both to the project and to the preferences, which the factory reads back when
     * the feature is created again.
     */
    fun setBlurPaddingArea(blurPaddingArea: Boolean) {
        project?.blurPaddingArea = blurPaddingArea
        editData.preferences.enabled = blurPaddingArea
        editService.applyBlurPadding()
    }

    /**
     * Landscape outputs fill the view width; portrait ones take the smaller of the view height and
     * the height the full width would need. With a 1080x1920 view and a 1280x720 output, rate is
     * about 1.778, height 607, left 0 and top 960 - 303 = 657. right and bottom carry the fitted
     * width and height.
     */
    fun calcPadding(): Bounds {
        val w = project?.projectOutputWidth ?: 0
        val h = project?.projectOutputHeight ?: 0

        val rate = (w) / (h.toFloat())
        val bounds = if (rate >= 1) {
            val width = previewView!!.width
            val height = (width / rate).toInt()
            Bounds().apply {
                left = (previewView!!.width / 2 - width / 2).toDouble()
                top = (previewView!!.height / 2 - height / 2).toDouble()
                right = (width).toDouble()
                bottom = (height).toDouble()
            }
        } else {
            val height = minOf(previewView!!.height, (previewView!!.width / rate).toInt())
            val width = (height * rate).toInt()
            Bounds().apply {
                left = (previewView!!.width / 2 - width / 2).toDouble()
                top = (previewView!!.height / 2 - height / 2).toDouble()
                right = (width).toDouble()
                bottom = (height).toDouble()
            }
        }
        return bounds
    }


    companion object {
        val factory = object : FeatureFactory {

            // Applies the stored kind with pre set so the early return is skipped, then the stored
            // blur padding flag.
            override fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature {
                val adjustSizeService =
                    AdjustSizeService(context, editService, editData).apply {
                        setCanvasRatio(editData.preferences.kind, true)
                        setBlurPaddingArea(editData.preferences.enabled)
                    }
                return adjustSizeService
            }
        }
    }

    // --- added for H1: where the canvas sits in the preview ---
    /**
     * The canvas of the current ratio fitted into the preview view and centred in it, in the
     * preview's parent coordinates. Before the view is laid out the whole (empty) view is given.
     */
    fun getLayoutRect(): LayoutRect {
        val view = editService.mPreviewView
        val viewWidth = view.width.toFloat()
        val viewHeight = view.height.toFloat()
        // A missing preferences kind falls back to 0, the 1280x720 case.
        val outSize = calcOutputSize(editData.preferences?.kind ?: 0)
        val canvasWidth = outSize.minValue.toFloat()
        val canvasHeight = outSize.maxValue.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || canvasWidth <= 0f || canvasHeight <= 0f) {
            return LayoutRect(view.left.toFloat(), view.top.toFloat(), viewWidth, viewHeight)
        }
        // The smaller scale keeps the whole canvas inside the view. A 1080x1920 view and a
        // 1280x720 canvas give scale 0.84375, a 1080x607.5 rect and a top offset of (1920 - 607.5)
        // / 2 = 656.25 below the view's top.
        val scale = minOf(viewWidth / canvasWidth, viewHeight / canvasHeight)
        val width = canvasWidth * scale
        val height = canvasHeight * scale
        return LayoutRect(view.left + (viewWidth - width) / 2, view.top + (viewHeight - height) / 2, width, height)
    }
}
