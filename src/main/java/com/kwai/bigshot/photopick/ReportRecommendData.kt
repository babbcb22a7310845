/*
 * A serializable wrapper around a nullable list of recommended report items.
 */
package com.kwai.bigshot.photopick

import java.io.Serializable

internal data class ReportRecommendData(
        val material: List<ReportRecommendItem>?
) : Serializable
