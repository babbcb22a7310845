/*
 * Draws a watermark over the video as an animated sub-asset opened from the path in the config's
 * text. It sizes and places the watermark relative to the project's computed output size and
 * stores it under the fixed id 65536 in the project's animatedSubAssets. The factory seeds the
 * config from editData.config and applies or removes the watermark according to its enabled flag.
 * onChanged and refreshWaterMark re-apply it only while hasWaterMark holds, so its size, position
 * and time range follow later project changes. editData.config.enabled is kept in step with adding
 * and removing the sub-asset.
 */
package com.kwai.editor_module.watermark

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.TextStyle
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import kotlin.math.min

class WaterMarkComponent(context: Context, editService: PreviewEditor, editData: Project) :
    EditFeature(
        context, editService, editData
    ) {
    /**
     * Set only by the factory; while null, applyWaterMark returns without changing anything.
     */
    private var waterMarkData: TextStyle? = null


    companion object {
        private val factory = object : FeatureFactory {
            override fun create(
                context: Context,
                editService: PreviewEditor,
                editData: Project
            ): EditFeature {
                val component = WaterMarkComponent(context, editService, editData)
                // With no config, the component is returned without watermark data and the project
                // is left untouched.
                editData.config?.run {
                    component.waterMarkData = this
                    if (this.enabled) {
                        component.applyWaterMark()
                    } else {
                        component.removeWaterMark()
                    }
                }
                return component
            }
        }
        fun getFactory(): FeatureFactory = factory
    }

    /**
     * Re-applying recomputes the scale, position and display range from the updated project.
     */
    override fun onChanged(data: Project) {
        super.onChanged(data)
        if (hasWaterMark()) {
            applyWaterMark()
        }
    }

    fun applyWaterMark() {
        val config = waterMarkData ?: return
        val path = config.text ?: return

        // 65536 is the asset id reserved for the watermark sub-asset
        val animatedSubAsset = EditorSdk2Utils.openAnimatedSubAsset(path)
        animatedSubAsset?.assetId = 65536L
        val subAssetWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(animatedSubAsset)
        val subAssetHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(animatedSubAsset)

        val computedHeight = EditorSdk2Utils.getComputedHeight(project)
        val computedWidth = EditorSdk2Utils.getComputedWidth(project)
        // heightScale is the watermark height in pixels, as a fraction of the shorter output side.
        // Example: size 0.1 on 1920x1080 gives 108; a 200x100 sub-asset then gives widthScale 216
        // and scale 216*100/200 = 108 percent.
        val heightScale = config.size * min(computedWidth, computedHeight)
        val widthScale = (heightScale * subAssetWidth / subAssetHeight).toDouble()
        val scale = widthScale * 100 / subAssetWidth
        // Insets from the chosen corner, also relative to the shorter side; for example, 0.02 on
        // 1080 gives 21.6 px.
        val offsetX: Float = config.shadowX * min(computedWidth, computedHeight)
        val offsetY: Float = config.shadowY * min(computedWidth, computedHeight)
        val timeRange = EditorSdk2.TimeRange().apply {
            start = 0.0
            duration = EditorSdk2Utils.getDisplayDuration(project)
        }
        animatedSubAsset.displayRange = timeRange

        // alignment picks the corner; position is given in percent of the output size
        val position = EditorSdk2.AssetTransform()
        // Positions mark the watermark's centre, hence the half width and half height. For
        // alignment 0 in the example above, X = (108+21.6)/1920*100 ≈ 6.75 and Y =
        // (54+21.6)/1080*100 = 7.0. Other values leave positionX and positionY unset.
        when (config.alignment) {
            0 -> {
                position.positionX = (widthScale / 2 + offsetX) / computedWidth * 100
                position.positionY = (heightScale / 2.0 + offsetY) / computedHeight * 100
            }
            1 -> {
                position.positionX = (computedWidth - widthScale / 2 - offsetX) / computedWidth * 100
                position.positionY = (heightScale / 2.0 + offsetY) / computedHeight * 100
            }
            2 -> {
                position.positionX = (widthScale / 2 + offsetX) / computedWidth * 100
                position.positionY = (computedHeight - heightScale / 2.0 - offsetY) / computedHeight * 100
            }
            3 -> {
                position.positionX = (computedWidth - widthScale / 2 - offsetX) / computedWidth * 100
                position.positionY = (computedHeight - heightScale / 2.0 - offsetY) / computedHeight * 100
            }
        }
        position.scaleX = scale
        position.scaleY = scale
        // A single keyframe spanning the computed duration holds the transform constant for the
        // whole video.
        val keyFrame = EditorSdk2.SubAssetAnimationKeyFrame().apply {
            duration = EditorSdk2Utils.getComputedDuration(project)
            assetTransformation = position
        }
        animatedSubAsset.keyFrames = arrayOf(keyFrame)
        project?.let {
            // Copies the array, drops any earlier 65536 sub-asset and appends the new one, so at
            // most one watermark remains after each apply.
            val mutableList = it.animatedSubAssets.toMutableList()
            it.animatedSubAssets.find { asset -> asset.assetId == 65536L }?.apply {
                mutableList.remove(this)
            }
            mutableList.add(animatedSubAsset)
            it.animatedSubAssets = mutableList.toTypedArray()

            editData.config.enabled = true
            editService.applyBlurPadding()
        }
    }


    /**
     * With no 65536 sub-asset present, it returns early without clearing enabled or calling
     * applyBlurPadding.
     */
    fun removeWaterMark() {
        val project = this.project ?: return
        project.animatedSubAssets.find { it.assetId == 65536L }?.run {
            val mutableList = project.animatedSubAssets.toMutableList()
            mutableList.remove(this)
            project.animatedSubAssets = mutableList.toTypedArray()

            editData.config.enabled = false
        } ?: return
        editService.applyBlurPadding()
    }

    fun hasWaterMark(): Boolean {
        val project = this.project ?: return false
        // Both conditions must hold: the sub-asset exists and the config is present and enabled.
        return project.animatedSubAssets.find { it.assetId == 65536L } != null && editData.config?.enabled == true
    }

    /**
     * Does the same as the check in onChanged, for callers outside the change notification.
     */
    fun refreshWaterMark() {
        if (hasWaterMark()) {
            applyWaterMark()
        }
    }

    override fun getFeatureName(): String {
        return "water_mark"
    }
}
