/*
 * Mutable label and tips text for one export setting entry.
 */
package com.drarotro.videostudio.ui.editor

data class ExportSettingEntity(
    var label: String = "",
    var tips: String = ""
)
