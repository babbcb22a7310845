/*
 * Holds an export's source and its list of tuning effect data.
 */
package com.kwai.bigshot.report.model

import com.kwai.report.model.effect.BaseEffectData

data class ExportData(
        var source: String?,
        val tuning_settings: MutableList<BaseEffectData>?
)
