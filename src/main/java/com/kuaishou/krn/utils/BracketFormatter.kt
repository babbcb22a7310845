/*
 * Wraps a string between a pair of full-width bracket characters.
 */
package com.kuaishou.krn.utils

import kotlin.jvm.JvmStatic

object BracketFormatter {
    @JvmStatic
    fun wrap(content: String): String {
        return "【${content}】"
    }
}
