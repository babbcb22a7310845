/*
 * Immutable description of one download: source URL, target directory and file name, retry count
 * and a preload flag, with helpers that join directory and name into the destination file.
 */
package com.kuaishou.krn.download

import java.io.File

data class DownloadParams(
    val downloadUrl: String,
    val destinationDir: String,
    val destinationFileName: String,
    val retryTimes: Int,
    val isPreload: Boolean,
) {
    fun getAbsolutePath(): String {
        return File(destinationDir, destinationFileName).absolutePath
    }

    fun getFile(): File {
        return File(destinationDir, destinationFileName)
    }

    override fun toString(): String {
        return "KrnDownloadParams(downloadUrl=$downloadUrl, destinationDir=$destinationDir, " +
                "destinationFileName=$destinationFileName, retryTimes=$retryTimes, isPreload=$isPreload)"
    }
}
