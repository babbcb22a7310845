/*
 * Sets, scales, clamps, stashes and restores color filter params on the project's track assets,
 * and copies each result into the editData track whose timestamp equals the asset id. The public
 * apply and intensity methods write to the assets (applying a filter goes through setTrackFilter),
 * call editService.applyBlurPadding, then sync the model. The factory builds an editor and replays
 * each model track's saved param onto the asset with the same id. stashColorFilters and
 * restoreColorFilters share the colorFilters array: a stash must come before a restore, and the
 * restore uses it up.
 */
package com.kwai.editor_module.colorfilter

import android.content.Context
import androidx.collection.LongSparseArray
import com.google.protobuf.nano.MessageNano
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.ColorFilterConfig
import com.kwai.editor_module.proto.Project
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class ColorFilterEditor(context: Context, editService: PreviewEditor, editData: Project) :
    EditFeature(context, editService, editData) {
    companion object {
        val factory: FeatureFactory
            get() = FACTORY

        private val FACTORY = object : FeatureFactory {
            override fun create(
                context: Context,
                editService: PreviewEditor,
                editData: Project
            ): EditFeature {
                val feature = ColorFilterEditor(context, editService, editData)
                editData.tracks.apply {
                    forEach {
                        // The track timestamp is used as the asset id; applyFilterToTrack ignores
                        // tracks with no matching asset in the project.
                        it.colorFilter?.colorFilterParam?.let { param ->
                            feature.applyFilterToTrack(it.timestamp, param)
                        }
                    }
                }
                return feature
            }

        }
    }

    /**
     * Filters taken off by stashColorFilters, keyed by asset id; null when nothing is stashed.
     */
    private var colorFilters: LongSparseArray<EditorSdk2.ColorFilterParam>? = null

    /**
     * Returns without change when either the asset or the model track is missing, and creates a
     * ColorFilterConfig when the track has none. The model then holds a reference to the asset's
     * param object, not a copy.
     */
    private fun syncLayerColorFilter(assetId: Long) {
        val layerAsset = project?.trackAssets?.firstOrNull { it.assetId == assetId } ?: return
        val modelAsset = editData.tracks?.firstOrNull { it.timestamp == assetId } ?: return
        val colorFilterConfig = modelAsset.colorFilter ?: ColorFilterConfig()
        colorFilterConfig.colorFilterParam = layerAsset.colorFilter
        modelAsset.colorFilter = colorFilterConfig
    }

    /**
     * Runs the same copy as syncLayerColorFilter for every asset; return@forEach skips only an
     * asset with no matching model track and carries on with the loop.
     */
    private fun syncAllLayerColorFilters() {
        val layerAssets = project?.trackAssets ?: return
        layerAssets.forEach {
            val modelAsset = editData.tracks?.firstOrNull { item ->
                item.timestamp == it.assetId
            } ?: return@forEach
            val colorFilterConfig = modelAsset.colorFilter ?: ColorFilterConfig()
            colorFilterConfig.colorFilterParam = it.colorFilter
            modelAsset.colorFilter = colorFilterConfig
        }
    }

    override fun getFeatureName(): String {
        return "lookup"
    }

    /**
     * 根据key设置Intensity
     * @param assetId asset的id -1代表所有asset
     * @param intensity 强度
     */
    fun setIntensity(assetId: Long = -1L, intensity: Float) {
        // -1 selects every asset. The value is stored multiplied by 100, e.g. 0.35f becomes about
        // 35.0, and assets without a filter are not given one.
        if (assetId == -1L) {
            project?.trackAssets?.forEach {
                it.colorFilter?.apply {
                    this.intensity = (intensity * 100).toDouble()
                }
            }
            syncAllLayerColorFilters()
        } else {
            project?.trackAssets?.find { it.assetId == assetId }?.colorFilter?.apply {
                this.intensity = (intensity * 100).toDouble()
            }
        }

        editService.applyBlurPadding()
        syncLayerColorFilter(assetId)
    }

    fun applyLookupFilter(
        type: Int,
        intensity: Float,
        dimension: Int,
        lookupType: Int,
        lookupPaths: Array<String>
    ) {
        // Intensity is scaled by 100 before the param is built; dimension and lookupType are then
        // set on the returned object.
        val colorFilterParam = EditorSdk2Utils.createColorFilterParam(type, intensity * 100, lookupPaths)
        colorFilterParam.dimension = dimension
        colorFilterParam.lookupType = lookupType
        applyFilterToAll(colorFilterParam)
    }

    /**
     * 应用parameters到所有tracks
     * @param colorFilter 颜色滤镜
     */
    fun applyFilterToAll(colorFilter: EditorSdk2.ColorFilterParam?) {
        // Every asset receives its own copy of the param, so a later per-asset change stays on
        // that asset.
        project?.trackAssets?.forEach { track ->
            setTrackFilter(track, colorFilter?.let {
                // A null filter stays null, which clears the filter on every asset.
                EditorSdk2.ColorFilterParam.parseFrom(MessageNano.toByteArray(it))
            })
        }
        editService.applyBlurPadding()
        syncAllLayerColorFilters()
    }

    fun applyLookupFilterToTrack(
        assetId: Long,
        type: Int,
        intensity: Float,
        dimension: Int,
        lookupType: Int,
        lookupPaths: Array<String>
    ) {
        val colorFilterParam = EditorSdk2Utils.createColorFilterParam(type, intensity * 100, lookupPaths)
        colorFilterParam.dimension = dimension
        colorFilterParam.lookupType = lookupType
        // Unlike applyFilterToAll, this one param object is stored directly on the single asset.
        applyFilterToTrack(assetId, colorFilterParam)
    }

    /**
     * 应用parameters到指定track
     * @param assetId 指定track
     * @param colorFilter 颜色滤镜
     */
    fun applyFilterToTrack(assetId: Long, colorFilter: EditorSdk2.ColorFilterParam?) {
        // An unknown asset id makes the whole call a no-op: no padding call and no model sync.
        val trackAsset = project?.trackAssets?.find { it.assetId == assetId }
        if (trackAsset != null) {
            setTrackFilter(trackAsset, colorFilter)
            editService.applyBlurPadding()
            syncLayerColorFilter(assetId)
        }
    }

    private fun setTrackFilter(
        trackAsset: EditorSdk2.TrackAsset,
        colorFilter: EditorSdk2.ColorFilterParam?
    ) {
        // Clamps in place on the caller's object, e.g. 150.0 becomes 100.0 before it is attached.
        if (colorFilter != null && colorFilter.intensity > 100) {
            colorFilter.intensity = 100.0
        }
        trackAsset.colorFilter = colorFilter
    }

    /**
     * 暂存并删除colorFilters
     * @param assetId 指定asset的id，null代表所有
     */
    fun stashColorFilters(assetId: Long?) {
        // With no project, nothing is stashed and any earlier stash is kept.
        val project = project ?: return
        // Any earlier stash is dropped, so a second stash before a restore loses the first set of
        // filters.
        colorFilters?.clear()
        colorFilters = LongSparseArray()
        if (assetId == null) {
            project.trackAssets.forEach {
                // Assets without a filter are stored as null entries, so a restore sets them back
                // to null.
                colorFilters?.put(it.assetId, it.colorFilter)
                //删除colorFilter对象
                it.colorFilter = null
            }
        } else {
            val asset = project.trackAssets.find { it.assetId == assetId }
            if (asset != null) {
                colorFilters!!.put(asset.assetId, asset.colorFilter)
                asset.colorFilter = null
            }
        }
        editService.applyBlurPadding()
    }

    /**
     * 恢复暂存的colorFilters
     * @param assetId 指定asset的id，null代表所有
     */
    fun restoreColorFilters(assetId: Long?) {
        val project = project ?: return
        // Restore needs an earlier stash; without one it returns and leaves every filter as it is.
        val colorFilters = colorFilters ?: return
        // The stash is used up here, so restoring one asset also discards the stashed filters of
        // all the others.
        this.colorFilters = null
        if (assetId == null) {
            project.trackAssets.forEach {
                // LongSparseArray returns null for an id it lacks, so an asset missing from the
                // stash loses its current filter.
                it.colorFilter = colorFilters[it.assetId]
            }
        } else {
            val asset = project.trackAssets.find { it.assetId == assetId }
            if (asset != null) {
                asset.colorFilter = colorFilters[asset.assetId]
            }
        }
        editService.applyBlurPadding()
    }
}
