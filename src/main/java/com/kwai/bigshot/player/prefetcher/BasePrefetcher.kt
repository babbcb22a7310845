/*
 * Turns each source into a model through the subclass hook and queues it on the prefetcher from
 * KSPrefetcher.getInstance(); pausing, resuming and clearing call that instance's all-task
 * methods.
 */
package com.kwai.bigshot.player.prefetcher

import com.kwai.video.ksvodplayerkit.prefetcher.BasePrefetchModel
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher

abstract class BasePrefetcher : Prefetcher {
    private val mPrefetcher: KSPrefetcher = KSPrefetcher.getInstance()

    override fun prefetch(datas: List<DataSource2>?) {
        // A null list does nothing, and a source whose model is null is skipped.
        datas?.forEach { data ->
            createPrefetchModel(data)?.let { mPrefetcher.addTask(it) }
        }
    }

    fun pauseAll() {
        mPrefetcher.pauseAllTasks()
    }

    fun resumeAll() {
        mPrefetcher.resumeAllTasks()
    }


    /**
     * 从外部设置的data生成PrefetchModel
     */
    abstract fun createPrefetchModel(data: DataSource2): BasePrefetchModel?

    override fun clear() {
        mPrefetcher.removeAll()
    }

}
