package com.kuaishou.krn.bridges.image

import com.kuaishou.krn.bundle.BundleParser
import java.io.File

/**
 * The images that one installed bundle holds for an asset name, one [Entry] per drawable
 * directory. Two ImageBundles are equal when their [bundleMeta] is, so files of one bundle gather
 * in one ImageBundle.
 */
class ImageBundle {
    lateinit var bundleMeta: BundleMeta

    val entries: MutableList<Entry> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        return other is ImageBundle && bundleMeta == other.bundleMeta
    }

    override fun hashCode(): Int = bundleMeta.hashCode()

    /**
     * A bundle's name (its bundleId) and priority (its version code, the newest wins), read from
     * the bundle file's name, bundleId_md5_version[_taskId]_android.bundle.
     */
    data class BundleMeta(val name: String, val priority: Int) {
        companion object {
            @JvmStatic
            fun fromFile(file: File): BundleMeta {
                val meta = BundleParser.parseBundleName(file.name)
                        ?: throw IllegalArgumentException("Invalid bundle file ${file.name}")
                return BundleMeta(meta.bundleId ?: "", meta.versionCode)
            }
        }
    }

    /**
     * One image file; [density] is the name of its directory, e.g. "drawable-xhdpi".
     */
    data class Entry(val density: String, val path: String) {
        var bundleMeta: BundleMeta? = null

        companion object {
            @JvmStatic
            fun forFile(file: File): Entry = Entry(file.parentFile?.name ?: "", file.absolutePath)
        }
    }
}
