/*
 * Report payload carrying an optional list of collage items, null until assigned.
 */
package com.kwai.report.model.shoot_action

import com.kwai.report.model.BaseReportData

class FamilyPhotoSaveData: BaseReportData(){
    var collages: List<FamilyPhotoItem>? = null
}
