/*
 * Callback contract for a download: start, byte progress, success with the resulting file, failure
 * with its cause, then finish.
 */
package com.kuaishou.krn.download

import java.io.File

interface DownloadListener {
    /**
     * 开始
     */
    fun onStart()

    /**
     * 下载进度
     */
    fun onProgress(downloadSize: Long, totalSize: Long)

    /**
     * 下载成功
     */
    fun onSuccess(file: File)

    /**
     * 失败
     */
    fun onFailure(throwable: Throwable)

    /**
     * 结束
     */
    fun onFinish()
}
