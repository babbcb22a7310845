/*
 * Records elapsed-realtime timestamps for start-up milestones in a shared map and reports the gap
 * from application creation to launch page start. The record methods may run in any order.
 * reportColdLaunch sends nothing until both the app-create and launch-page times are present.
 * After one report, later calls return at once.
 */
package com.kwai.bigshot.coldstart

import android.os.SystemClock
import android.util.Log
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * 说明：应用启动耗时上报帮助类
 */
object ColdStartReportHelper {
    private const val TAG = "ColdStartReportHelper"

    private const val EXECUTE = "execute"
    private const val APP_CREATE_HASH = "app_create"
    private const val LAUNCH_PAGE_BEGIN = "launch_page_begin"

    /**
     * Keyed by the constants above; recording the same milestone again overwrites the earlier
     * time.
     */
    private val timeRecords = ConcurrentHashMap<String, Long>()
    private var reported = false

    fun recordExecuteTime() {
        val currentTime = SystemClock.elapsedRealtime()
        timeRecords[EXECUTE] = currentTime
    }

    fun recordAppCreateTime() {
        val currentTime = SystemClock.elapsedRealtime()
        Log.d(TAG, "setApplicationCreateTime: $currentTime")
        ReportLogger.logInfo(TAG, "setApplicationCreateTime: $currentTime")
        timeRecords[APP_CREATE_HASH] = currentTime
    }

    fun recordLaunchPageBeginTime() {
        val currentTime = SystemClock.elapsedRealtime()
        ReportLogger.logInfo(TAG, "setLaunchPageBeginTime: $currentTime")
        timeRecords[LAUNCH_PAGE_BEGIN] = currentTime
    }

    private fun markReported() {
        reported = true
    }

    private fun isReported(): Boolean {
        return reported
    }

    fun reportColdLaunch() {
        if (isReported()) {
            return
        }
        // A missing launch-page or app-create time leaves reported false, so a later call can
        // still send the report.
        val launchPageBeginTime = timeRecords[LAUNCH_PAGE_BEGIN]
        if (launchPageBeginTime != null) {
            val appCreateTime = timeRecords[APP_CREATE_HASH]
            if (appCreateTime != null) {
                // 启动时耗
                val costTime = launchPageBeginTime - appCreateTime
                ReportLogger.logInfo(TAG, "reportColdLaunch costTime: $costTime")
                ReportManager.reportLaunchEvent(costTime)
                markReported()
            }
        }
    }
}
