package com.kwai.bigshot.videoeditor.model

/**
 * 画布比例
 *
 */
@Retention(value = AnnotationRetention.SOURCE)
annotation class CanvasRatio
