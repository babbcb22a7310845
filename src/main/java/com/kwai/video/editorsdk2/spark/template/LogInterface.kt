/*
 * A logging sink with info, warning and error levels, each taking a tag and a message.
 */
package com.kwai.video.editorsdk2.spark.template

interface LogInterface {
    fun i(tag : String, text : String)
    fun w(tag : String, text : String)
    fun e(tag : String, text : String)
}
