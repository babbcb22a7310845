/*
 * Wraps a list of template channel beans as one serializable model.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

import java.io.Serializable

data class TemplateChannelList(
    var channels: List<TemplateChannelBean>
) : BModel(),Serializable
