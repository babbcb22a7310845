/*
 * Unwraps a transfer response to its data. A null payload throws, which errors the
 * transformResource stream.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.bigshot.model.ResourceTransformResult
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.functions.Function

object ResourceTransformMapper : Function<BaseResponse<ResourceTransformResult>, ResourceTransformResult> {
    override fun apply(t: BaseResponse<ResourceTransformResult>): ResourceTransformResult {
        return t.data!!
    }
}
