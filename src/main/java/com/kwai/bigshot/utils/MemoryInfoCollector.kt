/*
 * Collects memory figures for the current process and the device into a string map, and only from
 * API 23 onward. recordMemory gets a Debug.MemoryInfo, turns six summary stats plus total PSS into
 * megabytes, and packs them into a seven-slot IntArray that Gson serializes. The device figures
 * come from Runtime and ActivityManager.
 */
package com.kwai.bigshot.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import android.text.TextUtils
import com.google.gson.Gson
import com.drarotro.application.VniApplication

object MemoryInfoCollector {

    fun buildMemoryReport(gson: Gson): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Below API 23 the map comes back empty, since Debug.MemoryInfo.getMemoryStat only exists
        // from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 当前内存使用状态
            val stats = recordMemory()
            val recordJson = gson.toJson(stats)
            map["memory_snapshot"] = recordJson

            val maxMemoryMB = Runtime.getRuntime().maxMemory() / 1024 / 1024
            // maxMemory is in bytes, so dividing twice gives MB, clamped to the Int range. For
            // example, 536870912 bytes gives 512.
            val maxJavaMemoryMB = if (maxMemoryMB > Int.MAX_VALUE) Int.MAX_VALUE else maxMemoryMB.toInt()
            map["device_max_java_heap"] = maxJavaMemoryMB.toString()

            val systemMemoryInfo = readSystemMemoryInfo()
            val maxSystemMemoryMB = systemMemoryInfo.availMem
            map["device_max_java_heap"] = maxSystemMemoryMB.toString()
        }

        return map
    }

    /**
     * Returns null only when no process info is available. If an exception is thrown, the array is
     * returned with zeros in every slot that was not yet set.
     */
    private fun recordMemory(): IntArray? {
        val stats = IntArray(7)
        try {
            val memInfo = readProcessMemoryInfo() ?: return null
            // 获取java heap
            val javaHeap = memInfo.getMemoryStat("summary.java-heap").parseMemoryStat()
            // 获取 native heap
            val nativeHeap = memInfo.getMemoryStat("summary.native-heap").parseMemoryStat()
            // 图形内存
            val graphics = memInfo.getMemoryStat("summary.graphics").parseMemoryStat()
            // 栈内存
            val stack = memInfo.getMemoryStat("summary.stack").parseMemoryStat()
            // code内存
            val code = memInfo.getMemoryStat("summary.code").parseMemoryStat()
            // private other
            val other = memInfo.getMemoryStat("summary.private-other").parseMemoryStat()
            // totalPss is in KB, so dividing by 1024 gives MB like the other slots. The order is
            // total, java, native, graphics, stack, code, other.
            stats[0] = memInfo.totalPss / 1024
            stats[1] = javaHeap
            stats[2] = nativeHeap
            stats[3] = graphics
            stats[4] = stack
            stats[5] = code
            stats[6] = other
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stats
    }

    private fun readProcessMemoryInfo(): Debug.MemoryInfo? {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val memInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memInfo)
            return memInfo
        } else {
            val activityManager =
                VniApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfoArr = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
            return if (memInfoArr.isNotEmpty()) memInfoArr[0] else null
        }
    }

    private fun readSystemMemoryInfo(): ActivityManager.MemoryInfo {
        val memInfo = ActivityManager.MemoryInfo()

        val activityManager =
            VniApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        return memInfo
    }

    /**
     * Tries an integer parse, then a decimal parse truncated to Int, and falls back to 0 before
     * converting KB to MB. For example, "2048.5" gives 2048 and then 2.
     */
    private fun String?.parseMemoryStat() :Int {
        if (TextUtils.isEmpty(this)) {
            return 0
        }
        var value = 0
        try {
            value = this!!.toInt()
        } catch (t: Throwable) {
            try {
                value = this!!.toDouble().toInt();
            } catch (t: Throwable) { }
        }
        return value/1024
    }



}
