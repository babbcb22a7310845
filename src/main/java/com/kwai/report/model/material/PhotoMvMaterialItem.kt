/*
 * Reports a photo mv by id and ve, handing actId to BaseReportData, with picture_num starting at
 * 0.
 */
package com.kwai.report.model.material

import com.kwai.report.model.BaseReportData

class PhotoMvMaterialItem(var id: String, var ve: String, actId: String) : BaseReportData(actId) {
    var picture_num: Int = 0
}
