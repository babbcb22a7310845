/*
 * Maps a TrackClip to an AudioItemRecord, turning a null label into an empty title and building
 * the clip range from millisecond values.
 */
@file:JvmName("AudioRecordKt")

package com.kwai.bigshot.videoeditor.model

import com.drarotro.VNICore.Model.TrackClip

fun TrackClip.toAudioItemRecord() = AudioItemRecord(
    assetId = timeOffset,
    path = filePath,
    title = label ?: "",
    startTime = insertTime.second,
    clipTimeRange = TimeRange(chunkEditTimeRange.startTime.ms, chunkEditTimeRange.duration.ms),
    volume = volume
)
