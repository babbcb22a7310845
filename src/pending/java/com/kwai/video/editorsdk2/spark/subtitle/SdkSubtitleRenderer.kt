/*
 * Renders the subtitle text models active at a given time into one reusable ARGB bitmap sized to
 * the video output. Each setData overload replaces the model list and the output size, either from
 * a parsed project or from a parameter object. textRender then filters the models by display
 * range, clears the canvas and draws each one with its first keyframe's transform. Until setData
 * supplies a positive size and models, textRender returns null.
 */
package com.kwai.video.editorsdk2.spark.subtitle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Jni
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.engine.SubtitleRenderer
import com.kwai.video.editorsdk2.spark.util.TextModelAdapter

import java.util.concurrent.CopyOnWriteArrayList

class SdkSubtitleRenderer {

  /**
   * Copy-on-write list, so iteration in getCurrentSubtitleSticker works on a snapshot and is not
   * disturbed by a concurrent clear or addAll.
   */
  private var subtitleStickerData: CopyOnWriteArrayList<SdkTextModels.SdkTextModel> =
    CopyOnWriteArrayList()

  private val render = SubtitleRenderer()
  private var bitmap: Bitmap? = null
  private var canvas: Canvas? = null
  private var videoWidth = 0
  private var videoHeight = 0

  private fun init(width: Int, height: Int) {
    // Reallocates only when nothing exists yet or the size changed, such as 1280x720 to 720x1280.
    // At the same size the bitmap is reused.
    if (bitmap == null || canvas == null || bitmap?.width != width || bitmap?.height != height) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      canvas = Canvas(bitmap!!)
    }
  }

  fun setData(serializedData: ByteArray): Boolean {
    return try {
      val createProjectBinaryOutput =
        EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(serializedData)
      val project = createProjectBinaryOutput.project
      // Reached only after parseFrom succeeds, so a parse failure keeps the previous models and
      // size.
      subtitleStickerData.clear()
      videoWidth = project.projectOutputWidth
      videoHeight = project.projectOutputHeight
      subtitleStickerData.addAll(
        TextModelAdapter.animatedSubAssetAdaptToTextModel(
          project.animatedSubAssets
        )
      )
      true
    } catch (e: InvalidProtocolBufferNanoException) {
      e.printStackTrace()
      false
    }
  }

  fun setData(param: SubtitleParam2) {
    subtitleStickerData.clear()
    videoWidth = param.videoWidth
    videoHeight = param.videoHeight
    subtitleStickerData.addAll(param.textModels)
  }

  fun textRender(renderPos: Double): Bitmap? {
    val subtitleStickers = getCurrentSubtitleSticker(renderPos)
    // With no active subtitles or a non-positive size, it returns null before allocating any
    // bitmap.
    if (subtitleStickers.isEmpty() || videoWidth <= 0 || videoHeight <= 0) {
      return null
    }
    init(videoWidth, videoHeight)
    canvas?.apply {
      // Clears the previous frame so the returned bitmap shows only this call's subtitles.
      drawColor(0, PorterDuff.Mode.CLEAR)
      subtitleStickers.forEach { sdkTextModel ->
        val reSetScale =
          sdkTextModel.keyFrames.first().assetTransform.scaleX
        var drawScale = 1.0
        // Only models with a background drawable get a draw scale other than 1.0.
        if (sdkTextModel.drawableBackground != null) {
          drawScale = TextModelParser.parseBubbleWordScale(sdkTextModel.scale, reSetScale)
        }
        CanvasTransformUtil.applyTransform(
          this,
          sdkTextModel.keyFrames.first().assetTransform,
          drawScale.toFloat()
        )
        render.setRelayoutEnabled(sdkTextModel.autoWrap)
        render.render(sdkTextModel, this, reSetScale.toDouble())
        restore()
      }
    }
    // The same bitmap instance is returned on each call and overwritten by the next render.
    return bitmap
  }

  private fun getCurrentSubtitleSticker(renderPos: Double): List<SdkTextModels.SdkTextModel> {
    val result: MutableList<SdkTextModels.SdkTextModel> = ArrayList()
    for (subtitleSticker in subtitleStickerData) {
      // Both ends of the range are inclusive: startTime 2.0 and endTime 5.0 match a renderPos of
      // 2.0 and of 5.0.
      if (renderPos >= subtitleSticker.displayRange.startTime &&
        renderPos <= subtitleSticker.displayRange.endTime
      ) {
        result.add(subtitleSticker)
      }
    }
    return result
  }
}
