/*
 * Names a template channel by its numeric id and an optional name.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

data class TemplateChannelBean(var id: Long, var name: String?) : BModel(), Serializable
