package com.kwai.photopick.album.ui.widget.timeline

/**
 * The store for a holder's step-aligned frames (long steps): frames decoded for the holder's range
 * are kept sorted, the others in a small LRU, and a missing time borrows the nearest kept frame.
 */
class FrameDecoder(holder: ThumbnailHolder) {
    private val frames = FrameCache2(holder)

    fun getFrame(time: Long): TimelineTypes.Frame? = frames.getFrame(time) as TimelineTypes.Frame?

    fun hasFrame(time: Long): Boolean = frames.hasFrame(time)

    fun putFrame(frame: TimelineTypes.FrameSource) = frames.addFrame(frame)

    fun clear() = frames.clear()
}
