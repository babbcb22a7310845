/*
 * Wraps a SystemMeta that is null when none is provided.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class SystemMetaInfo(
    val meta: SystemMeta? = null
) : BModel()
