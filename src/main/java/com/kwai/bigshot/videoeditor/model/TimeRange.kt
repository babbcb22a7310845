/*
 * Holds a start and a duration, plus a stored end that the "end" getter always recomputes as start
 * plus duration, so the end stays in step after either field changes. Deserialization also accepts
 * the short keys a, b and c.
 */
package com.kwai.bigshot.videoeditor.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.NoProguard

data class TimeRange(
    @SerializedName(value = "start", alternate = ["a"]) var start: Long,
    @SerializedName(value = "duration", alternate = ["b"]) var duration: Long,
    @SerializedName(value = "end", alternate = ["c"])
    private var storedEnd: Long = 0
) : Copyable<TimeRange>, NoProguard {
    val end: Long
        get() {
            sync()
            return storedEnd
        }

    private fun sync() {
        storedEnd = start + duration
    }

    override fun toString(): String {
        return "range->$start, $duration"
    }

    override fun copy(): TimeRange {
        // storedEnd is copied as is, but the copy's end is still recomputed when read.
        return TimeRange(start, duration, storedEnd)
    }
}
