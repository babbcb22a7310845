/*
 * Turns a Throwable into a single-line string. The printed stack trace is captured first,
 * deduplicated line by line only for StackOverflowError, and then newlines and tabs are each
 * replaced by '#'.
 */
package com.kuaishou.krn.utils

import com.google.common.collect.ImmutableSet
import com.velbeno.utility.StringBuilderUtils
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

fun format(ex: Throwable): String {
    val stackTrace = stackTraceToString(ex)
    val s: String = when (ex) {
        is StackOverflowError -> {
            dedupeLines(stackTrace)
        }
        else -> {
            stackTrace
        }
    }
    // Each newline and tab becomes '#', so "a\n\tb" turns into "a##b". A text with neither gets
    // "##" appended, so "msg" becomes "msg##".
    val replace = s.replace("\n", "#").replace("\t", "#")
    val startWith = if (replace.contains("#").not()) {
        "$replace##"
    } else {
        replace
    }
    return startWith
}


// StackOverflowErrors can repeat the same lines many times, so each line
// is kept only once, at its first occurrence.
private fun dedupeLines(stackTrace: String): String {
    val lines = stackTrace.split("\n".toRegex())

    // using an immutable set to have deterministic ordering
    val uniqueLines = ImmutableSet.copyOf(lines.toTypedArray()).asList()
    val builder = StringBuilderUtils.obtain()
    for (line in uniqueLines) {
        // Every kept line, the last one included, gets a trailing newline.
        builder.append(line).append("\n")
    }
    return builder.substring(0)
}

private fun stackTraceToString(e: Throwable): String {
    val stackTrace = e.toString()
    var stringWriter: StringWriter? = null
    val resultString: String
    // Falls back to e.toString(), the class name and message, if writing the trace throws
    // IOException; the writer is closed either way.
    try {
        stringWriter = StringWriter().also {
            e.printStackTrace(PrintWriter(it))
        }
        resultString = stringWriter.toString()
    } catch (ex: IOException) {
        ex.printStackTrace()
        return stackTrace
    } finally {
        stringWriter?.close()
    }
    return resultString
}
