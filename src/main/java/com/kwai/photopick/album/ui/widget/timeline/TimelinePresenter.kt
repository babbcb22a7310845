/*
 * Connects one track to a ThumbnailHolder and reports loading progress through an Rx subject. The
 * first setData creates the holder and later calls change its range and rebind this object as
 * callback and listener. setScale asks the holder to load the track range, and each onRangeLoaded
 * emits 1 to subscribers. setData must come before setScale, or the !! in updateHolder throws
 * NullPointerException.
 */
package com.kwai.photopick.album.ui.widget.timeline

import android.content.Context
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TimelinePresenter( private val context: Context,
                         private val thumbnailWidth : Int) : TimelineTypes.TrackView, ThumbnailHolder.StepProvider, ThumbnailHolder.FrameCallback {

    private var thumbnailHolder: ThumbnailHolder? = null

    private var trackData: TimelineTypes.TrackData? = null

    private var hasAudio = false

    private var converter: TimelineTypes.TimePosConverter? = null

    /**
     * A PublishSubject does not replay, so a subscriber sees only the emissions made after it
     * subscribes.
     */
    private val subject: Subject<Int> = PublishSubject.create<Int>()

    private var stepLength = 1

    override fun setData(videoTrack: TimelineTypes.TrackData) {
        this.trackData = videoTrack
        hasAudio = videoTrack.isSelected
        if (thumbnailHolder == null) {
            // The same thumbnailWidth fills both size arguments, and this object serves as both
            // step provider and frame callback.
            thumbnailHolder = ThumbnailHolder(videoTrack.path, videoTrack.startMs, videoTrack.endMs,
                    thumbnailWidth, thumbnailWidth, this, this)
        } else {
            thumbnailHolder?.setRange(videoTrack.startMs, videoTrack.endMs)
            thumbnailHolder?.setCallback(this)
            thumbnailHolder?.setListener(this)
        }
    }


    fun getSubject(): Subject<Int> {
        return subject
    }

    override fun isVisibleArea(): Boolean {
        return true
    }

    override fun setFirstFrameListener(listener: TimelineTypes.FirstFrameListener) {

    }

    fun setStepLength(length: Int) {
        this.stepLength = length
    }

    override fun getStepLength(): Int {
        // The range is divided by stepLength and truncated: 0 to 10000 with stepLength 4 gives
        // 2500. Without track data the result is 0, and stepLength 0 gives Infinity, which toInt
        // turns into Int.MAX_VALUE.
        return (((trackData?.endMs?:0.0) - (trackData?.startMs ?: 0.0)) / stepLength).toInt()
    }

    override fun getThumbnailHolder(): ThumbnailHolder? {
        return thumbnailHolder
    }

    override fun onRangeLoaded(loaded: Boolean, position: Double) {
        // Every callback emits 1, even when loaded is false, and the position is not passed on.
        subject.onNext(1)
    }

    override fun setTimePosConverter(converter: TimelineTypes.TimePosConverter) {
        this.converter = converter
    }

    override fun setScale(scale: Float) {
        updateHolder()
    }



    private fun updateHolder() {
        thumbnailHolder!!.loadRange(trackData?.startMs ?: 0.0, trackData?.endMs ?: 0.0)
    }

    fun complete() {

        // After completion the subject ignores further onNext calls, so later range loads reach no
        // subscriber.
        subject.onComplete()
    }
}
