/*
 * Holds one shared, lazily created timestamp that can be reset back to its initial -1.
 */
package com.kwai.bigshot.videoeditor.sticker

class StickerSyncState {

    var lastUpdateTime: Long = -1L;

    fun resetLastUpdateTime() {
        lastUpdateTime = -1L
    }

    companion object {
        private val instanceLazy = lazy { StickerSyncState() }

        val instance: StickerSyncState
            get() = instanceLazy.value
    }


}
