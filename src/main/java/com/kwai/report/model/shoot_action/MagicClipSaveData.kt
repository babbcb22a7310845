/*
 * Report payload with an id, optional ve, entity and object counts, tagged with ReportHolder's
 * current report tag.
 */
package com.kwai.report.model.shoot_action

import com.kwai.report.ReportHolder
import com.kwai.report.model.BaseReportData

data class MagicClipSaveData (
    var id: String,
    var ve: String?,
    var entity_num: Int,
    var object_num: Int
): BaseReportData(ReportHolder.instance.reportTag)
