/*
 * True only when the DTO status equals the SUCCESS code value.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.dto.StatusDTO

fun StatusDTO.isResponseSuccess(): Boolean {
    return this.status == ErrorResponseCode.SUCCESS.value
}
