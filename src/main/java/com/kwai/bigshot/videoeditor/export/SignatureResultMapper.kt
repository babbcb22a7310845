/*
 * Unwraps signature response data with !!, which throws on null, so SignatureResultFilter must run
 * first.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.bigshot.model.SignatureData
import com.kwai.module.data.dto.BaseResponse

object SignatureResultMapper {
    fun extractSignatureData(it: BaseResponse<SignatureData>): SignatureData = it.data!!
}
