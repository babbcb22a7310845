/*
 * Keeps one shared, lazily created pair of channel and layout timestamps, each of which can be
 * reset on its own back to the initial -1.
 */
package com.kwai.bigshot.videoeditor.text

class TextSyncState {

    var channelSyncTime: Long = -1L;
    var layoutSyncTime: Long = -1L;

    fun resetChannelSyncTime() {
        channelSyncTime = -1L
    }

    fun resetLayoutSyncTime() {
        layoutSyncTime = -1L
    }

    companion object {
        private val instanceLazy = lazy { TextSyncState() }

        val instance: TextSyncState
            get() = instanceLazy.value
    }


}
