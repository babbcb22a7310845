/*
 * Keeps a mutable list of AudioItemRecord entries as music tracks.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.module.data.model.BModel

class AudioRecord : BModel() {
    val musicTracks = mutableListOf<AudioItemRecord>()
}
