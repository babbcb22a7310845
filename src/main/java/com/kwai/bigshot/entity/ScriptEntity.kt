/*
 * Extends FeedInfo with script category and empty-tip fields; the secondary constructor passes an
 * existing FeedInfo to copy.
 */
package com.kwai.bigshot.entity

import com.kwai.bigshot.model.FeedInfo

class ScriptEntity() : FeedInfo() {

    var cateId = "-2"
    var cateName: String? = null
    var showEmptyScriptTip = false
    var emptyScriptTip: String? = null
    var isShowEveryDayType = false
    var seneorSource = 0

    constructor(feedInfo: FeedInfo) : this() {
        copy(feedInfo)
    }
}
