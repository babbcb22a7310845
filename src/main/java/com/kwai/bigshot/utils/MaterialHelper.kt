package com.kwai.bigshot.utils

import com.kwai.modules.AppGlobals
import java.io.File

/**
 * Where downloaded materials are kept: <external files dir>/material/, the app's files dir when
 * there is no external storage.
 */
object MaterialHelper {

    fun getDownloadDir(): String {
        val context = AppGlobals.getGlobalContext()
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(base, "material")
        dir.mkdirs()
        return dir.path + File.separator
    }

    // --- added for H1: where the editor finds a material's downloaded files ---
    /**
     * The downloaded file of a material, named by its url or id, under <download dir>/<type>/;
     * "" when it has not been downloaded.
     */
    fun getMaterialPath(key: String?, type: MaterialType): String {
        if (key.isNullOrEmpty()) return ""
        val file = File(File(getDownloadDir(), type.name.lowercase()), getFileName(key))
        return if (file.exists()) file.path else ""
    }

    /** A text or decoration typeset's unpacked folder, where its panel keeps it (PathUtil); "" when not there. */
    fun getResourcePath(url: String?, type: MaterialType): String =
        PathUtil.getMaterialName(url, type)?.takeIf { File(it).exists() } ?: ""

    fun getStickerPath(url: String?, type: MaterialType): String = getMaterialPath(url, type)

    /** The folder a material zip is unpacked into: its path without ".zip". */
    fun getExtractDir(zipPath: String): String = zipPath.removeSuffix(".zip") + File.separator

    /** Where audio pulled out of the user's videos is kept. */
    fun getLocalMusicDir(): String {
        val dir = File(getDownloadDir(), "local_music")
        dir.mkdirs()
        return dir.path + File.separator
    }

    /** The last path segment of a url or path, without its query. */
    fun getFileName(key: String): String = key.substringBefore('?').substringAfterLast('/')
}
