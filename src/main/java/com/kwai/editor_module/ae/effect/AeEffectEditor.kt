/*
 * Builds AE2 composition data inside the editor SDK project for three kinds of edit: pan and zoom
 * animations per track, basic colour adjustments per track, and timed script shader effects on one
 * root-level script layer. Each public call first changes the SDK `project` and then mirrors its
 * parameters into `editData`. `onChanged` replays the stored animations, script effects and
 * adjustments from `editData` back into the project. Each track gets a composition asset and a
 * layer, looked up by ids derived from its asset id, and animation and adjustments share that
 * layer. Two in-memory lists cache adjustment bindings and script effects between calls. The
 * preview is refreshed through `editService.applyBlurPadding`, on request or, for script removal
 * and retiming, on every call.
 */
package com.kwai.editor_module.ae.effect

import android.content.Context

import com.kwai.editor_module.data.proto.AeScriptEffect
import com.kwai.editor_module.proto.Adjustment as BasicAdjustConfig
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.config.EditorConfig
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.video.editorsdk2.AE2CompUtils
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2

/**
 * Edit feature registered under the name "ae_effect". Instances are made through `factory`, which
 * prepares the SDK project's root composition before any edit call runs.
 */
class AeEffectEditor(
    context: Context,
    editService: PreviewEditor,
    editData: Project
) : EditFeature(context, editService, editData) {

    companion object {
        /**
         * Sets the project frame rate to 30, the composition ref to "AeEffect" and the root
         * composition asset ref to "Root_AeEffect". `findScriptLayer` later looks up the root
         * composition through that root ref. If `project` is null the `apply` block is skipped.
         */
        val factory: FeatureFactory = object : FeatureFactory {
            override fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature {
                val editor = AeEffectEditor(context, editService, editData)
                editor.project?.apply {
                    // Both `toFrames` and the end keyframe in `applyTrackAnimation` work in
                    // frames, and both assume this 30 fps rate.
                    compositionFrameRate = 30.0f
                    compositionRefId = "AeEffect"
                    ae2RootCompAssetRefId = "Root_AeEffect"
                }
                // Register the AE2 script resources of the editor config
                AE2CompUtils.addAE2ExternalResourceToProject(editor.project,
                    arrayOf(EditorSdk2Ae2.AE2ScriptResourceItem().apply {
                        // When `resourceConfig` is null, the script resource item is registered
                        // with its default fields. Otherwise the entry's key becomes the asset
                        // directory and its value the index file name.
                        EditorConfig.resourceConfig?.let {
                            assetDir = it.key
                            indexFileName = it.value
                        }
                    })
                )
                return editor
            }
        }
    }

    override fun getFeatureName(): String = "ae_effect"

    /**
     * One binding per track asset that has received an adjustment. It holds the running adjustment
     * values and the layer they are written to. Lookups compare track assets by equality, and
     * `resetAsset` reads this list to decide whether a track's refs may be cleared.
     */
    private var trackBindings: ArrayList<BasicAdjustInfo> = ArrayList()
    /**
     * Script effects keyed by `effectId`, which is the `AeScriptEffect` timestamp. The script
     * layer's effect array is rebuilt from this list, in list order, after every add, remove or
     * retime.
     */
    private var effectEntries: ArrayList<ScriptEffectInfo> = ArrayList()

    /**
     * Root composition ref for a track: asset id 42 gives "root_ref_42". It is stored in
     * `ae2RootCompAssetRefId` and used as the composition asset's `refId`.
     */
    private fun rootRefOf(trackAsset: EditorSdk2.TrackAsset) =
        "root_ref_${trackAsset.assetId}"

    /**
     * Layer ref for a track: asset id 42 gives "ref_42". It is stored in `compositionRefId`, and
     * `createLayer` copies it into the layer's `refId`.
     */
    private fun refOf(trackAsset: EditorSdk2.TrackAsset) =
        "ref_${trackAsset.assetId}"

    /**
     * Returns null until a composition has been created for this track. Both callers then create
     * one with `Ae2Builder.createCompositionAsset`.
     */
    private fun findCompAsset(trackAsset: EditorSdk2.TrackAsset,
                              project: EditorSdk2.VideoEditorProject): EditorSdk2Ae2.AE2Asset? =
        project.compositionAssets.find { it.refId == rootRefOf(trackAsset) }

    /**
     * Matches on the track's current `compositionRefId`, so the refs must be set before this is
     * called. After `resetAsset` has cleared them, it would look for an empty ref.
     */
    private fun findLayer(trackAsset: EditorSdk2.TrackAsset,
                          compAsset: EditorSdk2Ae2.AE2Asset): EditorSdk2Ae2.AE2AVLayer? =
        compAsset.layers.find { it.refId == trackAsset.compositionRefId }

    /** Reset a track asset to clear prior AE2 bindings */
    private fun resetAsset(trackAsset: EditorSdk2.TrackAsset,
                           project: EditorSdk2.VideoEditorProject) {
        // Clearing the refs detaches a track that has no adjustments; the composition asset stays
        // in the project and is found again by asset id.
        findCompAsset(trackAsset, project)?.let { compAsset ->
            findLayer(trackAsset, compAsset)?.apply {
                // Only the transform is reset. The layer's effects stay, so adjustments survive
                // removal of the animation.
                transform = Ae2Builder.createDefaultTransformAnimation()
            }
        }
        // The refs are kept while an adjustment binding still uses this track, because its layer
        // must stay attached.
        if (trackBindings.none { it.trackAsset == trackAsset }) {
            trackAsset.apply {
                ae2RootCompAssetRefId = ""
                compositionRefId = ""
            }
        }
    }

    private fun createLayer(compAsset: EditorSdk2Ae2.AE2Asset,
                            trackAsset: EditorSdk2.TrackAsset,
                            project: EditorSdk2.VideoEditorProject): EditorSdk2Ae2.AE2AVLayer {
        // The `!!` throws if `Ae2Builder.addTrackLayer` returns null.
        return Ae2Builder.addTrackLayer(
            compAsset,
            0,
            "effectLayer",
            trackAsset,
            EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P,
            2
        )!!.apply {
            // Copying `compositionRefId` here is what lets `findLayer` find this layer on later
            // calls. The caller must therefore set that ref before calling.
            refId = trackAsset.compositionRefId
            layerName = trackAsset.compositionRefId.toString()
            // The layer takes the composition's size, so the animation maths on `layer.width` and
            // `layer.height` works in crop-area or track-size pixels.
            width = compAsset.width
            height = compAsset.height
            transform = Ae2Builder.createDefaultTransformAnimation()
        }
    }

    /** Sets the animation type of a track; type 6 removes the animation. */
    fun applyTrackAnimation(trackId: Long, animType: Int, refreshPreview: Boolean) {
        // Returns without change when there is no project or no track asset with this id.
        val project = project ?: return
        val trackAsset = project.trackAssets?.find { it.assetId == trackId } ?: return
        val trackProject = editData

        val rootRef = rootRefOf(trackAsset)
        val compRef = refOf(trackAsset)
        // `editData` tracks are matched by a timestamp equal to the asset id. The type is stored
        // before branching, so type 6 is persisted as well, and `syncTrack` replays it from here.
        // If no track matches, the animation is applied but not stored.
        trackProject.tracks.find { it.timestamp == trackId }?.interpolation = animType

        if (animType == 6) {
            resetAsset(trackAsset, project)
            if (refreshPreview) {
                editService.applyBlurPadding()
            }
            return
        }

        // The refs must be set before `findCompAsset` and `findLayer`, which match on them.
        with(trackAsset) {
            ae2RootCompAssetRefId = rootRef
            compositionRefId = compRef
        }

        // The composition is created only on the first call for a track. Later calls reuse it, so
        // its size stays as it was at creation.
        val compAsset: EditorSdk2Ae2.AE2Asset = findCompAsset(trackAsset, project) ?:
            Ae2Builder.createCompositionAsset(project, rootRef).apply {
                // Composition size follows the crop area, else the track asset size.
                if (trackAsset.cropOptions != null && trackAsset.cropOptions.width > 0
                    && trackAsset.cropOptions.height > 0) {
                    width = trackAsset.cropOptions.width
                    height = trackAsset.cropOptions.height
                } else {
                    width = EditorSdk2Utils.getTrackAssetWidth(trackAsset)
                    height = EditorSdk2Utils.getTrackAssetHeight(trackAsset)
                }
            }
        val layer: EditorSdk2Ae2.AE2AVLayer = findLayer(trackAsset, compAsset) ?:
            createLayer(compAsset, trackAsset, project)

        // Animation. The zoom scale grows with the clip duration and is capped at 1.05 from 2s on.
        val duration = EditorSdk2Utils.getTrackAssetDisplayDuration(trackAsset)
        // A fresh transform is built on each call, so the keyframes of an earlier animation type
        // are discarded rather than added to.
        val transform = Ae2Builder.createDefaultTransformAnimation()
        val composition = project.compositionFrameRate
        // A 1 s clip gives 1.00 + 0.05 × 1 / 2 = 1.025, and a 0.5 s clip gives 1.0125.
        val zoomScale: Float = if (duration >= 2.0) {
            1.05f
        } else {
            1.00f + 0.05f * duration.toFloat() / 2.0f
        }
        // Scale is in percent: zoomScale 1.025 gives 102.5. Only the pan types 2 to 5 use it,
        // while types 0 and 1 use fixed scales of 100 and 105.
        val startScale = 100.00f * zoomScale
        val half = 2f
        // This reduces to ((zoomScale − 1) / 2) × height / width. For a 720x1280 layer at
        // zoomScale 1.05, that is 0.025 × 1280 / 720 ≈ 0.0444.
        val panRatio = ((zoomScale - 1.0) / 2).toFloat() / (2.0f / (layer.height * half / layer.width))
        // Continuing the example, 0.0444 * 640 ≈ 28.4 px. Types 4 and 5 use the matching value
        // computed from the width.
        val targetScaleHeight = panRatio * (layer.height / 2.0f)
        // This reduces to ((zoomScale − 1) / 2) × (width / height) × (width / 2). For the same
        // 720x1280 layer, that is 0.025 × 0.5625 × 360 ≈ 5.06 px.
        val targetScaleWidth = ((zoomScale - 1.0) / 2).toFloat() /
            (2.0f / (layer.width * half / layer.height)) * (layer.width / 2.0f)
        // Despite its name, this is a frame index: duration × frame rate, truncated. A 1.5 s clip
        // at 30 fps ends at frame 45.
        val endSecond = (duration * composition).toInt()
        // Types outside 0 to 5 add no keyframes, so the layer is left with the default transform.
        when (animType) {
            // zoom in
            0 -> {
                // Anchor and position both sit at the layer centre, so the scale change grows from
                // the middle of the layer.
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(100.0f).setRotationZ(0.0f).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(105.0f).setRotationZ(0.0f).build()
                )
            }
            // zoom out
            1 -> {
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(105.0f).setRotationZ(0.0f).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(100.0f).setRotationZ(0.0f).build()
                )
            }
            // pans from a vertical offset back to the center
            2 -> {
                // Starts with the centre moved by +targetScaleHeight on y and ends centred,
                // holding startScale throughout.
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f,
                            (layer.height / 2.0f + targetScaleHeight).toFloat())
                        .setScale(startScale).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(startScale).build()
                )
            }
            // Same as type 2, but the start offset is −targetScaleHeight.
            3 -> {
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, (layer.height / 2.0f - targetScaleHeight).toFloat())
                        .setScale(startScale).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(startScale).build()
                )
            }
            // pans from a horizontal offset back to the center
            4 -> {
                // Starts with the centre moved by +targetScaleWidth on x and ends centred, holding
                // startScale throughout.
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition((layer.width / 2.0f + targetScaleWidth).toFloat(),
                            layer.height / 2.0f)
                        .setScale(startScale).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(startScale).build()
                )
            }
            // Same as type 4, but the start offset is −targetScaleWidth.
            5 -> {
                Ae2Builder.addTransformKeyframes(transform, 0,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition((layer.width / 2.0f - targetScaleWidth).toFloat(),
                            layer.height / 2.0f)
                        .setScale(startScale).build()
                )
                Ae2Builder.addTransformKeyframes(transform, endSecond,
                    TransformBuilders.newBuilder()
                        .setAnchor(layer.width / 2.0f, layer.height / 2.0f)
                        .setPosition(layer.width / 2.0f, layer.height / 2.0f)
                        .setScale(startScale).build()
                )
            }
        }
        // This replaces only the layer's transform. Effects written by `applyAdjust` on the same
        // layer stay.
        layer.transform = transform
        if (refreshPreview) {
            editService.applyBlurPadding()
        }
    }

    /** Applies a single basic adjustment to all tracks. */
    fun setAdjustAll(adjustType: Int, strength: Float, refreshPreview: Boolean) {
        // Wraps the type and strength in an adjustment record, which is both applied and stored as
        // a keyframe.
        val keyframe = BasicAdjustConfig().apply {
            this.strength = strength
            this.type = adjustType
        }
        applyAdjustToAll(keyframe, refreshPreview)
    }

    /** Apply an existing adjustment to all tracks. */
    fun applyAdjustToAll(keyframe: BasicAdjustConfig, refreshPreview: Boolean) {
        // Does nothing without a project or without track assets.
        if (project == null || project?.trackAssets == null) return
        // Each track is applied with refreshPreview false, so the preview refreshes once after the
        // loop. The index is the position in `trackAssets`, and `applyAdjust` uses it to index
        // `editData.tracks`. That list must therefore be at least as long and in the same order.
        project?.trackAssets?.forEachIndexed { index, trackAsset ->
            applyAdjust(trackAsset, index, keyframe, false)
        }
        if (refreshPreview) {
            editService.applyBlurPadding()
        }
    }

    /** Applies a single basic adjustment to the track with the given id. */
    fun setAdjustForTrack(trackId: Long, adjustType: Int, strength: Float, refreshPreview: Boolean) {
        val keyframe = BasicAdjustConfig().apply {
            this.strength = strength
            this.type = adjustType
        }
        applyAdjustForTrack(trackId, keyframe, refreshPreview)
    }

    /** Apply an existing adjustment to a given track. */
    fun applyAdjustForTrack(trackId: Long, keyframe: BasicAdjustConfig, refreshPreview: Boolean) {
        // Returns when no track asset has this id.
        val trackAsset = project?.trackAssets?.find { it.assetId == trackId } ?: return
        // The receiver of `apply` is the index in `trackAssets`, which later selects the matching
        // `editData.tracks` entry.
        project?.trackAssets?.indexOf(trackAsset)?.apply {
            applyAdjust(trackAsset, this, keyframe, refreshPreview)
        }
    }

    private fun applyAdjust(trackAsset: EditorSdk2.TrackAsset, index: Int, adjustment: BasicAdjustConfig,
                            refreshPreview: Boolean) {
        // Reuses the track's binding if one exists, so values set earlier for other adjustment
        // types carry over.
        val trackBinding: BasicAdjustInfo = getOrCreateTrackBinding(trackAsset, index)
        // Type codes 0 to 11 each set one field. Any other code changes no value, but the effect
        // is still rebuilt and the keyframe is still stored.
        when (adjustment.type) {
            0 -> trackBinding.adjustValues.brightness = adjustment.strength
            1 -> trackBinding.adjustValues.contrast = adjustment.strength
            2 -> trackBinding.adjustValues.saturation = adjustment.strength
            3 -> trackBinding.adjustValues.shadow = adjustment.strength
            4 -> trackBinding.adjustValues.highlight = adjustment.strength
            5 -> trackBinding.adjustValues.temperature = adjustment.strength
            6 -> trackBinding.adjustValues.exposure = adjustment.strength
            7 -> trackBinding.adjustValues.vibrance = adjustment.strength
            8 -> trackBinding.adjustValues.tint = adjustment.strength
            9 -> trackBinding.adjustValues.sharpness = adjustment.strength
            10 -> trackBinding.adjustValues.vignette = adjustment.strength
            11 -> trackBinding.adjustValues.noise = adjustment.strength
        }
        // The effect is built from every accumulated value. Setting contrast after brightness
        // therefore keeps the brightness.
        val effect = Ae2Builder.createBasicAdjustEffect(trackBinding.adjustValues)
        // The layer's whole effect array is replaced by this single effect.
        trackBinding.layer.effects = arrayOf(effect)
        if (refreshPreview) {
            editService.applyBlurPadding()
        }

        // 参数存储
        val trackProject = editData
        // Keeps one stored keyframe per type. The old keyframe of that type is removed and the new
        // one appended: [brightness, contrast] plus a new brightness gives [contrast, brightness].
        val keyframes = trackProject.tracks[index].keyframes.toMutableList()
        val oldKeyframe = keyframes.find { it.type == adjustment.type }
        if (oldKeyframe != null) keyframes.remove(oldKeyframe)
        keyframes.add(adjustment)
        trackProject.tracks[index].keyframes = keyframes.toTypedArray()
    }

    private fun getOrCreateTrackBinding(trackAsset: EditorSdk2.TrackAsset,
                                        index: Int): BasicAdjustInfo {
        // Track assets are compared by equality. A match returns the cached binding without
        // touching refs or layers.
        val existing = trackBindings.find { it.trackAsset == trackAsset }
        if (existing != null) {
            return existing
        }
        // Throws if the project is null. The public callers return earlier in that case.
        val rootProject = project!!
        val rootAeRef = rootRefOf(trackAsset)
        val childAeRef = refOf(trackAsset)
        // These are the same refs `applyTrackAnimation` sets, so animation and adjustments find
        // the same composition and layer.
        with(trackAsset) {
            ae2RootCompAssetRefId = rootAeRef
            compositionRefId = childAeRef
        }

        // Inner composition
        val compAsset = findCompAsset(trackAsset, project!!) ?:
                Ae2Builder.createCompositionAsset(rootProject, rootAeRef).apply {
                    // Composition size follows the crop area, else the track asset size.
                    if (trackAsset.cropOptions != null && trackAsset.cropOptions.width > 0
                        && trackAsset.cropOptions.height > 0) {
                        width = trackAsset.cropOptions.width
                        height = trackAsset.cropOptions.height
                    } else {
                        width = EditorSdk2Utils.getTrackAssetWidth(trackAsset)
                        height = EditorSdk2Utils.getTrackAssetHeight(trackAsset)
                    }
                }
        val layer: EditorSdk2Ae2.AE2AVLayer = findLayer(trackAsset, compAsset)
                ?: createLayer(compAsset, trackAsset, rootProject)
        // Once registered, the binding keeps `resetAsset` from clearing this track's refs.
        val binding = BasicAdjustInfo(trackAsset, layer)
        trackBindings.add(binding)
        return binding
    }

    /**
     * Finds the root composition by the project's root ref, which `factory` sets to
     * "Root_AeEffect", and creates it if missing. The layer is found by its name "ScriptLayer". If
     * none exists, it is added at index 0 with the project's `compositionRefId` as its ref. Its in
     * and out points are reset from the composition's `hintInOutPoints` on every call.
     */
    private fun findScriptLayer(project: EditorSdk2.VideoEditorProject): EditorSdk2Ae2.AE2AVLayer {
        val rootProject = project
        val rootComp = rootProject.compositionAssets.find {
            it.refId == rootProject.ae2RootCompAssetRefId
        } ?: Ae2Builder.createCompositionAsset(rootProject, rootProject.ae2RootCompAssetRefId)
        var targetLayer: EditorSdk2Ae2.AE2AVLayer? = rootComp?.layers?.find { layer ->
            layer.layerName == "ScriptLayer"
        }
        targetLayer = targetLayer ?: Ae2Builder.addLayer(rootComp, 0,
            "ScriptLayer", 2)!!.apply {
            refId = rootProject.compositionRefId
        }
        rootComp?.hintInOutPoints?.let { timeRange ->
            targetLayer?.apply {
                inPoint = toFrames(timeRange.startTime.toDouble()).toFloat()
                outPoint = toFrames(timeRange.endTime.toDouble()).toFloat()
            }
        }

        // The `!!` throws if `Ae2Builder.addLayer` returned null.
        return targetLayer!!
    }

    fun applyScriptEffect(aeScriptEffect: AeScriptEffect, refreshPreview: Boolean = true) {
        // Returns without change when there is no project.
        val project = project ?: return
        // Keep only characters in the 0x01-0x7f range
        aeScriptEffect.info.label = aeScriptEffect.info.label?.let { Regex("[^(\\x01-\\x7f)]").replace(it, "") }
        aeScriptEffect.info.note = aeScriptEffect.info.note?.let { Regex("[^(\\x01-\\x7f)]").replace(it, "") }
        // The effect timestamp is truncated to Int here, while the full Long still identifies the
        // entry.
        val values = Ae2Builder.createVniShaderValues(aeScriptEffect.timestamp.toInt(),
            aeScriptEffect.info.time, aeScriptEffect.info.duration.toFloat(),
            aeScriptEffect.info.label, aeScriptEffect.info.note, aeScriptEffect.info.tag)
        val effect = Ae2Builder.createVniShaderEffect(values).apply {
            Ae2Builder.addVniShaderKeyframes(this, 0, values)
            // `x` is the start and `y` the duration, both in seconds. With x 1.5 and y 2, the
            // frames are 45 and 105.
            inPoint = toFrames(aeScriptEffect.x).toFloat()
            outPoint = toFrames(aeScriptEffect.x + aeScriptEffect.y).toFloat()
        }

        // Collect script effects
        val newEntry = effectEntries.find { it.effectId == aeScriptEffect.timestamp }
        if (newEntry == null) {
            effectEntries.add(ScriptEffectInfo(aeScriptEffect.timestamp, effect))
        } else {
            newEntry.effect = effect
        }
        // The layer is looked up after the list is updated, and its effect array is then rebuilt
        // from all entries.
        val layer = findScriptLayer(project)
        val effects = ArrayList<EditorSdk2Ae2.AE2Effect>().apply {
            effectEntries.forEach { add(it.effect) }
        }
        layer.effects = effects.toTypedArray()

        if (refreshPreview) {
            editService.applyBlurPadding()
        }

        // 参数存储
        val keyframe = editData.aeScriptEffect.find { it.timestamp == aeScriptEffect.timestamp }
        if (keyframe == null) {
            val size = editData.aeScriptEffect.size
            // Appends by copying into an array one longer; an entry whose timestamp is already
            // stored is replaced in place.
            editData.aeScriptEffect = Array(size + 1) {
                if (it < size) editData.aeScriptEffect[it] else aeScriptEffect
            }
        } else {
            // The stored record at that position is replaced by the passed object.
            editData.aeScriptEffect[editData.aeScriptEffect.indexOf(keyframe)] = aeScriptEffect
        }
    }

    /**
     * An unknown id still rebuilds the layer and refreshes the preview.
     */
    fun removeScriptEffect(id: Long) {
        val project = project ?: return
        val newEntry = effectEntries.find { it.effectId == id }
        if (newEntry != null) {
            effectEntries.remove(newEntry)
        }
        val layer = findScriptLayer(project)
        val effects = ArrayList<EditorSdk2Ae2.AE2Effect>().apply {
            effectEntries.forEach { add(it.effect) }
        }
        layer.effects = effects.toTypedArray()

        editService.applyBlurPadding()

        // 参数存储
        val oldEntries = ArrayList<AeScriptEffect>()
        // Drops every stored record with this timestamp and keeps the rest in order.
        editData.aeScriptEffect?.forEach {
            if (it.timestamp != id) {
                oldEntries.add(it)
            }
        }
        editData.aeScriptEffect = oldEntries.toTypedArray()
    }

    /**
     * Acts only when the effect is cached in `effectEntries`. For an unknown id, neither the layer
     * nor the stored data changes. `t` and `dur` are in seconds, as with `x` and `y`.
     */
    fun updateScriptEffectTiming(id: Long, t: Double, dur: Double) {
        val project = project ?: return
        val newEntry = effectEntries.find { it.effectId == id }
        if (newEntry != null) {
            // The effect is changed in place, so rebuilding the array keeps its position.
            newEntry.effect.inPoint = toFrames(t).toFloat()
            newEntry.effect.outPoint = toFrames(t + dur).toFloat()
            val layer = findScriptLayer(project)
            val effects = ArrayList<EditorSdk2Ae2.AE2Effect>().apply {
                effectEntries.forEach { add(it.effect) }
            }
            layer.effects = effects.toTypedArray()
            editService.applyBlurPadding()

            // 参数存储
            val entry = editData.aeScriptEffect?.find { it.timestamp == id }
            if (entry != null) {
                // The stored record is updated in place, so a later `syncTrack` replays the new
                // timing.
                entry.x = t
                entry.y = dur
            }
        }
    }

    /**
     * Runs after the base class handles the change, then replays the stored edits into the SDK
     * project.
     */
    override fun onChanged(data: Project) {
        super.onChanged(data)
        syncTrackAssets()
    }

    private fun syncTrackAssets() {
        val project = project ?: return
        val tracks = project.trackAssets
        // Each track asset is synced in turn.
        for (track in tracks) {
            syncTrack(track)
        }
    }

    private fun syncTrack(trackAsset: EditorSdk2.TrackAsset) {
        // Track data is matched to the track asset by timestamp equal to asset id.
        val track = editData.tracks.find { it.timestamp == trackAsset.assetId }
        track?.let {
            // Replays the stored animation type, including 6, without refreshing the preview.
            applyTrackAnimation(trackAsset.assetId, it.interpolation, false)
        }

        val keyframes = editData.aeScriptEffect
        // These calls use the default refreshPreview of true, so each one refreshes the preview.
        // The loop runs once per track asset, so each stored effect is applied once for every
        // track and its cached entry replaced each time.
        keyframes?.forEach {
            applyScriptEffect(it)
        }

        // Stored adjustments are replayed in their stored order. Each one rebuilds the track's
        // single effect from the accumulated values.
        track?.let {
            it.keyframes?.forEach {
                // Each stored adjustment is written to this track only.
                applyAdjustForTrack(trackAsset.assetId, it, false)
            }
        }
    }

    /** Converts seconds to frames at 30 fps. */
    private fun toFrames(seconds: Double): Double = seconds * 30.0f
}
