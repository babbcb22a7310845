/*
 * Holds two feed info lists, scripts and top scripts, each defaulting to an empty list.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

import java.util.ArrayList

data class TemplatesData(
    var scripts: List<FeedInfo> = ArrayList(),
    var topScripts : List<FeedInfo> = ArrayList()
) : BModel()
