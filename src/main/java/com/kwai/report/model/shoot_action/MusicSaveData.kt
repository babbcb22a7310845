/*
 * Report payload with music and voice volumes, an id and optional ve, tagged with ReportHolder's
 * current report tag.
 */
package com.kwai.report.model.shoot_action

import com.kwai.report.ReportHolder
import com.kwai.report.model.BaseReportData

data class MusicSaveData (
    var music_volume: Float,
    var voice_volume: Float,
    var id: String,
    var ve: String?
): BaseReportData(ReportHolder.instance.reportTag)
