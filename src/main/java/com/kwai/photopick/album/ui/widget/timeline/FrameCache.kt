/*
 * Keeps up to 20 thumbnail bitmaps in an LRU cache keyed by FrameTimes groups. Timestamps in the
 * same whole second whose bitmaps are pixel-identical share one group and one entry. putFrame
 * finds or creates a group through frameByTime and groupsBySecond. getFrame tries the exact group
 * first, then the cached group whose time range lies nearest. The two maps are never pruned on
 * eviction or clear(), so each lookup checks the cache as well.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.graphics.Bitmap
import android.util.LruCache

import kotlin.math.abs
import kotlin.math.min

internal class FrameCache {
    private val capacity: Int = 20
    private val bitmapCache = LruCache<FrameTimes, Bitmap>(capacity)
    /**
     * Maps each stored timestamp to its group, which may no longer have a cached bitmap.
     */
    private val frameByTime = mutableMapOf<Long, FrameTimes>()
    /**
     * Groups keyed by the timestamp rounded down to the second, e.g. 2350 falls under 2000.
     */
    private val groupsBySecond = mutableMapOf<Long, MutableList<FrameTimes>>()

    fun getFrame(position: Long): TimelineTypes.Frame? {
        var bitmap: Bitmap? = null
        frameByTime[position]?.let {
            bitmap = bitmapCache.get(it)
        }
        if (bitmap == null) {
            // Fall back to the cached frame whose time range lies closest
            val entitySet = bitmapCache.snapshot()
            var delta = Long.MAX_VALUE
            for (entity in entitySet) {
                // Distance to the nearer end of the group's range: a group spanning 1000–1400 is
                // 300 from position 1700.
                val curDelta = min(
                    abs(position - entity.key.getFirst()),
                    abs(position - entity.key.getLast())
                )
                // Strict comparison keeps the first of equally distant entries; the snapshot is
                // ordered from least to most recently used.
                if (curDelta < delta) {
                    delta = curDelta
                    bitmap = entity.value
                }
            }
        }
        // The frame carries the requested position, not a timestamp from the matched group.
        return if (bitmap != null) BitmapFrame(bitmap!!, position) else null
    }

    fun putFrame(frame: TimelineTypes.Frame) {
        val timestamp = frame.timestamp
        val seconds = timestamp - timestamp.rem(1000)
        if (frameByTime.containsKey(frame.timestamp)) {
            val frameTimes = frameByTime[frame.timestamp]!!
            // A still-cached bitmap is kept and the new one is dropped; a bitmap is only stored
            // again after eviction.
            if (bitmapCache.get(frameTimes) == null) {
                frameTimes.add(frame.timestamp)
                bitmapCache.put(frameTimes, frame.frame)
            }
        } else {
            val frames = groupsBySecond[seconds]
            if (frames != null) {
                // Reuse an entry of the same second that already holds an identical bitmap
                var exist: FrameTimes? = null
                for (f in frames) {
                    // Compares pixels; an evicted group yields null from get and never matches.
                    if (frame.frame.sameAs(bitmapCache.get(f))) {
                        exist = f
                        break
                    }
                }
                val needAdd = exist == null
                if (needAdd) {
                    exist = FrameTimes()
                }
                exist!!.add(frame.timestamp)
                bitmapCache.put(exist!!, frame.frame)
                if (needAdd) {
                    frames.add(exist!!)
                }
                frameByTime[frame.timestamp] = exist!!
            } else {
                val list = mutableListOf<FrameTimes>()
                val frameTimes = FrameTimes()
                list.add(frameTimes)
                frameTimes.add(frame.timestamp)
                bitmapCache.put(frameTimes, frame.frame)
                groupsBySecond[seconds] = list
                frameByTime[frame.timestamp] = frameTimes
            }
        }
    }

    /**
     * True only when the timestamp belongs to its group and that group's bitmap is still cached.
     */
    fun hasFrame(frameTime: Long) =
        frameByTime[frameTime]?.let {
            it.contains(frameTime) && bitmapCache.get(it) != null
        } ?: false

    fun clear() {
        bitmapCache.evictAll()
    }
}
