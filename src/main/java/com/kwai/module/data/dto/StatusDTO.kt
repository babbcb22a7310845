package com.kwai.module.data.dto

import com.kwai.module.data.model.IModel

/**
 * A server answer's status: 0 with message "success" when the call worked.
 */
open class StatusDTO : IModel {
    var status: Int = -1
    var message: String? = null
}
