package com.kwai.report.model

/**
 * Open so each report model inherits act_id, empty by default.
 */
open class BaseReportData(
  /**
   * “特效页”和“剪辑页”：cut
   * 剪辑新手引导：cut_guide
   * "照片编辑页": album_edit
   */
  var act_id: String = ""
)
