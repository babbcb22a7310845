/*
 * Filter predicate that passes signature responses only when their data is non-null.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.bigshot.model.SignatureData
import com.kwai.module.data.dto.BaseResponse

object SignatureResultFilter {
    fun hasSignatureData(it: BaseResponse<SignatureData>): Boolean = it.data != null
}
