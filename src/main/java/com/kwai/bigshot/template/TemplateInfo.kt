/*
 * Serializable template identity: id, zip URL, JSON text and VIP flag.
 */
package com.kwai.bigshot.template

import java.io.Serializable

data class TemplateInfo(
    val id: String,
    val zipUrl: String,
    val json: String,
    val isVip: Boolean
) : Serializable {
}
