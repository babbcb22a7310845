/*
 * Provides a Glide transformation that centre-crops an image to the requested size and then draws
 * it with rounded corners of a fixed pixel radius. transform runs the inherited crop first and
 * passes the result to roundBitmap, which paints it through a shader onto a bitmap taken from
 * Glide's pool. equals, hashCode and the disk cache key all derive from the radius, so Glide
 * caches results separately for each radius.
 */
package com.kwai.bigshot.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest

class RoundedCornersTransformation(private val radius: Int) : CenterCrop() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = super.transform(pool, toTransform, outWidth, outHeight)
        return roundBitmap(pool, bitmap)
    }

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        val rounded = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rounded)
        val paint = Paint()
        // A clamped bitmap shader lets drawRoundRect fill the rounded shape with the cropped
        // image's pixels in place.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The same radius is used on both axes, so corners are circular arcs.
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        return rounded
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius

    /**
     * Radius 8 gives ID.hashCode() * 31 + 8, consistent with equals comparing only the radius.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.kwai.bigshot.glide.RoundedCornersTransformation"
    }
}
