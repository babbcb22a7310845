/*
 * Interface through which an export reports success, errors with a code and message, cancellation,
 * progress and output size.
 */
package com.kwai.editor_module.export

interface ExportCallback {

    fun onSuccess(any: Any?)

    fun onError(code: Int, msg: String)


    fun onCancel()

    fun onProgress(progress: Double)

    fun onOutputSize(width: Int, height: Int)
}
