package com.kwai.bigshot.model

import com.kwai.module.data.dto.StatusDTO

/**
 * 请求是否成功
 */
fun StatusDTO.isResponseSuccess() = status == ErrorResponseCode.SUCCESS.value
