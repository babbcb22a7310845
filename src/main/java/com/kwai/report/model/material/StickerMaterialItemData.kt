/*
 * Sticker material entry that adds makeup_slider and sticker_index strings to the inherited id and
 * ve.
 */
package com.kwai.report.model.material

class StickerMaterialItemData(stickerId: String, ve: String?, var makeup_slider: String, var sticker_index: String) : BaseMaterialItemData(stickerId, ve)
