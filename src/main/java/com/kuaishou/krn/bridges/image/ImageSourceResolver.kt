package com.kuaishou.krn.bridges.image

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.facebook.common.util.UriUtil
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.bundle.BundleDirs
import com.kuaishou.krn.log.KrnLog
import com.velbeno.utility.io.FileUtils
import java.io.File
import org.apache.commons.io.filefilter.AbstractFileFilter
import org.apache.commons.io.filefilter.TrueFileFilter

/**
 * 内置图片资源解析
 *
 * 在bundle目录中查找与资源名匹配的图片文件
 */
object ImageSourceResolver {

    /**
     * Ordered from lowest to highest density; index i pairs with densityScales[i].
     */
    private val densityQualifiers = listOf("ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi")

    /**
     * Scale factors matching [densityQualifiers] by index
     */
    private val densityScales = listOf(0.75f, 1f, 1.5f, 2f, 3f, 4f)

    /**
     * 解析图片资源路径
     *
     * 找到内置图片时返回其`file://`路径，否则返回资源名或原始输入
     */
    @JvmStatic
    fun resolveImageSource(context: Context, source: String): String {
        // An empty source is returned as is.
        if (TextUtils.isEmpty(source)) return source

        val uri = parseUri(source)

        // An empty Uri means the source matched no drawable resource. It is then treated as an
        // asset name to look up in the bundle directories.
        val isBundledAsset = Uri.EMPTY == uri
        // Networking images or existing file images
        if (!isBundledAsset && (!UriUtil.isLocalFileUri(uri) || File(uri.path).exists())) {
            return source
        }

        var krnAssetName = source
        try {
            // 非内置资源时只取文件名
            if (!isBundledAsset) {
                krnAssetName = FileUtils.getName(source)
            }
            // The file filter below fills this list as a side effect: one ImageBundle per distinct
            // bundle meta, each holding its matched files.
            val bundleMetaList = mutableListOf<ImageBundle>()

            /**
             * 遍历bundle目录，记录匹配资源名的文件及其bundleMeta
             */
            val imageFiles = FileUtils.listFiles(BundleDirs.rootDir, BundleFileFilter(krnAssetName, bundleMetaList), TrueFileFilter.INSTANCE) as List<File>

            /**
             * 将多个bundle.meta里面的资源按照规则筛选出唯一的那一个，如果都没有则返回资源名
             */
            val builtinPath = findBuiltinPath(context, krnAssetName, bundleMetaList)
            // An empty path means no entry was chosen, so the method falls through to return the
            // asset name.
            if (builtinPath.isNotEmpty()) return builtinPath
        } catch (e: Exception) {
            // Any failure during the scan or the selection is logged, and the asset name is
            // returned.
            KrnLog.error("加载内置图片异常", e)
        }

        return krnAssetName
    }

    private fun findBuiltinPath(context: Context, krnAssetName: String, bundleMetaList: MutableList<ImageBundle>): String {
        if (bundleMetaList.isEmpty()) return ""

        // This prefers bundles whose meta name appears in the asset name, ignoring case, and the
        // highest priority wins. maxByOrNull yields null when the list is empty.
        var selectedImageBundle = bundleMetaList.filter { krnAssetName.contains(it.bundleMeta.name, true) }.maxByOrNull { it.bundleMeta.priority }
        if (selectedImageBundle == null) {
            // When no bundle name matched, the highest-priority bundle overall is used.
            selectedImageBundle = bundleMetaList.maxByOrNull { it.bundleMeta.priority }
        }

        val density = currentDrawableDir(context)
        // Files whose base name equals the asset's base name are preferred over ones that merely
        // contain it. Among them, this picks the entry whose density equals the current drawable
        // directory name. If none matches, the last of them added to the bundle is used.
        val exactEntries = selectedImageBundle?.entries?.filter { TextUtils.equals(FileUtils.getBaseName(krnAssetName), FileUtils.getBaseName(it.path)) }
        val entries = if (exactEntries.isNullOrEmpty()) selectedImageBundle?.entries else exactEntries
        var selectedEntry = entries?.find { it.density == density } ?: entries?.last()
        if (selectedEntry != null) {
            KrnLog.info("##### 加载的内置图片路径为：$selectedEntry #####")
            return "file://${selectedEntry.path}"
        }

        return ""
    }

