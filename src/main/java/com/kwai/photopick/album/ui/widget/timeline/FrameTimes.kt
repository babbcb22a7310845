/*
 * Records the timestamps that share one cached bitmap, tracking their minimum and maximum, with -1
 * meaning none added yet.
 */
package com.kwai.photopick.album.ui.widget.timeline

class FrameTimes {
    private val timestamps = mutableSetOf<Long>()
    private var first: Long = -1
    private var last: Long = -1

    fun getFirst(): Long {
        return first
    }

    fun getLast(): Long {
        return last
    }

    fun add(timestamp: Long) {
        if (first == -1L || first > timestamp) first = timestamp
        if (last == -1L || last < timestamp) last = timestamp
        timestamps.add(timestamp)
    }

    operator fun contains(frameTime: Long): Boolean {
        return timestamps.contains(frameTime)
    }
}
