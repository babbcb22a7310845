/*
 * Caches timeline thumbnails keyed by timestamp in two tiers: a frame is added to a sorted map
 * capped at maxSize only when holder.isInRange accepts its timestamp, and is otherwise added to a
 * six-entry LRU cache. getFrame tries an exact hit in the sorted map, then in the LRU cache, and
 * finally falls back to the nearest timestamp in the sorted map. clear empties only the sorted
 * map, so LRU entries survive it.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.graphics.Bitmap
import android.util.LruCache
import java.util.TreeMap
import kotlin.math.abs

class FrameCache2(private val holder: ThumbnailHolder) {
    private var maxSize: Int = 24

    private val frames: TreeMap<Long, Bitmap> = TreeMap<Long, Bitmap>(LongKeyComparator())

    /**
     * Holds frames whose timestamps the holder rejects; the least recently used entry is evicted
     * after six.
     */
    private val lruCache: LruCache<Long, Bitmap> = LruCache(6)

    fun getFrame(time: Long): TimelineTypes.FrameSource? {
        var bitmap: Bitmap? = frames[time]
        if (bitmap == null) {
            bitmap = lruCache[time]
        }
        if (bitmap == null) {
            // Only the sorted map is searched here, so a nearby LRU frame is never used as a
            // fallback.
            bitmap = findNearestFrame(time)
        }
        return if (bitmap == null) null else BitmapFrame(bitmap, time)
    }

    /**
     * Scans every entry in linear time; because only a strictly smaller difference wins, ties go
     * to the earlier key, e.g. keys 1000 and 3000 with time 2000 return the bitmap at 1000.
     */
    private fun findNearestFrame(time: Long): Bitmap? {
        if (frames.size == 0) {
            return null
        }
        val iterator = frames.entries.iterator()
        var bitmap: Bitmap? = null
        var diff: Long = Long.MAX_VALUE
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key: Long = entry.key
            val cur: Long = abs(key - time)
            if (cur < diff) {
                diff = cur
                bitmap = entry.value
            }
        }
        return bitmap
    }

    fun addFrame(frame: TimelineTypes.FrameSource) {
        if (holder.isInRange(frame.timestamp)) {
            frames[frame.timestamp] = frame.frame
            // With 25 keys spanning 0 to 24000 and a new frame at 20000, the first key is 20000
            // away and the last 4000, so key 0 is removed.
            if (frames.size > maxSize) {
                // Drop whichever end lies farther from the frame just added
                val firstTime: Long = frames.firstKey()
                val lastTime: Long = frames.lastKey()
                if (abs(firstTime - frame.timestamp) > abs(lastTime - frame.timestamp)) {
                    frames.remove(firstTime)
                } else {
                    frames.remove(lastTime)
                }
            }
        } else {
            lruCache.put(frame.timestamp, frame.frame)
        }
    }

    /**
     * Checks exact keys only, unlike getFrame, so false here does not mean getFrame returns null.
     */
    fun hasFrame(time: Long): Boolean {
        return frames[time] != null || lruCache[time] != null
    }

    fun clear() {
        frames.clear()
    }

    /**
     * A null key sorts before any value; otherwise keys follow plain numeric order.
     */
    class LongKeyComparator : Comparator<Long>{
        override fun compare(o1: Long?, o2: Long?): Int {

            return when {
                o1 == null -> -1
                o2 == null -> 1
                o1 < o2 -> -1
                o1 == o2 -> 0
                else -> 1
            }
        }
    }


}
