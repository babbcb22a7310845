/*
 * Maps an image source string to a local file URL when it is neither a URI with a scheme nor a
 * known drawable resource. resolveLocalImagePath first tries resolveUri, then lists the files
 * under filesDir/react_native that SourceNameFilter accepts, and lets findMatchingFile prefer the
 * copy in the drawable folder nearest the screen density. On a failure or no match, the source
 * comes back unchanged.
 */
package com.kwai.react.image

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.velbeno.utility.io.FileUtils
import java.io.File
import org.apache.commons.io.filefilter.AbstractFileFilter
import org.apache.commons.io.filefilter.IOFileFilter
import org.apache.commons.io.filefilter.TrueFileFilter

object ImageSourceHandler {
    private val densityNames = listOf("ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi")
    private val densityScales = listOf(0.75f, 1f, 1.5f, 2f, 3f, 4f)

    @JvmStatic
    fun resolveLocalImagePath(context: Context, source: String): String {
        val rootDir = File(context.filesDir, "react_native")
        val uri = resolveUri(context, source)
        // Uri.EMPTY from the resource lookup means the name is no drawable; any other URI means
        // the source is usable as is.
        if (Uri.EMPTY != uri) {
            // 已能解析出 URI，直接使用原有链接即可
            return source
        }

        val filter: IOFileFilter = SourceNameFilter(source)
        try {
            val results = FileUtils.listFiles(rootDir, filter, TrueFileFilter.INSTANCE) as List<File>
            val target = findMatchingFile(context, source, results)
            if (target.isNotEmpty()) {
                return target
            }
        } catch (e: Exception) {
            Log.e("ImageSourceHandler", "分包转换本地图片异常", e)
        }
        return source
    }

    private fun findMatchingFile(context: Context, source: String, results: List<File>): String {
        val drawablePath = buildDrawablePath(context, source)
        for (file in results) {
            if (file.absolutePath.contains(drawablePath)) {
                return "file://" + file.absolutePath
            }
        }
        // With no density match, reduce keeps the lexicographically greatest path, so between
        // .../drawable-hdpi/a.png and .../drawable-xhdpi/a.png it picks xhdpi; an empty list gives
        // "", which the caller treats as no match.
        return if (results.isNotEmpty()) {
            "file://" + results.reduce { acc, file ->
                if (acc.absolutePath < file.absolutePath) file else acc
            }.absolutePath
        } else ""
    }

    private fun resolveUri(context: Context, imageSource: String): Uri {
        return try {
            val uri = Uri.parse(imageSource)
            if (uri.scheme == null) getDrawableUri(context, imageSource) else uri
        } catch (e: Exception) {
            getDrawableUri(context, imageSource)
        }
    }

    private fun getDrawableUri(context: Context, name: String): Uri {
        return ResourceDrawableIdHelper.getInstance().getResourceDrawableUri(context, name)
    }

    private fun buildDrawablePath(context: Context, source: String): String {
        return getDrawableDirName(context.resources.displayMetrics.density) + File.separator + source
    }

    private fun nearestScale(density: Float): Float {
        // Returns the first bucket scale at or above the density, so 2.625 maps to 3.0 (xxhdpi),
        // and anything above 4.0 falls back to 4.0.
        for (scale in densityScales) {
            if (scale >= density) {
                return scale
            }
        }
        return densityScales.last()
    }

    private fun getDrawableDirName(density: Float): String {
        return "drawable-" + getDensityName(nearestScale(density))
    }

    private fun getDensityName(density: Float): String {
        val index = densityScales.indexOf(density)
        // nearestScale only returns list elements, so this exact float lookup finds them; mdpi
        // covers any other value.
        return if (index >= 0) densityNames[index] else "mdpi"
    }

    private class SourceNameFilter(private val mSource: String) : AbstractFileFilter() {
        override fun accept(file: File): Boolean {
            if (!file.isFile) {
                return false
            }
            val fileName = file.name
            // Only regular files with non-empty names get here; a file matches if its name equals
            // the source after both are normalized, or if its name contains the source, so
            // "icon.png" also accepts "big_icon.png".
            if (TextUtils.isEmpty(fileName)) return false
            // source 与文件名匹配即可
            return if (TextUtils.equals(FileUtils.normalize(mSource), FileUtils.normalize(fileName))) true else fileName.contains(
                mSource
            )
        }
    }

}
