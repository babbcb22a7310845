/*
 * Loads video thumbnails as single-item Flowables by checking an in-memory LRU cache, then an
 * optional disk store, and decoding through a ThumbnailSource only when both miss. The work runs
 * on RxUtil's io scheduler, and results are delivered on RxUtil.mainThread(). Decoded bitmaps are
 * written back to the disk store, and every non-null result goes into the memory cache, so later
 * requests for the same path and timestamp skip decoding. The memory cache is keyed by
 * buildKey(path, timestampMs), while the disk store uses the request's cacheKey.
 */
package com.kwai.editor_module.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.collection.LruCache
import com.kwai.module.component.thread.rx.RxUtil
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class ThumbnailManager (context: Context, private val useMetadataRetriever: Boolean) {
    private val appContext: Context
    /**
     * Null when opening failed, in which case loadThumbnail decodes every memory-cache miss
     * without reading or writing disk.
     */
    private var diskCache: ThumbnailStore? = null
    /**
     * Holds up to 100 bitmaps, because androidx LruCache counts each entry as size 1 unless sizeOf
     * is overridden.
     */
    private val memoryCache = LruCache<Int, Bitmap>(100)
    private val pendingRequests: MutableList<Any?> = ArrayList()
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Needs appContext already assigned, which is why the init block sets it before calling this.
     */
    private fun initDiskCache() {
        diskCache = ThumbnailDiskCache()
        try {
            diskCache!!.open(appContext)
        } catch (ignore: Exception) {
            // An exception from open leaves the manager without a disk layer instead of failing
            // construction.
            diskCache = null
        }
    }

    fun loadThumbnail(_request: ThumbnailRequest): Flowable<ThumbnailResponse> {
        val source: ThumbnailSource
        // A new source is created on every call: RetrieverThumbnailSource when
        // useMetadataRetriever is true, GeneratorThumbnailSource otherwise.
        source = if (useMetadataRetriever) {
            RetrieverThumbnailSource()
        } else {
            GeneratorThumbnailSource(appContext)
        }
        return Flowable.just(_request)
            .subscribeOn(RxUtil.ioScheduler())
            .observeOn(RxUtil.ioScheduler())
            .flatMap(object : Function<ThumbnailRequest, Publisher<ThumbnailResponse>> {
                // Looks in the memory cache first, then the disk cache, and decodes only as a last resort.
                override fun apply(request: ThumbnailRequest): Publisher<ThumbnailResponse> {
                    val bitmap: Bitmap? =
                        memoryCache[buildKey(request.path, request.timestampMs)]
                    if (bitmap != null) {
                        Log.d("VideoThumbnailManager", "load from memory cache")
                        return Flowable.just(ThumbnailResponse(request, bitmap))
                    }
                    // Without a disk store, the decode result passes on even when its bitmap is
                    // null, and ResultBitmapFilter drops it later.
                    if (diskCache == null) {
                        return Flowable.just(request)
                            .map(object : Function<ThumbnailRequest, ThumbnailResponse> {
                                override fun apply(r: ThumbnailRequest): ThumbnailResponse {
                                    return source.getThumbnail(r)
                                }
                            })
                            .doOnNext(object : Consumer<ThumbnailResponse> {
                                override fun accept(r: ThumbnailResponse) {
                                    // Releases the source once its single decoded item has been
                                    // emitted.
                                    source.release()
                                }
                            })
                    }
                    var disk_cache: Flowable<ThumbnailResponse>? = null
                    val cachedBitmap = diskCache!!.getBitmap(request.cacheKey)
                    if (cachedBitmap != null) {
                        Log.d("VideoThumbnailManager", "load from diskcache")
                        disk_cache = Flowable.just(
                            ThumbnailResponse(
                                request, cachedBitmap
                            )
                        )
                    }
                    // On a disk miss, decode, drop null bitmaps so the non-null assertion in
                    // putBitmap holds, write to disk, and release the source on completion, error
                    // or cancellation.
                    return if (disk_cache != null) disk_cache else Flowable.just(request)
                        .map(object : Function<ThumbnailRequest, ThumbnailResponse> {
                            override fun apply(r: ThumbnailRequest): ThumbnailResponse {
                                Log.d("VideoThumbnailManager", "load from decode")
                                return source.getThumbnail(r)
                            }
                        })
                        .filter(DecodedBitmapFilter)
                        .doOnNext(object : Consumer<ThumbnailResponse> {
                            override fun accept(r: ThumbnailResponse) {
                                diskCache!!.putBitmap(
                                    r.request.cacheKey,
                                    r.bitmap!!
                                )
                            }
                        })
                        .doFinally { source.release() }
                }
            })
            .filter(ResultBitmapFilter)
            .doOnNext(object : Consumer<ThumbnailResponse> {
                override fun accept(r: ThumbnailResponse) {
                    // Disk hits are cached here too, so the next request for this path and
                    // timestamp returns at the first memory check.
                    memoryCache.put(
                        buildKey(r.request.path, r.request.timestampMs),
                        r.bitmap!!
                    )
                }
            })
            .observeOn(RxUtil.mainThread())
    }

    companion object {
        private var sharedExtractor: KeyFactory<Int>? = null

        /**
         * Creates one shared HashKeyFactory on the first call and reuses it for every manager.
         */
        fun buildKey(path: String, timeUs: Long): Int {
            if (sharedExtractor == null) {
                sharedExtractor = HashKeyFactory()
            }
            return sharedExtractor!!.createKey(path, timeUs)
        }
    }

    init {
        // Keeps the application context rather than the context passed in.
        appContext = context.getApplicationContext()
        initDiskCache()
    }
}
