/*
 * Copies an assets directory to a destination folder on first use, and clears it again when the
 * app version has risen (or an update is forced) and the stored check value differs from the
 * contents of the asset check file. Runs as one call to update: it removes a stray file at the
 * destination, runs the version/md5 check, copies if the destination is missing, then records the
 * md5 and version code in default shared preferences under keys built from uniqueId.
 */
package com.kwai.common.android

import android.content.Context
import android.preference.PreferenceManager
import com.kwai.common.codec.FileMd5
import com.kwai.common.codec.StreamUtils
import com.kwai.common.io.CloseUtils
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.StringUtils
import java.io.File
import java.io.IOException

@Suppress("MemberVisibilityCanBePrivate")
object AssetUpdater {

    @Throws(IOException::class)
    fun update(
        ctx: Context,
        assetDirPath: String, assetCheckFile: String, checkUpdateFilePath: String, dstDirPath: String,
        uniqueId: Any,
        forceUpdate: Boolean
    ): Boolean {
        // Becomes true only when the copy below runs, so callers can tell a fresh extraction from
        // a reused one.
        var firstCopy = false

        // 如果dstDirPath 是文件删掉
        File(dstDirPath).run {
            // A plain file at the destination path is removed so the existence check below sees
            // the path as missing and copies into it.
            if (exists() && isFile) {
                FileUtils.deleteFile(this)
            }
        }

        val checkUpdateFile = File(checkUpdateFilePath)
        // The update check runs only when the check file exists on disk; without it, only the copy
        // of a missing destination can happen.
        if (checkUpdateFile.exists()) {
            // 获取保存的版本号
            val lastAppVersion = PreferenceManager.getDefaultSharedPreferences(ctx).getInt(versionKey(uniqueId), 0)

            // 如果新版本, 检查md5是否一致
            if (SystemUtils.getVersionCode(ctx) > lastAppVersion || forceUpdate) {
                val oldMD5 = PreferenceManager.getDefaultSharedPreferences(ctx).getString(md5Key(uniqueId), null)

                if (FileUtils.isExisting(checkUpdateFilePath)) {
                    // assets.open throws IOException if assetCheckFile is absent; it leaves the
                    // method, as declared by @Throws.
                    val inputStream = ctx.assets.open(assetCheckFile)
                    val newMD5 = StreamUtils.readToString(inputStream)
                    CloseUtils.closeQuietly(inputStream)
                    if (!StringUtils.isEqual(oldMD5, newMD5)) {
                        // Deleting the destination makes the existence check below true, so the
                        // assets are copied again.
                        FileUtils.deleteDir(dstDirPath)
                    }
                }
            }
        }

        if (!FileUtils.isExisting(dstDirPath)) {
            firstCopy = true
            // 从assets中拷贝数据
            AssetUtils.copyAssets(ctx, assetDirPath, dstDirPath)
        }

        // Stores the md5 of the on-disk check file with the current version code; with the same
        // version and no force, the next call skips the md5 comparison.
        if (checkUpdateFile.exists()) {
            val md5 = FileMd5.md5(checkUpdateFile)
            PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString(md5Key(uniqueId), md5)
                .putInt(versionKey(uniqueId), SystemUtils.getVersionCode(ctx))
                .apply()
        }

        return firstCopy
    }

    /**
     * Keys carry uniqueId's string form, so separate asset sets keep separate records, e.g.
     * uniqueId "model" gives "asset_updater_md5_model".
     */
    private fun md5Key(uniqueId: Any) = "asset_updater_md5_$uniqueId"

    private fun versionKey(uniqueId: Any) = "asset_updater_versions_$uniqueId"

}
