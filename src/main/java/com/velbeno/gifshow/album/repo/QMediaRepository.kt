/*
 * Loads photos and videos on an io thread, either from the device media loader or from the outside
 * repository when a rescan is asked for, and exposes the results as RxJava streams observed on the
 * main thread. LoadMediaSource fills three shared copy-on-write lists (all, image, video) in
 * growing batches, and loadMediaListPaginatedFromCache then pages through those lists with one
 * cursor per type. Album entries are collected in albumCache while media is scanned and saved once
 * the scan ends. loadAlbums and LoadMediaSource share the loading flag and a single pending
 * emitter under the repository's monitor, so an album request made during a scan is answered
 * again, and completed, once the scan finishes.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.vm.MediaFilter
import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.base.livedata.stateful.StatefulLiveData
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 媒体数据仓库类，负责加载和管理照片、视频数据
 * 负责媒体数据的加载、缓存、查询等操作
 */
class QMediaRepository(
    private val context: Context,
    private val limitOption: AlbumLimitOptions
) {
    /**
     * Source of device media for scans that are not rescans; also answers findMedia lookups and
     * holds the listener collection.
     */
    private val mediaLoader = MediaLoader(context, limitOption) // 媒体加载器
    private val mediaDatabase = MediaDatabase(context)
    /**
     * Reset, filled per scanned item and saved per type by both load paths; getAlbumList reads
     * from it.
     */
    private val albumCache = AlbumCache(context) // 相册缓存，用于存储所有相册信息
    /**
     * Created on first use, so the outside repository only exists once a rescan or a batch load
     * with reScan runs.
     */
    private val qMediaOutsideRepositoryLazy = lazy { QMediaOutsideRepository() }
    /**
     * Copy-on-write lists let the main thread read while a scan on the io thread appends to them.
     */
    private val allMediaList = CopyOnWriteArrayList<QMedia>() // 所有媒体列表
    private val videoMediaList = CopyOnWriteArrayList<QMedia>() // 视频媒体列表
    private val imageMediaList = CopyOnWriteArrayList<QMedia>() // 图片媒体列表

    /**
     * Index of the next unread position in each list for paged reads; resetCursors and each new
     * scan set them back to 0.
     */
    private var allCursor = 0
    private var videoCursor = 0
    private var imageCursor = 0

    /**
     * Set to false by every scanned item and to true only after a whole scan has emitted its final
     * true, so true means the last scan has finished.
     */
    @Volatile
    private var loading: Boolean = false // 为true表示媒体已全部加载完成

    private var loadCount = 0
    /**
     * Together with pendingEmitter and pendingType, records one album request that loadAlbums left
     * open for LoadMediaSource to answer; only the latest request is kept.
     */
    private var hasPendingLoad = false
    private var pendingEmitter: ObservableEmitter<ListHolder<AlbumItem>>? = null
    private var pendingType = 0


    private val TAG = "QMediaRepository" // 日志标签
    private val pageSize = 30 // 每页加载的媒体数量
    /**
     * Batch intervals grow by this factor: with pageSize 30 the batches close at sizes 30, 60, 120
     * and so on.
     */
    private val intervalIncrementRatio = 2 // 间隔增长比率

    // 提供只读的列表访问
    fun getAllMediaList(): List<QMedia> {
        return allMediaList
    }

    fun getVideoMediaList(): List<QMedia> {
        return videoMediaList
    }

    fun getImageMediaList(): List<QMedia> {
        return imageMediaList
    }

    /**
     * Returns up to pageSize items of the given list type that pass the album filter, starting at
     * that type's cursor; a type other than 0, 1 or 2 gives an empty list.
     */
    fun loadMediaListPaginatedFromCache(type: Int, albumPath: String?, pageSize: Int): List<QMedia> {
        Log.d(TAG, "loadMediaListPaginatedFromCache, type=$type, albumPath=$albumPath, pageSize=$pageSize")
        var cacheList: CopyOnWriteArrayList<QMedia>? = null
        var cursor = 0
        var typeName = ""

        // Here 2 selects all media, 1 images and 0 videos, which is not the mapping media.type
        // uses in distributeMedia.
        when (type) {
            // 全部
            2 -> {
                cacheList = allMediaList
                cursor = allCursor
                typeName = "ALL"
            }
            // 图片
            1 -> {
                cacheList = imageMediaList
                cursor = imageCursor
                typeName = "IMAGE"
            }
            // 视频
            0 -> {
                cacheList = videoMediaList
                cursor = videoCursor
                typeName = "VIDEO"
            }
        }

        // 应用分页和过滤
        val resultList = mutableListOf<QMedia>()
        var count = 0

        cacheList?.let { list ->
            Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, cacheSize=${list.size}")
            Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, currentCursor=$cursor, cacheSize=${list.size}")
            for (i in cursor until list.size) {
                // The check comes before reading, so the cursor moves past every item examined,
                // including non-matching ones. Example: cursor 0, pageSize 30, every other item
                // matching: items 0 to 59 are scanned and the cursor ends at 60.
                if (count >= pageSize) break

                val media = list[i]
                // A null albumPath is turned into an empty string before filtering.
                if (MediaFilter.matchesFilter(media, albumPath ?: "")) {
                    resultList.add(media)
                    count++
                }

                // 更新游标
                advanceCursor(type)
            }
        }

        Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, returnSize=${resultList.size}")
        return resultList
    }

    /**
     * Sorts a batch by media.type, with 0 going to images and 1 to videos, both also going to the
     * all list; any other type is dropped.
     */
    private fun distributeMedia(mediaList: List<QMedia>) {
        for (media in mediaList) {
            when (media.type) {
                // 图片
                0 -> {
                    allMediaList.add(media)
                    imageMediaList.add(media)
                }
                // 视频
                1 -> {
                    allMediaList.add(media)
                    videoMediaList.add(media)
                }
            }
        }
    }

    /**
     * Moves every paging cursor back to the start without clearing the lists, so the next paged
     * read begins again at index 0.
     */
    fun resetCursors() {
        allCursor = 0
        videoCursor = 0
        imageCursor = 0
        loadCount = 0 // 重置加载次数
    }

    /**
     * Scans media into the shared lists and emits false after each batch is added and true once
     * the scan is done; the work runs on io and results arrive on main.
     */
    fun loadMediaList(
        type: Int,
        initialInterval: Int = pageSize,
        intervalIncrementRatio: Int = this.intervalIncrementRatio,
        filterType: String? = null,
        reScan: Boolean = false
    ): Observable<Boolean> {
        // Every failure is logged and reported to the component logger before it reaches the
        // subscriber.
        return Observable.create(LoadMediaSource(initialInterval, type, filterType, intervalIncrementRatio, reScan))
            .subscribeOn(AlbumComponent.schedulers.io())
            .observeOn(AlbumComponent.schedulers.main())
            .doOnError {
                Log.e(TAG, it)
                AlbumComponent.logger.logException(LoadMediaException(Log.getStackTraceString(it)))
            }
    }

    /**
     * Subscribing starts a full scan, so each subscription wipes and refills the shared lists.
     */
    private inner class LoadMediaSource(
        private val initialInterval: Int,
        private val type: Int,
        private val filterType: String?,
        private val intervalIncrementRatio: Int,
        private val reScan: Boolean
    ) : ObservableOnSubscribe<Boolean> {

        override fun subscribe(t: ObservableEmitter<Boolean>) {
            allMediaList.clear()
            videoMediaList.clear()
            imageMediaList.clear()

            // Cursors must be reset because the lists were just emptied; old positions would skip
            // new items.
            resetCursors()
            var dynamicInterval = initialInterval

            // The album cache for this type is rebuilt from scratch during the scan; it is saved
            // only after all items are processed.
            albumCache.reset(type)

            // The loader callback gets the list being built (l) and the item just added (m). Every
            // item goes into the album cache, even if the filter rejects it.
            val allMedia = if (reScan) {
                getQMediaOutsideRepository().loadOutsideMedia { l, m ->
                    // 回调返回当前累积的列表和最新的媒体
                    loading = false
                    albumCache.add(type, m)

                    if (!MediaFilter.matchesFilter(m, filterType)) {
                        // A rejected item is taken off the end of the accumulated list, so l only
                        // ever holds matching media.
                        l.removeAt(l.size - 1)
                    } else {
                        // A batch is released when l reaches the current interval. Since l is
                        // cleared afterwards, the count restarts from 0 against the doubled
                        // interval.
                        if (l.size % dynamicInterval == 0) {
                            // 将媒体添加到相应列表
                            distributeMedia(l)
                            Log.d(TAG, "onLoadItem, add size=${l.size}")
                            t.onNext(false)

                            l.clear()
                            // 间隔按比例增长
                            dynamicInterval = (dynamicInterval * intervalIncrementRatio).toInt()
                        }
                    }


                }
            } else {
                // Int.MAX_VALUE passes no count limit to the loader.
                mediaLoader.loadMedia(type, Int.MAX_VALUE) { l, m ->
                    // 回调返回当前累积的列表和最新的媒体
                    loading = false
                    albumCache.add(type, m)

                    if (!MediaFilter.matchesFilter(m, filterType)) {
                        l.removeAt(l.size - 1)
                    } else {
                        if (l.size % dynamicInterval == 0) {
                            // 将媒体添加到相应列表
                            distributeMedia(l)

                            Log.d(TAG, "onLoadItem, add size=${l.size}")
                            t.onNext(false)

                            l.clear()
                            // 间隔按比例增长
                            dynamicInterval = (dynamicInterval * intervalIncrementRatio).toInt()
                        }
                    }
                }
            }

            // 最终处理可能剩余的媒体项
            if (allMedia.size > 0) {
                // 将媒体添加到相应列表
                distributeMedia(allMedia)
            }

            // Saving happens before the completion signal, so album readers triggered by true see
            // the finished cache.
            albumCache.save(type)

            // 全部加载完成
            t.onNext(true)

            // The same monitor as loadAlbums and the synchronized getAlbumList, so the flag change
            // and the pending-request handoff cannot interleave with a new album request.
            synchronized(this@QMediaRepository) {

            loading = true

            // 回调等待中的相册请求
            if (hasPendingLoad) {
                // The pending request gets the album list built by this scan and is then completed
                // and cleared, ending the open stream that loadAlbums left.
                val typeEmitter = pendingEmitter
                if (typeEmitter != null) {
                    // 获取对应类型的相册列表
                    val albumList = getAlbumList(pendingType)
                    typeEmitter.onNext(ListHolder(ArrayList(albumList)))
                    typeEmitter.onComplete()
                    pendingEmitter = null
                    hasPendingLoad = false
                }
            }
            }
        }
    }

    /**
     * Uses the same 2, 1, 0 type codes as the paged read.
     */
    private fun advanceCursor(type: Int) {
        when (type) {
            2 -> allCursor++
            1 -> imageCursor++
            0 -> videoCursor++
        }
    }

    /**
     * 分批加载媒体：每累积到当前间隔数量就立即返回一批，间隔按比例增长。
     * 未限制数量时同时刷新相册缓存。
     */
    fun loadMediaBatches(
        type: Int,
        maxLimit: Int = Int.MAX_VALUE,
        initialInterval: Int = pageSize,
        intervalIncrementRatio: Int = this.intervalIncrementRatio,
        albumPath: String? = null,
        reScan: Boolean = false,
    ): Observable<ListHolder<QMedia>> {
        // Unlike loadMediaList, emits copies of each batch to the subscriber instead of filling
        // the shared lists, between a loading state and a success state.
        return Observable.create<ListHolder<QMedia>> { emitter ->
            val albumReload = maxLimit == Int.MAX_VALUE
            // Only an unlimited load rebuilds the album cache, since a capped scan would leave it
            // incomplete.
            var dynamicInterval = initialInterval

            if (albumReload) {
                // 初始化 清空一次cache
                albumCache.reset(type)
            }

            // 开始加载状态
            emitter.onNext(StatefulLiveData.loading())

            val list = if (reScan) {
                getQMediaOutsideRepository().loadOutsideMedia { l, m ->
                    // 回调返回当前累积的列表和最新的媒体
                    if (albumReload) {
                        albumCache.add(type, m)
                    }

                    if (!MediaFilter.matchesFilter(m, albumPath)) {
                        l.removeAt(l.size - 1)
                    } else {
                        // Same doubling batch rule as LoadMediaSource. Example: with initial
                        // interval 30 and ratio 2, batches of 30, 60 and 120 matching items are
                        // emitted.
                        if (l.size % dynamicInterval == 0) {
                            // A copy is emitted because l is cleared on the next line and refilled
                            // by the loader.
                            emitter.onNext(ListHolder(ArrayList(l)))
                            l.clear()

                            // 间隔按比例增长
                            dynamicInterval = (dynamicInterval * intervalIncrementRatio).toInt()
                        }
                    }
                }
            } else {
                mediaLoader.loadMedia(type, maxLimit) { l, m ->
                    // 回调返回当前累积的列表和最新的媒体
                    if (albumReload) {
                        albumCache.add(type, m)
                    }

                    if (!MediaFilter.matchesFilter(m, albumPath)) {
                        l.removeAt(l.size - 1)
                    } else {
                        if (l.size % dynamicInterval == 0) {
                            emitter.onNext(ListHolder(ArrayList(l)))
                            l.clear()

                            // 间隔按比例增长
                            dynamicInterval = (dynamicInterval * intervalIncrementRatio).toInt()
                        }
                    }
                }
            }

            // 最终处理可能剩余的媒体项
            if (list.size > 0) {
                // Emits the matching items left over after the last full batch.
                emitter.onNext(ListHolder(ArrayList(list)))
            }

            // 完成加载状态
            emitter.onNext(StatefulLiveData.success())
            // The stream completes before the album cache is saved, so saving happens after
            // subscribers have seen success.
            emitter.onComplete()

            if (albumReload) {
                // 记下cache
                albumCache.save(type)
            }
        }.subscribeOn(AlbumComponent.schedulers.io()).observeOn(AlbumComponent.schedulers.main())
            .doOnError {
                Log.e(TAG, it)
                AlbumComponent.logger.logException(LoadMediaException(Log.getStackTraceString(it)))
            }
    }

    /**
     * 加载相册列表信息
     * 媒体尚未全部加载完成时先返回当前缓存，加载完成后再次回调并结束。
     */
    fun loadAlbums(type: Int): Observable<ListHolder<AlbumItem>> {
        // While a scan is unfinished, the stream stays open after the first emission and is
        // completed by LoadMediaSource; otherwise it emits once and completes.
        return Observable.create<ListHolder<AlbumItem>> { t ->
            synchronized(this@QMediaRepository) {
            // Storing the emitter replaces any earlier pending request, so only the most recent
            // caller is answered at the end of the scan.
            pendingEmitter = t
            pendingType = type
            // 如果媒体尚未加载完成，先返回缓存，等待加载完成后再回调。
            if (!loading) {
                // Marks the request for LoadMediaSource to answer again with the finished album
                // list.
                hasPendingLoad = true
                val list = getAlbumList(type)
                t.onNext(ListHolder(ArrayList(list)))
            } else {
                // The scan is already finished, so the cached list is final and the stream ends at
                // once.
                val list = getAlbumList(type)
                t.onNext(ListHolder(ArrayList(list)))
                t.onComplete()
                pendingEmitter = null
            }
            }
        }.subscribeOn(AlbumComponent.schedulers.io()).observeOn(AlbumComponent.schedulers.main())
            .doOnError {
                Log.e(TAG, it)
                AlbumComponent.logger.logException(LoadMediaException(Log.getStackTraceString(it)))
            }
    }

    /**
     * 获取对应类型的相册列表
     */
    @Synchronized
    fun getAlbumList(type: Int): List<AlbumItem> {
        // 加载缓存
        var loadFromPref = albumCache.getAlbums(type)
        Log.d(TAG, "getAlbumList loadFromPref.size=${loadFromPref.size}")

        // An empty cache starts a scan of this type through loadMediaList, and the cache is then
        // read again.
        if (loadFromPref.isEmpty()) {
            // The subscription is not kept, and both its results and its errors are ignored.
            loadMediaList(type).subscribe({}, {})
            loadFromPref = albumCache.getAlbums(type)
            Log.d(TAG, "getAlbumList afterReload.size=${loadFromPref.size}")
        }

        Log.d(TAG, "getAlbumList finalResultSize=${loadFromPref.size}")

        return loadFromPref
    }

    /**
     * Returns the paths of selected media that the loader can no longer find, computed on the
     * computation scheduler.
     */
    fun findAbsentFileNames(selectedList: List<QMedia>): Single<List<String>> {
        return Single.fromCallable<List<String>> {
            val absentFileNames = ArrayList<String>()

            for (media in selectedList) {
                val path = media.path
                // The lookup type is 1 for media of type 0 and 0 for any other type.
                val foundMedia = mediaLoader.findMedia(path, if (media.type == 0) 1 else 0)
                if (foundMedia == null) {
                    Log.d(TAG, "getAbsentFileNameList: did not find path ${media.path}")
                    absentFileNames.add(path)
                }
            }

            absentFileNames
        }.subscribeOn(AlbumComponent.schedulers.computation()).observeOn(AlbumComponent.schedulers.main())
    }

    /**
     * Listeners are added to the loader's own collection, so they follow that loader's
     * notifications.
     */
    fun registerListener(listener: MediaListener) {
        mediaLoader.getListeners().add(listener)
    }

    fun unregisterListener(listener: MediaListener) {
        mediaLoader.getListeners().remove(listener)
    }

    /**
     * Reading the lazy value creates the outside repository on first access and reuses it
     * afterwards.
     */
    private fun getQMediaOutsideRepository(): QMediaOutsideRepository {
        return qMediaOutsideRepositoryLazy.value
    }
}
