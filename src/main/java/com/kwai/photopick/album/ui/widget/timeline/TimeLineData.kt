/*
 * Holds the video tracks of a timeline in a typed list and also in a general segment list, with
 * duration clamped so it never goes below zero.
 */
package com.kwai.photopick.album.ui.widget.timeline

class TimeLineData  {
    private val segments = ArrayList<Segment>()

    private val videoTracks = ArrayList<VideoTrack>()




    var duration : Double = 0.0
        set(value) {
            // For example, -3.5 becomes 0.0; NaN passes unchanged because NaN < 0 is false.
            field = if (value < 0) 0.0 else value
        }

    open class Segment(open val id : Long, open val start : Double,
        open val end: Double, open val scale: Float) {
        /**
         * This is negative when end is below start.
         */
        val length: Double
            get() = end - start
    }

    data class VideoTrack (override val id: Long, override val start: Double,
                           override val end: Double, val path : String?, override val scale: Float)
        : TimeLineData.Segment(id, start, end, scale)


    companion object {
        private const val TAG = "TimeLineData"
    }

    /**
     * Both lists must receive the track so that they stay aligned.
     */
    fun addVideoTrack(videoTrack: VideoTrack) {
        videoTracks.add(videoTrack)
        segments.add(videoTrack)
    }

    /**
     * The backing list itself is returned, so later additions show through it.
     */
    fun getVideoTracks(): List<VideoTrack> {
        return videoTracks
    }
}
