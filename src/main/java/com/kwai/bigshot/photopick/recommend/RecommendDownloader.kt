/*
 * Maps a recommended material's resource URL to a file in the recommended-material directory.
 * Download tasks are created only for files that are not already present. The local path serves
 * both as the download target and as the existence check.
 */
package com.kwai.bigshot.photopick.recommend

import com.kwai.bigshot.model.RecommendInfo
import com.kwai.bigshot.utils.PathUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

object RecommendDownloader {


    fun getLocalPath(recommendInfo: RecommendInfo): String? {

        // For example, a/b/c.png?x=1 becomes c.png in the material directory. A null URL gives no
        // path, so isDownloaded returns false.
        var url = recommendInfo.resourceUrl ?: return null

        // drop the query string, then keep only the file name
        if (url.lastIndexOf("?") > -1) {
            url = url.substring(0, url.lastIndexOf("?"))
        }

        var index = url.lastIndexOf("/")
        if (index > -1) {
            url = url.substring(index+1)
        }

        return PathUtil.getRecommendMaterialDir() + url
    }

    fun isDownloaded(recommendInfo: RecommendInfo): Boolean {

        return getLocalPath(recommendInfo)?.let {
            File(it).exists()
        } ?: false
    }

    fun createDownloadTask(recommendInfo: RecommendInfo): BaseDownloadTask? {

        // An existing file yields null instead of a task. A new task is tagged with the item id
        // and writes to the same path that isDownloaded checks.
        if (isDownloaded(recommendInfo)) {
            return null
        }

        return FileDownloader.getImpl()
                .create(recommendInfo.resourceUrl)
                .setTag(recommendInfo.id)
                .setPath(getLocalPath(recommendInfo))
    }

    fun clearAllTasks() {
        FileDownloader.getImpl().clearAllTaskData()
    }
}
