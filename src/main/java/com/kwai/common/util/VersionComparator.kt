package com.kwai.common.util

import kotlin.math.min

object VersionComparator {

    /**
     * Returns 1, 0 or -1. A null version2 always yields -1.
     */
    fun compare(versionName1: String, version2: String?): Int {
        version2 ?: return -1
        if (versionName1 == version2) return 0

        val s1 = versionName1.trim().split(".")
        val s2 = version2.trim().split(".")

        val minLen = min(s1.size, s2.size)
        var diff = 0
        // 先比较长度一致的部分
        run {
            var i = 0
            while (i < minLen) {

                // Numeric segments compare as numbers, so 10 beats 9. If either segment is not a
                // number, the pair compares as strings.
                diff = try {
                    s1[i].toInt() - s2[i].toInt()
                } catch (e: NumberFormatException) {
                    // 显然是字符串而不是数字则以字符串比较
                    s1[i].compareTo(s2[i])
                }
                if (diff == 0) {
                    ++i
                } else {
                    break
                }
            }
        }

        if (diff == 0) {
            // Blank extra segments are ignored, so "1.2." equals "1.2". Any non-numeric extra
            // segment makes the longer version newer.
            if (s1.size > minLen) {
                // 值得注意的是 1.2.1 是大于 1.2的 1.2.0 == 1.2
                for (i in minLen until s1.size) {
                    try {
                        if (!s1[i].isBlank() && s1[i].toInt() > 0) {
                            // 是数字则新
                            return 1
                        }
                    } catch (e: NumberFormatException) {
                        // 再不是数字
                        return 1
                    }
                }
            } else {
                for (i in minLen until s2.size) {
                    try {
                        if (!s2[i].isBlank() && s2[i].toInt() > 0) {
                            // 是数字则新
                            return -1
                        }
                    } catch (e: NumberFormatException) {
                        // 再不是数字
                        return -1
                    }
                }
            }

            return 0
        } else {
            return if (diff > 0) 1 else -1
        }

    }
}
