/*
 * Holds a supported script's minimum resource needs, its music scripts and cut count.
 * videoDurations forwards to leastScript, so it is null when leastScript is null.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import com.kwai.module.data.model.IModel
import java.io.Serializable

// 支持的脚本数据模型
class ScriptSupport : IModel, Serializable {

    // 最小脚本需要的资源依赖
    var leastScript: ScriptDependence? = null
    var musicScriptList: List<ScriptMusic>? = null
    var cutCount: Int = 0

    val videoDurations: List<Double>?
        get() = leastScript?.getVideoDurations()

    class ScriptDependence : BModel(), Serializable {
        private var videoDurations: List<String>? = null
        private var durations: List<String>? = null
        var orientation: Int = ScriptOrientation.HORIZONTAL_16_X_9.value

        fun getVideoDurations(): List<Double> {
            val durationList: MutableList<Double> = ArrayList()
            if (!durations.isNullOrEmpty()) {
                durations?.forEach {
                    durationList.add(it.toDouble())
                }
            } else {
                videoDurations?.forEach {
                    durationList.add(it.toDouble())
                }
            }

            return durationList
        }
    }
}
