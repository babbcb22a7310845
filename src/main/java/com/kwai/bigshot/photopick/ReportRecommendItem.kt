/*
 * A serializable pair of a type string and an id for one recommended item.
 */
package com.kwai.bigshot.photopick

import java.io.Serializable

internal data class ReportRecommendItem(
        val type: String,
        val id: String
) : Serializable
