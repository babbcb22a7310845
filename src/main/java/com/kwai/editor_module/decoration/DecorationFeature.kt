/*
 * Keeps the editor SDK's animated sub-assets in step with the Clip list in editData.clips, where
 * each clip's timestamp doubles as the assetId of its sub-asset. Public calls add, remove,
 * reorder, retime or rebuild a decoration: they pick a handler by the clip's align or a source
 * code (0, 1 or 2), change project.animatedSubAssets, and for add, remove and reorder also update
 * editData.clips to match. Builders open the sub-asset from a path chosen by resolveDecorationPath
 * and give it one key frame sized against the project's computed width and height. Changes usually
 * end with editService.applyBlurPadding; onChanged runs it once after syncing every clip.
 */
package com.kwai.editor_module.decoration

import android.content.Context
import android.util.Log
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Clip
import com.kwai.editor_module.proto.Project
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EditorSdk2Utils.createTimeRange
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.AnimatedSubAsset
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.AssetTransform
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.SubAssetAnimationKeyFrame
import java.io.File
import kotlin.math.min

/**
 * Built by the companion factory; project, editService and editData come from EditFeature, and
 * while project is null every edit to the sub-asset array is skipped.
 */
class DecorationFeature constructor(
  context: Context,
  editService: PreviewEditor,
  editData: Project,
) : EditFeature(context, editService, editData) {

  override fun getFeatureName(): String = "decorationFeature"

  /**
   * align 0 builds with buildFileSubAsset, 1 and 2 with buildSubAsset. Any other align adds no
   * sub-asset, yet the clip is still appended to editData.clips below.
   */
  fun addDecoration(decorationConfig: Clip, shouldReApply: Boolean = true) {
    when (decorationConfig.align.toInt()) {
      0 -> addTrackAsset(decorationConfig, shouldReApply)
      1 -> addFileAsset(decorationConfig, shouldReApply)
      2 -> addAssetAsset(decorationConfig, shouldReApply)
    }
    // The clip array is copied to a list and reassigned so the new clip lands last.
    val decorations = editData.clips.toMutableList()
    decorations.add(decorationConfig)
    editData.clips = decorations.toTypedArray()
  }

  private fun addTrackAsset(clip: Clip, shouldReApply: Boolean) {
    val subAsset = buildFileSubAsset(clip)
    this.insertSubAsset(subAsset, shouldReApply)
  }

  private fun addFileAsset(clip: Clip, shouldReApply: Boolean) {
    val subAsset = buildSubAsset(clip)
    this.insertSubAsset(subAsset, shouldReApply)
  }

  private fun addAssetAsset(clip: Clip, shouldReApply: Boolean) {
    val clipAsset = buildSubAsset(clip)
    this.insertSubAsset(clipAsset, shouldReApply)
  }

  /** 追加到数组末尾，assetId 为 65536 的素材始终移到最后 */
  private fun insertSubAsset(subAsset: AnimatedSubAsset, shouldReApply: Boolean) {
    this.project?.let { project ->
      val assets = project.animatedSubAssets.toMutableList().apply {
        add(subAsset)
      }.also {
        // Example: [A, 65536, B] plus C becomes [A, B, C, 65536]; only the first asset with that
        // id is moved.
        it.firstOrNull { ani -> ani.assetId == 65536L }?.let { faceDecoration ->
          it.remove(faceDecoration)
          it.add(faceDecoration)
        }
      }
      project.animatedSubAssets = assets.toTypedArray()

      // With false the new asset is already in the array, but applyBlurPadding is not run here.
      if (shouldReApply) {
        editService.applyBlurPadding()
      }
    } ?: return
  }


  /**
   * Reorders both the SDK assets and editData.clips by one id list; an empty list leaves both
   * untouched.
   */
  fun reorderDecorations(
    orderAssetIdList: List<Long>
  ) {
    if (orderAssetIdList.isEmpty()) {
      return
    }
    // Example: ids [5, 65536, 3] give assets [5, 3, 65536]; a duplicate id in the list adds that
    // asset twice.
    this.project?.apply project@{
      // Rebuilds the array in the given order. Assets whose id is not listed are dropped, and
      // listed ids with no asset are skipped; the watermark (65536) stays, last, as insertSubAsset keeps it.
      this.animatedSubAssets = mutableListOf<AnimatedSubAsset>()
          .apply {
            (orderAssetIdList - 65536L + 65536L).forEach { assetId ->
              this@project.animatedSubAssets?.find { it.assetId == assetId }?.let { add(it) }
            }
          }
          .toTypedArray()
    }
    // Runs even when project is null, since it sits outside the apply block.
    editService.applyBlurPadding()

    // 单独更新 editData 的顺序
    val updatedClips: MutableList<Clip> = mutableListOf()
    val clips = editData.clips.toMutableList()
    // Clips are matched by timestamp, the value used as assetId, so clips whose id is not listed
    // are dropped, and here no id is moved to the end as in the asset array.
    orderAssetIdList.forEach { assetId ->
      clips.find { it.timestamp == assetId }?.let { updatedClips.add(it) }
    }
    this.editData.clips = updatedClips.toTypedArray()
  }

  /**
   * All three removers drop every asset whose assetId equals decorationId. Afterwards only the
   * first clip with that timestamp leaves editData.clips, and this happens even for an unknown
   * source.
   */
  fun removeDecoration(
    source: Int,
    decorationId: Long
  ) {
    when (source) {
      0 -> removeTrackAsset(decorationId)
      1 -> removeFileAsset(decorationId)
      2 -> removeAssetAsset(decorationId)
    }

    val clips = editData.clips.toMutableList()
    clips.find { it.timestamp == decorationId }?.let { clip ->
      clips.remove(clip)
    }
    editData.clips = clips.toTypedArray()
  }

  /**
   * Copies every asset whose id differs into a new array; applyBlurPadding runs only when the
   * array was non-empty, even if nothing matched.
   */
  private fun removeTrackAsset(trackAssetId: Long) {
    this.project?.apply project@{
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets = mutableListOf<AnimatedSubAsset>().apply {
          this@project.animatedSubAssets?.forEach {
            if (it.assetId != trackAssetId) {
              this.add(it)
            }
          }
        }.toTypedArray()
        editService.applyBlurPadding()
      }
    } ?: return
  }

  /**
   * Same filtering and padding rule as removeTrackAsset.
   */
  private fun removeFileAsset(fileAssetId: Long) {
    this.project?.apply project@{
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets = mutableListOf<AnimatedSubAsset>().apply {
          this@project.animatedSubAssets?.forEach {
            if (it.assetId != fileAssetId) {
              this.add(it)
            }
          }
        }.toTypedArray()
        editService.applyBlurPadding()
      }
    } ?: return
  }
  /** 需要特别注意AssetId的撞id问题 */
  private fun removeAssetAsset(id: Long) {
    this.project?.apply project@{
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets = mutableListOf<AnimatedSubAsset>().apply {
          this@project.animatedSubAssets?.forEach {
            if (it.assetId != id) {
              this.add(it)
            }
          }
        }.toTypedArray()
        editService.applyBlurPadding()
      }
    } ?: return
  }

  /**
   * Looks only in animatedSubAssets, not subAssets; false when project or the array is null.
   */
  fun hasSubAsset(decorationId: Long): Boolean {
    return this.project?.animatedSubAssets?.find { it.assetId == decorationId } != null
  }

  /**
   * source values other than 0, 1 and 2 are ignored; all three setters change the same fields.
   */
  fun updateDisplayRange(source: Int, decorationId: Long, displayStartTime: Double, frameDuration: Double) {
    when (source) {
      0 -> setTimeRange(decorationId, displayStartTime, frameDuration)
      1 -> setTimeRangeFx(decorationId, displayStartTime, frameDuration)
      2 -> setTimeRangeAlt(decorationId, displayStartTime, frameDuration)
    }
  }

  /** 需要特别注意AssetId的撞id问题 */
  private fun setTimeRange(assetId: Long, startTime: Double, duration: Double) {
    // Mutates displayRange in place on each asset with the id, so duplicates all get the new
    // range; applyBlurPadding runs whenever the array is non-empty, even with no match.
    this.project?.apply {
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets?.forEach {
          if (it.assetId == assetId) {
            it.displayRange.start = startTime
            it.displayRange.duration = duration
          }
        }
        editService.applyBlurPadding()
      }
    } ?: return
  }

  private fun setTimeRangeAlt(assetId: Long, startTime: Double, duration: Double) {
    this.project?.apply {
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets?.forEach {
          if (it.assetId == assetId) {
            it.displayRange.start = startTime
            it.displayRange.duration = duration
          }
        }
        this@DecorationFeature.editService.applyBlurPadding()
      }
    } ?: return
  }

  private fun setTimeRangeFx(assetId: Long, startTime: Double, duration: Double) {
    this.project?.apply {
      if (this.animatedSubAssets?.isNotEmpty() == true) {
        this.animatedSubAssets?.forEach {
          if (it.assetId == assetId) {
            it.displayRange.start = startTime
            it.displayRange.duration = duration
          }
        }
        editService.applyBlurPadding()
      }
    } ?: return
  }

  /**
   * Each clip is checked against the incoming data's preferences.kind and rebuilt with
   * shouldReApply = false, so padding is applied once here after the loop; the rebuild itself
   * resolves the path from editData.preferences.kind.
   */
  override fun onChanged(data: Project) {
    super.onChanged(data)
    editData.clips.forEach {
      syncDecorationAsset(it, data.preferences.kind)
    }
    this.editService.applyBlurPadding()
  }

  /** 素材路径与当前解析出的路径不一致时，重新替换该装饰 */
  private fun syncDecorationAsset(decoration: Clip, editMode: Int) {
    // 优先使用以decoration.label作为path的。没有的话，再用原来的decoration.name
    val decorationPath = resolveDecorationPath(editMode, decoration)

    // Looks in animatedSubAssets for an asset with the clip's id whose path differs from the resolved one.
    // Only then is the decoration rebuilt.
    val tempFileAsset = this.project?.animatedSubAssets?.find { it.assetId == decoration.timestamp && it.assetPath != decorationPath }

    // A rebuild only replaces an existing entry in animatedSubAssets; it never adds one.
    tempFileAsset?.let { updateDecoration(decoration, false) }

    // A mismatch in subAssets also calls updateDecoration, which still replaces only in
    // animatedSubAssets, so a clip mismatched in both arrays is rebuilt twice.
    val assetFile = this.project?.subAssets?.find { it.assetId == decoration.timestamp && it.assetPath != decorationPath }
    assetFile?.let { updateDecoration(decoration, false) }
  }

  /**
   * Uses the same align-to-builder mapping as addDecoration; nothing changes when no asset carries
   * the clip's id.
   */
  fun updateDecoration(decorationConfig: Clip, shouldReApply: Boolean) {
    when (decorationConfig.align) {
      0 -> replaceEffectAsset(decorationConfig, shouldReApply)
      1 -> replaceFileAsset(decorationConfig, shouldReApply)
      2 -> replaceAssetAsset(decorationConfig, shouldReApply)
    }
  }

  /**
   * The new asset is built before the lookup, then written into the existing array at the old
   * index, keeping its order; no new array is assigned, and nothing is written when the id is
   * absent.
   */
  private fun replaceFileAsset(decoration: Clip, shouldReApply: Boolean) {
    val decorationId = decoration.timestamp
    val newSubAsset = buildSubAsset(decoration)
    this.project?.animatedSubAssets?.let { subAssetArray ->
      subAssetArray.find { it.assetId == decorationId }?.let { existAsset ->
        val index = subAssetArray.indexOf(existAsset)
        subAssetArray[index] = newSubAsset
        if (shouldReApply) {
          editService.applyBlurPadding()
        }
      }
    }
  }

  /**
   * Same swap as replaceFileAsset, also built with buildSubAsset.
   */
  private fun replaceAssetAsset(decoration: Clip, shouldReApply: Boolean) {
    val decorationId = decoration.timestamp
    val newSubAsset = buildSubAsset(decoration)
    this.project?.animatedSubAssets?.let { subAssetArray ->
      subAssetArray.find { it.assetId == decorationId }?.let { existAsset ->
        val index = subAssetArray.indexOf(existAsset)
        subAssetArray[index] = newSubAsset
        if (shouldReApply) {
          editService.applyBlurPadding()
        }
      }
    }
  }

  /**
   * Same swap, but built with buildFileSubAsset to match align 0 in addDecoration.
   */
  private fun replaceEffectAsset(decoration: Clip, shouldReApply: Boolean) {
    val decorationId = decoration.timestamp
    val newSubAsset = buildFileSubAsset(decoration)
    this.project?.animatedSubAssets?.let { subAssetArray ->
      subAssetArray.find { it.assetId == decorationId }?.let { existAsset ->
        val index = subAssetArray.indexOf(existAsset)
        subAssetArray[index] = newSubAsset
        if (shouldReApply) {
          editService.applyBlurPadding()
        }
      }
    }
  }

  /**
   * Example: with kind 1 and a label naming an existing file, the label is returned; with kind 3,
   * or a missing file, name is returned instead.
   */
  private fun resolveDecorationPath(
    editMode: Int,
    decoration: Clip
  ): String? {
    // 优先使用以decoration.label作为path的。没有的话，再用原来的decoration.name
    var decorationPath: String? = null
    // Only these kinds consider label at all.
    val needCheckType = arrayOf(0, 1, 7)
    if (needCheckType.contains(editMode) && decoration.label != null && File(decoration.label).exists()) {
      decorationPath = decoration.label
    }
    if (decorationPath == null) {
      decorationPath = decoration.name
    }
    return decorationPath
  }

  private fun buildFileSubAsset(decoration: Clip): AnimatedSubAsset {
    // A null path becomes an empty string, so the existence check below fails and an empty
    // AnimatedSubAsset is returned without the id, range or key frame set here.
    val decorationPath = this.resolveDecorationPath(editData.preferences.kind, decoration)
        ?: ""
    Log.e("DecorationFeature", "decoration path = $decorationPath, exist = ${File(decorationPath).exists()}")
    if (!File(decorationPath).exists()) {
      Log.e("DecorationFeature", "decoration path not exist, return")
      // Callers insert or swap this empty asset as they would a built one, since they do not check
      // the result.
      return AnimatedSubAsset()
    }
    val subAsset = EditorSdk2Utils.openAnimatedSubAsset(decorationPath)
    subAsset.assetId = decoration.timestamp
    subAsset.alphaInfo = 3
    subAsset.displayRange = createTimeRange(decoration.startTime, decoration.endTime)

    val assetWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(subAsset)
    val assetHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(subAsset)

    // halfWidth 时只按素材一半的宽度计算
    val renderWidth = if (decoration.muted) {
      assetWidth / 2
    } else {
      assetWidth
    }

    val cutTemplateWidth = EditorSdk2Utils.getComputedWidth(project)
    val cutTemplateHeight = EditorSdk2Utils.getComputedHeight(project)

    var keyFrames = if (decoration.locked) {
      // Fit scale in percent: canvas 1080x1920 and a 720x720 asset give min(150, 266.7) = 150, so
      // the whole asset fits, keeping its aspect, centered at 50/50.
      val scale = min(cutTemplateWidth * 1.0 * 100 / renderWidth, cutTemplateHeight * 1.0 * 100 / assetHeight)
      SubAssetAnimationKeyFrame().apply {
        this.assetTransformation = AssetTransform().apply {
          positionX = 50.0
          positionY = 50.0
          anchorX = 50.0
          anchorY = 50.0
          scaleX = scale
          scaleY = scale
        }
        this.duration = decoration.endTime
      }
    } else {
      // deltaX and deltaY are leftHandle values times the canvas size; divided by the asset size
      // they become percent scales, e.g. 0.5 x 1080 = 540 over 720 gives scaleX 75. Position is
      // rightHandle values times 100 and rotate comes from speed.
      val deltaX = decoration.leftHandle.startValue * cutTemplateWidth
      val deltaY = decoration.leftHandle.endValue * cutTemplateHeight
      val newScaleX = deltaX * 1.0 * 100 / renderWidth
      val newScaleY = deltaY * 1.0 * 100 / assetHeight
      val lastPositionX = decoration.rightHandle.startValue * 100.0
      val lastPositionY = decoration.rightHandle.endValue * 100.0
      SubAssetAnimationKeyFrame().apply {
        this.assetTransformation = AssetTransform().apply {
          this.positionX = lastPositionX
          this.positionY = lastPositionY
          this.anchorX = 50.0
          this.anchorY = 50.0
          this.scaleX = newScaleX
          this.scaleY = newScaleY
          this.rotate = decoration.speed
        }
        this.duration = decoration.endTime
      }
    }
    subAsset.keyFrames = arrayOf(keyFrames)

    return subAsset
  }

  /**
   * Same frame math as buildFileSubAsset but with no existence check, no alphaInfo and no muted
   * halving; a null path is passed straight to openAnimatedSubAsset.
   */
  private fun buildSubAsset(decoration: Clip): AnimatedSubAsset {
    val decorationPath = this.resolveDecorationPath(editData.preferences.kind, decoration)
    val subAsset = EditorSdk2Utils.openAnimatedSubAsset(decorationPath)
    subAsset.assetId = decoration.timestamp
    subAsset.displayRange = createTimeRange(decoration.startTime, decoration.endTime)

    val assetWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(subAsset)
    val assetHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(subAsset)

    val cutTemplateHeight = EditorSdk2Utils.getComputedHeight(project)
    val cutTemplateWidth = EditorSdk2Utils.getComputedWidth(project)

    var keyFrames = if (decoration.locked) {
      val scale = min(cutTemplateWidth * 1.0 * 100 / assetWidth, cutTemplateHeight * 1.0 * 100 / assetHeight)
      SubAssetAnimationKeyFrame().apply {
        this.assetTransformation = AssetTransform().apply {
          positionX = 50.0
          positionY = 50.0
          anchorX = 50.0
          anchorY = 50.0
          scaleX = scale
          scaleY = scale
        }
        this.duration = decoration.endTime
      }
    } else {
      val deltaX = decoration.leftHandle.startValue * cutTemplateWidth
      val deltaY = decoration.leftHandle.endValue * cutTemplateHeight

      val newScaleX = deltaX * 1.0 * 100 / assetWidth
      val newScaleY = deltaY * 1.0 * 100 / assetHeight
      val lastPositionX = decoration.rightHandle.startValue * 100.0
      val lastPositionY = decoration.rightHandle.endValue * 100.0

      SubAssetAnimationKeyFrame().apply {
        this.assetTransformation = AssetTransform().apply {
          this.positionX = lastPositionX
          this.positionY = lastPositionY
          this.anchorX = 50.0
          this.anchorY = 50.0
          this.scaleX = newScaleX
          this.scaleY = newScaleY
          this.rotate = decoration.speed
        }
        this.duration = decoration.endTime
      }
    }
    subAsset.keyFrames= arrayOf(keyFrames)

    return subAsset
  }

  companion object {
    /**
     * Each create call returns a new DecorationFeature for the given context, editor and project
     * data.
     */
    val factory = object : FeatureFactory {
      override fun create(
        context: Context,
        editService: PreviewEditor,
        editData: Project
      ): EditFeature {
        return DecorationFeature(context, editService, editData)
      }

    }
  }
}
