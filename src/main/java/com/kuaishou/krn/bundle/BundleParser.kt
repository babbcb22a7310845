/*
 * Turns a local bundle file into a BundleMeta by parsing its file name, and builds that name back
 * from a BundleMeta. load calls parseBundleName, attaches the file and, outside release mode,
 * reads component names from the file's first line through readComponents and extractMatches. Each
 * parsed result is stored in BundleCache under its bundleId.
 */
package com.kuaishou.krn.bundle

import android.os.SystemClock
import android.text.TextUtils
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.bundle.cache.BundleCache
import com.kuaishou.krn.log.KrnLog
import com.kuaishou.krn.model.BundleMeta
import java.io.File
import java.util.regex.Pattern

object BundleParser {

    @JvmStatic
    fun load(file: File?): BundleMeta? {
        if (file == null) {
            return null
        }
        val fileName = file.name
        val bundleMeta =
            parseBundleName(fileName)
        if (bundleMeta != null) {
            bundleMeta.bundleFile = file
            val manager = KrnManager.get()
            // Scanning for components costs a file read, so it runs only outside release mode, and
            // the elapsed milliseconds are logged.
            if (!manager.isReleaseMode) {
                val start = SystemClock.elapsedRealtime()
                readComponents(bundleMeta)
                KrnLog.info(
                    "解析[" + bundleMeta.bundleId + "]components时间："
                            + (SystemClock.elapsedRealtime() - start)
                )
            }

            BundleCache.getInstance().put(bundleMeta.bundleId, bundleMeta)
            return bundleMeta
        }
        return null
    }

    @JvmStatic
    fun parseBundleName(bundleName: String): BundleMeta? {
        if (TextUtils.isEmpty(bundleName)) {
            return null
        }

        // bundleId_md5_version_taskId_android.bundle，taskId可缺省
        // 例如：base_b8cf185f2ddcfc997be2918edd3bb7ce_3_android.bundle
        val split = bundleName.split("_".toRegex()).toTypedArray()
        // The count is four or five parts. An underscore inside any part, such as inside the
        // bundleId, changes the count and the name is rejected.
        if (split.size != 4 && split.size != 5) {
            KrnLog.error("Local bundle file is invalid. $bundleName")
            return null
        }
        var version: Int
        var taskId: Int

        try {
            version = split[2].toInt()
        } catch (e: Exception) {
            KrnLog.error("Local bundle version is invalid. $bundleName")
            return null
        }

        // With four parts, split[3] is "android.bundle" and does not parse, so taskId falls back
        // to -1 instead of rejecting the bundle, as in the example above.
        try {
            taskId = split[3].toInt()
        } catch (e: Exception) {
            KrnLog.error("Local taskId is invalid. $bundleName")
            taskId = -1
        }

        val bundleMeta =
            BundleMeta(
                split[0],
                split[1],
                version
            )
        bundleMeta.taskId = taskId.toLong()
        return bundleMeta
    }

    @JvmStatic
    fun toBundleFileName(bundleMeta: BundleMeta): String {
        // Always writes five parts. A taskId of -1 becomes "_-1_", which parseBundleName reads
        // back as -1.
        return bundleMeta.bundleId + "_" + bundleMeta.md5 + "_" + bundleMeta.versionCode + "_" + bundleMeta.taskId + "_" + "android.bundle"
    }

    // 只读取bundle第一行，提取registerComponent注册的组件名
    private fun readComponents(bundleMeta: BundleMeta) {
        val file = bundleMeta.bundleFile
        if (file != null && file.exists()) {
            val line = file.bufferedReader().use {
                val sequence = it.lineSequence().iterator()
                if (sequence.hasNext()) {
                    sequence.next()
                } else {
                    ""
                }
            }
            // The match is non-greedy, so it stops at the first ",function". For
            // registerComponent("Home",function the captured name keeps its quotes: "Home".
            val componentSet = extractMatches(line, "registerComponent\\((.*?),function")
            bundleMeta.componentList = componentSet
        }
    }

    private fun extractMatches(text: String, pattern: String): MutableSet<String> {
        // LinkedHashSet drops repeated names and keeps the order they were first seen in. An empty
        // first line gives an empty set.
        val matches = LinkedHashSet<String>()
        val p = Pattern.compile(pattern)
        val m = p.matcher(text)
        while (m.find()) {
            matches.add(m.group(1))
        }
        return matches
    }
}
