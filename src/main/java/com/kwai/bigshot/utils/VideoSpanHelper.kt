/*
 * Gives each video a grid span based on the orientation codes of up to four consecutive videos.
 * assignVideoSpans joins the codes into a pattern and shortens it until it matches an entry of
 * SPAN_STYLES. It then asks getVideoSpanByStyle for the span of each position in that pattern and
 * stores it on the VideoInfo. getVideoSpanByStyle holds the fixed column and row sizes for each
 * pattern and position.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import com.kwai.bigshot.model.VideoInfo
import com.kwai.common.util.CollectionUtils
import com.drarotro.bean.VideoSpan

object VideoSpanHelper {
    /**
     * The recognised patterns. Matching works on prefixes of builder, which relies on each
     * videoOrientation printing as one character.
     */
    private val SPAN_STYLES : Array<String> = arrayOf("22", "11", "12", "21", "111", "1212", "2112", "1", "2")

    fun assignVideoSpans(videoInfo : List<VideoInfo?>) {
        if(CollectionUtils.isEmpty(videoInfo)) return
        val builder = StringBuilder()
        var index = 0
        //每次规划4个span的排版，多出的视频，循环判断是否可以组成4,3,2个
        while (index < videoInfo.size -1){
            var realSpanSize = Math.min(4, videoInfo.size -index)
            builder.setLength(0);   //清除可以重用
            // 形成排列组合能识别的模式，如1212或1
            for(i in index until index+realSpanSize){
                builder.append(videoInfo[i]?.videoOrientation)
            }

            var str : String = builder.toString()
            // 截取到符合排列组合的个数
            while(!SPAN_STYLES.contains(str) && realSpanSize > 0 && !TextUtils.isEmpty(builder)){
                realSpanSize--
                str = builder.substring(0,realSpanSize)
            }
            for(i in 0 until realSpanSize){
                val data = videoInfo[index+i]
                if(data != null){
                    // Position i within the pattern picks the slot size for asymmetric patterns
                    // such as "12" or "2112".
                    var videoSpan = getVideoSpanByStyle(i, str);
                    if (videoSpan == null) {
                        // 如果实在没有，就放默认的
                        videoSpan = VideoSpan(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW);
                    }
                    data.videoSpan = videoSpan
                }
            }
            // 没有可识别的排版时至少前进一个，避免死循环
            index += Math.max(realSpanSize, 1)
        }
    }

    /**
     * toInt truncates the doubles, so 71.25, 102.5, 103.75 and 143.75 become 71, 102, 103 and 143.
     * An unrecognised style returns the default-constructed VideoSpan.
     */
    private fun getVideoSpanByStyle(index : Int,style : String) : VideoSpan? {
        val span : VideoSpan = VideoSpan()
        when(style){
            "22" -> {
                span.colCount = 90.0.toInt()
                span.rowCount = 71.25.toInt()
            }
            "1" -> {
                span.colCount = 60.0.toInt()
                span.rowCount = 103.75.toInt()
            }
            "2" -> {
                span.colCount = 180.0.toInt()
                span.rowCount = 102.5.toInt()
            }
            "11" -> {
                span.colCount = 90.0.toInt()
                span.rowCount = 150.0.toInt()
            }
            "12" -> {
                // In "12" the first slot is the narrow one (60 columns) and the second gets 120;
                // "21" below mirrors this, with slot 1 narrow.
                if (index.toInt() == 0) {
                    //第1个
                    span.colCount = 60.0.toInt()
                    span.rowCount = 103.75.toInt()
                } else {
                    span.colCount = 120.0.toInt()
                    span.rowCount = 103.75.toInt()
                }
            }
            "21" -> {
                if (index.toInt() == 1) {
                    //第2个
                    span.colCount = 60.0.toInt()
                    span.rowCount = 103.75.toInt()
                } else {
                    span.colCount = 120.0.toInt()
                    span.rowCount = 103.75.toInt()
                }
            }
            "111" -> {
                span.colCount = 60.0.toInt()
                span.rowCount = 103.75.toInt()
            }
            "1212" -> {
                // Even slots get 143 rows and odd slots 71; "2112" below gives 71 to the outer
                // slots and 143 to the inner two.
                when(index){
                    0 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 143.75.toInt()
                    }
                    1 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 71.25.toInt()
                    }
                    2 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 143.75.toInt()
                    }
                    3 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 71.25.toInt()
                    }
                }
            }
            "2112" -> {
                when(index){
                    0 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 71.25.toInt()
                    }
                    1 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 143.75.toInt()
                    }
                    2 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 143.75.toInt()
                    }
                    3 -> {
                        span.colCount = 90.0.toInt()
                        span.rowCount = 71.25.toInt()
                    }
                }
            }
            else -> {}
        }
        return span
    }
}
