/*
 * Pairs a resource's original and transformed URL with a type code and its draft.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.module.data.model.BModel

data class DraftTransformMap(
    val type: Int,
    val originUrl: String,
    val transformUrl: String,
    val refDraft: DraftModel
) : BModel()
