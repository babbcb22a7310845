/*
 * Sets per-track volume, transition and reverse flags on the SDK project's track assets, and
 * reports the project's duration with and without the speed effects applied. Each setter finds its
 * asset by assetId. It copies the value onto the editData track whose timestamp equals that id,
 * and calls editService.applyBlurPadding only when applyNow is true. A caller can batch several
 * edits with applyNow false and let the last one push them. The companion factory builds instances
 * with no extra setup.
 */
package com.kwai.editor_module.video

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.feature.speed.SpeedMath
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.Transform2
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class VideoComponent(context: Context, editService: PreviewEditor, editData: Project) :
    EditFeature(
        context, editService, editData
    ) {
    companion object {
        private val factory = object : FeatureFactory {
            override fun create(
                context: Context,
                editService: PreviewEditor,
                editData: Project
            ): EditFeature {
                return VideoComponent(context, editService, editData)
            }
        }
        fun getFactory(): FeatureFactory = factory
    }

    /**
     * Does nothing when the project or the asset is missing, and then skips the apply too. The
     * editData track's opacity receives the same volume value.
     */
    fun setVolume(assetId: Long, volume: Double, applyNow: Boolean) {
        project?.trackAssets?.find { it.assetId == assetId }?.run {
            this.volume = volume
            editData.tracks.find { it.timestamp == assetId }?.opacity = volume

            if (applyNow) {
                editService.applyBlurPadding()
            }
        }
    }

    /**
     * Turns a position in trackAssets into an assetId; a null list or an index outside 0 until
     * size returns silently.
     */
    fun setTransitionAt(index: Int, type: Int, duration: Double, applyNow: Boolean) {
        val trackAssets = project?.trackAssets
        if (trackAssets == null || index < 0 || index >= trackAssets.size) {
            return
        }

        val track = trackAssets[index]
        setTransition(track.assetId, type, duration, applyNow)
    }

    private fun setTransition(assetId: Long, type: Int, duration: Double, applyNow: Boolean) {
        // The apply sits inside run, so it fires whenever trackAssets is non-null, even if no
        // asset matches the id.
        project?.trackAssets?.run {
            find { it.assetId == assetId }?.transitionParam = EditorSdk2.TransitionParam().apply {
                this.type = type
                this.duration = duration
            }
            // The mirrored Transform2 carries the transition type in index and the duration in
            // value.
            editData.tracks.find { it.timestamp == assetId }?.transform = Transform2().apply {
                index = type
                value = duration
            }
            if (applyNow) {
                editService.applyBlurPadding()
            }
        }
    }

    fun setReversed(assetId: Long, reverse: Boolean, applyNow: Boolean) {
        project?.trackAssets?.run {
            find { it.assetId == assetId }?.isReversed = reverse
            editData.tracks.find { it.timestamp == assetId }?.visible = reverse
            if (applyNow) {
                editService.applyBlurPadding()
            }
        }
    }
    /**
     * The inner return exits getDuration directly, so the elvis only supplies 0.0 when project is
     * null.
     */
    fun getDuration(): Double {
        return project?.run {
            return EditorSdk2Utils.getComputedDuration(this)
        } ?: 0.0
    }

    /**
     * Passes the computed duration through SpeedMath.toOriginalTime with the speed effects in
     * editData.effects.
     */
    fun getScaledDuration(): Double {
        return SpeedMath.toOriginalTime(getDuration(), editData.effects)
    }

    fun toScaled(time: Double): Double {
        return SpeedMath.toAdjustedTime(time, editData.effects)
    }

    override fun getFeatureName(): String {
        return "video"
    }
}
