/*
 * Applies playback speed to the project's track assets and stores the speed segments in editData.
 * Each segment is a Vector3 holding a start time, a duration and a speed. The start time is on a
 * timeline where the assets follow one another, less any overlapping transition. For each asset,
 * clipSpeeds cuts the segments down to that asset's span, and the resulting durations and speeds
 * build the asset's time map through the editor SDK. getAdjustedDuration uses the same layout to
 * convert a length at an asset's end.
 */
package com.kwai.editor_module.feature.speed

import android.content.Context
import android.util.Log
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.Vector3
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class AdjustSpeedFeature(
    context: Context,
    editService: PreviewEditor,
    editData: Project
): EditFeature(context, editService, editData) {

    companion object {
        val factory = object : FeatureFactory {
            override fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature {
                return AdjustSpeedFeature(context, editService, editData)
            }
        }
    }

    /**
     * Gives each asset one piece that covers its whole clipped duration at the same speed. The
     * recorded starts are plain running sums of the durations, with no transition overlap taken
     * off.
     */
    fun setUniformSpeed(speed: Double, isSmartExport: Boolean) {
        val times: MutableList<Vector3> = mutableListOf()
        var startSpeedTime = 0.0

        project?.trackAssets?.forEach {
            val sourceDuration = it.clippedRange.duration;
            val durations = DoubleArray(1);
            for (i in 0 until durations.size) {
                durations[i] = sourceDuration;
            }
            val speeds = DoubleArray(1);
            for (i in 0 until speeds.size) {
                speeds[i] = speed;
            }

            it.timeMap = EditorSdk2Utils.createLinearTimeMapParamsForSpeedInSourceDuration(durations, speeds)

            val adjustTime = Vector3()
            adjustTime.x = startSpeedTime
            adjustTime.y = it.clippedRange.duration
            adjustTime.z = speed

            times.add(adjustTime)
            startSpeedTime += it.clippedRange.duration
        }

        // Replaces the stored segments, so segments from an earlier call are dropped.
        editData.effects = times.toTypedArray()

        // Blur padding is requested only when smart export is on and there is at least one asset.
        if (project?.trackAssets?.isNotEmpty() == true && isSmartExport) {
            editService.applyBlurPadding()
        }
    }

    /**
     * adjustSpeeds holds segments on the whole timeline, and each asset takes its share through
     * clipSpeeds. transitionDurs is read by asset index for the overlap to take off before the
     * next asset starts.
     */
    fun applySpeeds(
        adjustSpeeds: List<Vector3>,
        transitionDurs: List<Pair<Int, Double>> ,
        isSmartExport: Boolean
    ) {
        val times: MutableList<Vector3> = mutableListOf()
        var startSpeedTime = 0.0;
        project?.trackAssets?.forEachIndexed { index, it ->
            val sourceDuration = it.clippedRange.duration;
            // The window starts at startSpeedTime and spans sourceDuration. Segments outside it
            // are dropped, and partial ones are cut to its edges.
            val adjustArr = clipSpeeds(startSpeedTime, sourceDuration, adjustSpeeds)

            times.addAll(adjustArr)

            val durations = getDurations(adjustArr)
            val speeds = getSpeeds(adjustArr)
            Log.e(
                "adjustTrackAssetSpeed",
                "index = ${project?.trackAssets?.indexOf(it)}, speed = ${speeds.asList()}, sourceDurations = ${durations.asList()}"
            )

            it.timeMap = EditorSdk2Utils.createLinearTimeMapParamsForSpeedInSourceDuration(
                durations,
                speeds
            )

            startSpeedTime += sourceDuration

            // 转场时长按下一个 trackAsset 的下标取
            if (it.transitionParam != null && it.transitionParam.type != 0 &&
                it.transitionParam.duration > 0 &&
                EditorSdk2Utils.transitionTypeHasOverlayDuration(it.transitionParam.type) &&
                index + 1 < transitionDurs.size
            ) {
                // The next asset starts earlier by the overlap. For example, clips of 10 s and 8 s
                // with a 1 s overlapping transition put the second clip's start at 9 s.
                startSpeedTime -= transitionDurs[index + 1].second
            }
        }

        // Stores the caller's full segment list, not the per-asset clipped pieces.
        editData.effects = adjustSpeeds.toTypedArray()

        if (project?.trackAssets?.isNotEmpty() == true && isSmartExport) {
            editService.applyBlurPadding()
        }
    }

    /**
     * Returns how long the last originDuration of asset index lasts after the speed change. The
     * input comes back unchanged when there is no project, the index is outside the asset list, or
     * no segment touches that span.
     */
    fun getAdjustedDuration(
        index: Int,
        originDuration: Double,
        transitionDurs: ArrayList<Pair<Int, Double>>,
        speeds: ArrayList<Vector3>
    ): Double {
        val assets = project?.trackAssets ?: return originDuration

        var startSpeedTime = 0.0
        var leftTrackAsset: EditorSdk2.TrackAsset? = null
        for (i in assets.indices) {
            val trackAsset = assets[i]
            if (index == i) {
                leftTrackAsset = trackAsset
                break
            }

            startSpeedTime += trackAsset.clippedRange.duration
            // This check reads the type and duration from transitionDurs rather than from the
            // asset's transitionParam. transitionDurs must hold at least index + 1 entries, or the
            // lookup throws.
            if (i + 1 < assets.size &&
                transitionDurs[i + 1].first != 0 &&
                transitionDurs[i + 1].second > 0 &&
                EditorSdk2Utils.transitionTypeHasOverlayDuration(transitionDurs[i + 1].first)
            ) {
                startSpeedTime -= transitionDurs[i + 1].second
            }
        }

        if (leftTrackAsset == null) return originDuration

        //取选中 trackAsset 末尾 originDuration 长度内的变速区间，返回变速后的时长
        var adjustedDuration = 0.0
        // Example: assets of 10 s and 8 s with a 1 s overlap before asset 1, and segments (0,12,1)
        // and (12,6,2). Asset 1 starts at 9 s, so an 8 s window runs from 9 to 17. That clips to
        // (9,3,1) and (12,5,2), which gives 3/1 + 5/2 = 5.5.
        val adjustedSpeeds = clipSpeeds(
            startSpeedTime + leftTrackAsset.clippedRange.duration - originDuration,
            originDuration,
            speeds
        )
        if (adjustedSpeeds.isEmpty()) return originDuration

        for (i in adjustedSpeeds) {
            // Each piece counts as its duration divided by its speed, so a 4 s piece at speed 2
            // adds 2 s.
            adjustedDuration += (i.y / i.z)
        }

        return adjustedDuration
    }

    override fun getFeatureName(): String = "adjust_speed"

    /**
     * Keeps the input order. A segment that only touches the window at an edge is dropped.
     * Example: a window from 3 to 8 with (0,4,2) and (4,6,1) gives (3,1,2) and (4,4,1).
     */
    private fun clipSpeeds(
        startTime: Double,
        duration: Double,
        adjustSpeeds: List<Vector3>
    ): List<Vector3> {
        val result = mutableListOf<Vector3>()
        val endTime = startTime + duration
        adjustSpeeds.forEach {
            val sEndTime = it.x + it.y
            // The branches are tried in order, so a segment exactly equal to the window is kept as
            // is by this first branch.
            if (it.x >= startTime && sEndTime <= endTime) {
                //子区完全在传入区内
                result.add(it)
            } else if (it.x <= startTime && sEndTime >= endTime) {
                //传入区在子区间内，且传入区结束时重要不在范围内，结束时间改为传入区结束时间, 起始点+传入区间长度
                val newVector3 = Vector3()
                // The segment covers the whole window, so the piece is the window itself at that
                // segment's speed.
                newVector3.x = startTime
                newVector3.y = duration
                newVector3.z = it.z
                result.add(newVector3)
            } else if (it.x > startTime && it.x < endTime) {
                //子区应当由部分在传入区内
                //子去尾部超过传入区范围，消减尾部多余范围
                val newVector3 = Vector3()
                // The segment starts inside the window and runs past its end, so the piece runs
                // from x to the window's end.
                newVector3.x = it.x
                newVector3.y = endTime - it.x
                newVector3.z = it.z
                result.add(newVector3)
            } else if (sEndTime > startTime && sEndTime < endTime) {
                //子区应当由部分在传入区内
                //子区头部超过传入区范围，消减头部多余范围
                val newVector3 = Vector3()
                // The segment starts before the window and ends inside it, so the piece runs from
                // the window's start to the segment's end.
                newVector3.x = startTime
                newVector3.y = sEndTime - startTime
                newVector3.z = it.z
                result.add(newVector3)
            }
        }
        return result
    }

    /**
     * Collects each segment's duration (y) in list order.
     */
    private fun getDurations(vector3s: List<Vector3>): DoubleArray {
        val result = DoubleArray(vector3s.size)
        for (i in result.indices) {
            result[i] = vector3s[i].y
        }
        return result
    }

    /**
     * Collects the speeds (z) in the same order, so they pair with getDurations by index.
     */
    private fun getSpeeds(vector3s: List<Vector3>): DoubleArray {
        val result = DoubleArray(vector3s.size)
        for (i in result.indices) {
            result[i] = vector3s[i].z
        }
        return result
    }
}
