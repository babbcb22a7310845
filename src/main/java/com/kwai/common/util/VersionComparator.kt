/*
 * Compares dotted version strings segment by segment, numerically when both segments parse as Int
 * and by string order otherwise. Any non-zero difference settles the result as 1 or -1. When the
 * shared segments are equal, extra segments count as newer only if they are non-blank and either a
 * positive number or not a number.
 */
package com.kwai.common.util

import kotlin.math.min

object VersionComparator {

    fun compare(version1: String, version2: String?): Int {
        // A null version2 always ranks higher.
        version2 ?: return -1
        if (version1 == version2) return 0

        val segments1 = version1.trim().split(".")
        val segments2 = version2.trim().split(".")

        val minLen = min(segments1.size, segments2.size)
        var diff = 0
        // 先比较长度一致的部分
        run {
            var i = 0
            while (i < minLen) {

                // "1.10" vs "1.9" gives 10 - 9 = 1; "1.a" vs "1.b" fails toInt and falls back to
                // "a".compareTo("b"), which is negative.
                diff = try {
                    segments1[i].toInt() - segments2[i].toInt()
                } catch (e: NumberFormatException) {
                    // 显然是字符串而不是数字则以字符串比较
                    segments1[i].compareTo(segments2[i])
                }
                if (diff == 0) {
                    ++i
                } else {
                    break
                }
            }
        }

        if (diff == 0) {
            // With equal leading segments, "1.2.1" vs "1.2" returns 1, while "1.2.0" vs "1.2" and
            // "1.2." vs "1.2" fall through to 0.
            if (segments1.size > minLen) {
                // 值得注意的是 1.2.1 是大于 1.2的 1.2.0 == 1.2
                for (i in minLen until segments1.size) {
                    try {
                        if (!segments1[i].isBlank() && segments1[i].toInt() > 0) {
                            // 是数字则新
                            return 1
                        }
                    } catch (e: NumberFormatException) {
                        // 再不是数字
                        return 1
                    }
                }
            } else {
                // Also reached when both lists have the same length; the loop is then empty and 0
                // is returned.
                for (i in minLen until segments2.size) {
                    try {
                        if (!segments2[i].isBlank() && segments2[i].toInt() > 0) {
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
            // diff can be any magnitude from subtraction or compareTo, so only its sign is kept.
            return if (diff > 0) 1 else -1
        }

    }
}
