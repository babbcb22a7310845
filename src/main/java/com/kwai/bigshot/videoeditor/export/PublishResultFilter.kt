/*
 * Filter predicate for publish responses: it keeps only those with non-null data.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.bigshot.model.StatusMessageData
import com.kwai.module.data.dto.BaseResponse

object PublishResultFilter {
    fun hasStatusData(it: BaseResponse<StatusMessageData>): Boolean = it.data != null
}
