/*
 * Logging contract with one method per level, each taking a tag, a message and optional format
 * arguments.
 */
package com.kwai.module.component.log

interface Logger2 {
    fun verbose(tag: String, msg: String, vararg args: Any?)
    fun debug(tag: String, msg: String, vararg args: Any?)
    fun info(tag: String, msg: String, vararg args: Any?)
    fun warn(tag: String, msg: String, vararg args: Any?)
    fun error(tag: String, msg: String, vararg args: Any?)
}
