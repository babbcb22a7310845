/*
 * Serializable media description of one template with its TemplateInfo; slideIndex and
 * currentIndex default to 0.
 */
package com.kwai.bigshot.template

import java.io.Serializable

data class TemplateDetailInfo(
    val width: Int,
    val height: Int,
    val src: String,
    val caption: String,
    val mediaType: String,
    val duration: Long,
    val templateInfo: TemplateInfo,
    val slideIndex: Int = 0,
    val currentIndex: Int = 0
): Serializable {
}
