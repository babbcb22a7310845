/*
 * Assigns grid spans to a list of videos in place, working through the list in groups of up to
 * four. Each group's videoOrientation values are joined into a key, which is shortened from the
 * end until it matches a known style key. spanForStyle then picks each video's column and row
 * counts from that key and the video's position in the group.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import com.kwai.bigshot.model.VideoInfo
import com.kwai.common.util.CollectionUtils
import com.drarotro.bean.VideoSpan

object VideoSpanLayouter {

    /**
     * Layout keys accepted by layoutVideos; only membership is checked, so their order does not
     * matter.
     */
    private val STYLE_KEYS = arrayOf("22", "11", "12", "21", "111", "1212", "2112", "1", "2")

    fun layoutVideos(videoInfo: List<VideoInfo>) {
        if (CollectionUtils.isEmpty(videoInfo)) {
            return
        }

        var start = 0
        val builder = StringBuilder()
        while (start < videoInfo.size - 1) {
            var count = Math.min(4, videoInfo.size - start)

            builder.clear()
            for (i in start until (start + count)) {
                val video = videoInfo[i]
                // A null entry appends the text null to the key.
                builder.append(video?.videoOrientation)
            }

            var styleKey = builder.toString()
            // Example: orientations 1,2,2,1 give 1221, then 122, then 12, which matches, so count
            // is 2 and only the first two videos get spans in this pass.
            while (!STYLE_KEYS.contains(styleKey)) {
                // If no prefix matches, count reaches 0 and styleKey becomes empty, which ends the
                // loop and leaves that group without spans.
                if (count <= 0 || TextUtils.isEmpty(builder)) {
                    break
                }

                count--
                styleKey = builder.substring(0, count)
            }

            for (i in 0 until count) {
                videoInfo[start + i]?.also {
                    it.videoSpan = spanForStyle(i, styleKey) ?: VideoSpan(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW)
                }
            }

            // Advancing by at least one keeps the outer loop moving when no prefix matched.
            start += Math.max(count, 1)
        }
    }

    /**
     * Builds a new VideoSpan whose counts depend on the style key and the video's index in its
     * group; unknown keys or indices keep the VideoSpan() defaults.
     */
    private fun spanForStyle(index: Int, style: String?): VideoSpan? {
        val span = VideoSpan()

        when (style) {
            "1" -> {
                span.colCount = 60
                // Double-to-Int conversion truncates, so 103.75 becomes 103, and 102.5, 71.25 and
                // 143.75 become 102, 71 and 143.
                span.rowCount = 103.75.toInt()
            }
            "2" -> {
                span.colCount = 180
                span.rowCount = 102.5.toInt()
            }
            "11" -> {
                span.colCount = 90
                span.rowCount = 150
            }
            "12" -> {
                // In 12 the first video is half as wide (60) as the second (120); 21 swaps this
                // order.
                if (index == 0) {
                    span.colCount = 60
                    span.rowCount = 103.75.toInt()
                } else {
                    span.colCount = 120
                    span.rowCount = 103.75.toInt()
                }
            }
            "21" -> {
                if (index == 1) {
                    span.colCount = 60
                    span.rowCount = 103.75.toInt()
                } else {
                    span.colCount = 120
                    span.rowCount = 103.75.toInt()
                }
            }
            "22" -> {
                span.colCount = 90
                span.rowCount = 71.25.toInt()
            }
            "111" -> {
                span.colCount = 60
                span.rowCount = 103.75.toInt()
            }
            "1212" -> {
                // 1212 alternates 143-row and 71-row cells, while 2112 puts the 71-row cells at
                // positions 0 and 3.
                when (index) {
                    0 -> {
                        span.colCount = 90
                        span.rowCount = 143.75.toInt()
                    }
                    1 -> {
                        span.colCount = 90
                        span.rowCount = 71.25.toInt()
                    }
                    2 -> {
                        span.colCount = 90
                        span.rowCount = 143.75.toInt()
                    }
                    3 -> {
                        span.colCount = 90
                        span.rowCount = 71.25.toInt()
                    }
                }
            }
            "2112" -> {
                when (index) {
                    0 -> {
                        span.colCount = 90
                        span.rowCount = 71.25.toInt()
                    }
                    1 -> {
                        span.colCount = 90
                        span.rowCount = 143.75.toInt()
                    }
                    2 -> {
                        span.colCount = 90
                        span.rowCount = 143.75.toInt()
                    }
                    3 -> {
                        span.colCount = 90
                        span.rowCount = 71.25.toInt()
                    }
                }
            }
        }
        return span
    }
}