    /**
     * 将原始图片路径转化为Uri实体
     */
    private fun parseUri(source: String): Uri {
        var uri = Uri.EMPTY
        try {
            uri = Uri.parse(source)
            // No scheme: treat the source as a drawable resource name.
            if (uri.scheme == null) {
                uri = resolveDrawableUri(source)
            }
        } catch (ignored: Exception) {
            // Malformed uri: resolve the source as a drawable resource name.
            uri = resolveDrawableUri(source)
        }

        return uri
    }

    /**
     * 解析Drawable URI
     */
    private fun resolveDrawableUri(source: String): Uri {
        return ResourceDrawableIdHelper.getInstance().getResourceDrawableUri(KrnManager.get().context, source)
    }

    private fun registerBundleFile(file: File, matchedImageBundleList: MutableList<ImageBundle>) {
        // Expected layout: bundle dir / drawable-xxx dir / image, with the meta file ending in
        // ".bundle" directly inside the bundle dir.
        val assetDir = file.parentFile // drawable-xhdpi
        val bundleParent = assetDir.parentFile
        // first() throws if no ".bundle" file is there. The exception reaches the catch in
        // resolveImageSource, which then returns the asset name.
        val bundleMetaFile = bundleParent.walk().maxDepth(1).filter { it.name.endsWith(".bundle") }.first() // bundle meta
        var imageBundle = ImageBundle().also {
            it.bundleMeta = ImageBundle.BundleMeta.fromFile(bundleMetaFile)
        }

        // This relies on ImageBundle equality, so files from the same bundle share one ImageBundle
        // and their entries accumulate there.
        val indexOf = matchedImageBundleList.indexOf(imageBundle)

        if (indexOf < 0) {
            matchedImageBundleList.add(imageBundle)
        } else {
            imageBundle = matchedImageBundleList[indexOf]
        }

        val entry = ImageBundle.Entry.forFile(file)
        entry.bundleMeta = imageBundle.bundleMeta
        imageBundle.entries.add(entry)
    }


    /**
     * 过滤文件类
     *
     * @param mSource 资源名称
     * @param list [ImageBundle] 的列表
     */
    private class BundleFileFilter(private val mSource: String, private val list: MutableList<ImageBundle>) : AbstractFileFilter() {

        override fun accept(file: File): Boolean {
            if (!file.isFile) return false
            val name = file.name

            if (TextUtils.isEmpty(name)) return false

            // A file is accepted either when its base name equals the source's base name, or when
            // its name contains the source.
            if (TextUtils.equals(FileUtils.getBaseName(mSource), FileUtils.getBaseName(name))) {
                registerBundleFile(file, list)
                return true
            }

            // The substring match can accept several files; for example, source "icon" also
            // accepts "icon_large.png". Each accepted file is registered.
            val isAccepted = name.contains(mSource)
            if (isAccepted) {
                registerBundleFile(file, list)
            }

            return isAccepted
        }
    }

    /**
     * 根据屏幕密度返回drawable目录名
     */
    private fun currentDrawableDir(context: Context): String {
        return drawableDirFor(context.resources.displayMetrics.density)
    }

    private fun nearestScale(density: Float): Float {
        // This takes the smallest scale not below the density, capped at the largest: 2.6 gives
        // 3.0 (xxhdpi), 5.0 gives 4.0 (xxxhdpi), and 0.5 gives 0.75 (ldpi).
        return densityScales.firstOrNull { it >= density } ?: densityScales.last()
    }

    private fun drawableDirFor(density: Float): String {
        // For example, density 2.0 gives "drawable-xhdpi".
        return "drawable-${densityName(nearestScale(density))}"
    }

    private fun densityName(density: Float): String {
        val index = densityScales.indexOf(density)

        return if (index >= 0) {
            densityQualifiers[index]
        } else {
            "mdpi"
        }
    }
}
