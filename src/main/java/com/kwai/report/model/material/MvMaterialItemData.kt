/*
 * Mv material entry that adds makeup_slider and filter_slider strings to the inherited id and ve.
 */
package com.kwai.report.model.material

class MvMaterialItemData(mvId: String, ve: String?, var makeup_slider: String, var filter_slider: String) : BaseMaterialItemData(mvId, ve)
