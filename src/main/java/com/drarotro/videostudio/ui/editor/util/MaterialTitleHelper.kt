/*
 * Maps material entity types and fee types to localized display strings read from the given
 * context's resources.
 */
package com.drarotro.videostudio.ui.editor.util

import android.content.Context
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.model.FeeType
import com.drarotro.R

object MaterialTitleHelper {
    /**
     * Eight material types have a management title. Any other type yields an empty string rather
     * than an error, so callers must handle a blank title.
     */
    fun getManagementTitle(context: Context, type: MaterialEntityType): String {
        return when (type) {
            MaterialEntityType.STICKER -> context.resources.getString(R.string.sticker_management)
            MaterialEntityType.TITLES -> context.resources.getString(R.string.title_management)
            MaterialEntityType.MUSIC -> context.resources.getString(R.string.music_management)
            MaterialEntityType.AUDIO_EFFECT -> context.resources.getString(R.string.audio_effect_management)
            MaterialEntityType.FILTER -> context.resources.getString(R.string.fillter_management)
            MaterialEntityType.VIDEO -> context.resources.getString(R.string.video_management)
            MaterialEntityType.PICTURE -> context.resources.getString(R.string.image_management)
            MaterialEntityType.SUIT -> context.resources.getString(R.string.suit_management)
            else -> ""
        }
    }

    /**
     * SYSTEM and VIP get their own labels, and every other fee type falls back to the free label.
     */
    fun getFeeTypeLabel(context: Context, type: FeeType): String {
        return when (type) {
            FeeType.SYSTEM -> context.resources.getString(R.string.feetype_system)
            FeeType.VIP -> context.resources.getString(R.string.feetype_vip)
            else -> context.resources.getString(R.string.feetype_free)
        }
    }
}
