/*
 * Holds the ratio kinds before and after a canvas change, dispatched by setCanvasRatio.
 */
package com.kwai.editor_module.adjustsize

data class CanvasSizeChangeInfo(
    val lastCanvasRatio: Int,
    val curCanvasRatio: Int
)
