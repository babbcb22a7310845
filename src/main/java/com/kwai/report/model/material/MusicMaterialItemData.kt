/*
 * Music material entry built from an id alone, with ve fixed by this constructor.
 */
package com.kwai.report.model.material

class MusicMaterialItemData(musicId: String) : BaseMaterialItemData(musicId, "")
