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
}
