/*
 * Pushes a canvas state, then applies an asset's position, uniform scale and rotation; the
 * matching restore is left to the caller.
 */
package com.kwai.video.editorsdk2.spark.subtitle

import android.graphics.Canvas
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel

object CanvasTransformUtil {

    fun applyTransform(canvas: Canvas, assetTransform: BaseAssetModel.AssetTransform, widthScale: Float) {
        canvas.save()
        val dx = canvas.width / 2f
        val dy = canvas.height / 2f
        // Position is a percentage of the canvas size with 50 at the centre, so 50 gives no shift.
        canvas.translate(
            ((assetTransform.positionX - 50) / 100 * canvas.width).toFloat(),
            ((assetTransform.positionY - 50) / 100 * canvas.height).toFloat()
        )
        canvas.scale(widthScale, widthScale, dx, dy)
        canvas.rotate(assetTransform.rotate.toFloat(), dx, dy)
    }
}
