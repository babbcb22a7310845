/*
 * UiPerformanceTimer measures the time from markStart to the UI step 36 in process-wide state. It
 * logs and reports that time once, then clears the start.
 */
package com.velbeno.gifshow.album

import android.util.Log
import com.velbeno.gifshow.album.util.AlbumStatLogger

object UiPerformanceTimer {

    private var startTime: Long = 0
    private var endTime: Long = 0

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun onUiStep(step: Int) {
        // only step 36 ends the measured UI time
        if (step != 36) {
            return
        }
        // A zero start means markStart was not called or this run was already reported, so
        // repeated step 36 calls do nothing.
        if (startTime == 0L) {
            return
        }
        endTime = System.currentTimeMillis()

        val duration = endTime - startTime
        Log.d("PerformaceTester", "ui finish time: $duration")

        AlbumStatLogger.logCreateCost(duration)

        // Resetting makes each markStart yield at most one report.
        startTime = 0
    }
}
