package com.kwai.editor_module.feature.speed

import com.kwai.editor_module.proto.Vector3

/**
 * 变速时间转换的核心数学逻辑。
 *
 * 它不读 Project，不调 SDK，不碰 UI——只是两个纯函数。
 */
object SpeedMath {
    /**
     * 原始时间 → 加速后时间
     *
     * 例：原始 10 秒，经过 2 倍加速 → 调整后 5 秒
     */
    fun toAdjustedTime(originalTime: Double, speeds: Array<Vector3>?): Double {
        // Assumes the segments are contiguous from 0 and in order. Example: (0,4,2),(4,6,1) maps 7
        // to 4/2 + 3/1 = 5. A time past the last segment is scaled at the last segment's speed.
        if (speeds.isNullOrEmpty()) return originalTime

        var currentSpeedTimeRange = 0.0
        var currentAdjustedTime = 0.0

        speeds?.forEach {
            currentSpeedTimeRange += it.y
            if (originalTime > currentSpeedTimeRange) {
                currentAdjustedTime += it.y / it.z
            } else {
                return currentAdjustedTime + ((originalTime - it.x) / it.z)
            }
        }

        return currentAdjustedTime + (originalTime - currentSpeedTimeRange) / speeds[speeds.size - 1].z
    }

    /**
     * 加速后时间 → 原始时间
     *
     * 例：加速后 5 秒，原始 10 秒 → toOriginalTime(5, speeds) = 10
     */
    fun toOriginalTime(adjustedTime: Double, speeds: Array<Vector3>?): Double {
        // The inverse walk. With the same segments, 5 maps to 4 + (6 - 3*1) = 7.
        if (speeds.isNullOrEmpty()) return adjustedTime
        var currentSpeedTimeRange = 0.0
        var currentOriginalTime = 0.0

        speeds?.forEach {
            currentSpeedTimeRange += it.y / it.z
            if (adjustedTime > currentSpeedTimeRange) {
                currentOriginalTime += it.y
            } else {
                return currentOriginalTime + (it.y - (currentSpeedTimeRange - adjustedTime) * it.z)
            }
        }

        // Past the last segment, the extra time is stretched at the last segment's speed.
        if (adjustedTime > currentSpeedTimeRange) {
            currentOriginalTime += (adjustedTime - currentSpeedTimeRange) * speeds[speeds.size - 1].z
        }

        return currentOriginalTime
    }
}
