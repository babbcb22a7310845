/*
 * Carries a numeric status and an optional message; the defaults are status 0 and no message.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class StatusMessageData(
    var status: Int = 0,
    var message: String? = null
) : BModel()
