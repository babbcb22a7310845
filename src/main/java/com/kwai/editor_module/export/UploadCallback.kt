/*
 * Receives upload lifecycle events: start, progress, completion with result, failure,
 * cancellation.
 */
package com.kwai.editor_module.export

interface UploadCallback {

    fun onStarted()

    fun onProgress(progress: Double)


    fun onComplete(result: Any)

    fun onFailed(msg: String)

    fun onCancelled()
}
