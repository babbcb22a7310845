/*
 * Unwraps publish response data with !!, so null data must be filtered out first.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.bigshot.model.StatusMessageData
import com.kwai.module.data.dto.BaseResponse

object PublishResultMapper {
    fun extractStatusMessage(it: BaseResponse<StatusMessageData>): StatusMessageData = it.data!!
}
