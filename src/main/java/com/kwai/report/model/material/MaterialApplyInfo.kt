/*
 * Tracks the sticker, mv and music materials currently applied, each in its own list that is
 * created lazily. The set methods create a list on first use. When needClear is true they empty it
 * first, so the new item becomes the only entry; otherwise items pile up, duplicates included. The
 * clear methods do nothing while a list is still null.
 */
package com.kwai.report.model.material

class MaterialApplyInfo {
    var sticker: MutableList<StickerMaterialItemData>? = null
    var mv: MutableList<MvMaterialItemData>? = null
    var music: MutableList<BaseMaterialItemData>? = null

    fun setSticker(stickerMaterialItemData: StickerMaterialItemData, needClear: Boolean) {
        if (sticker == null) {
            sticker = ArrayList()
        }
        if (needClear) {
            sticker?.clear()
        }
        sticker?.add(stickerMaterialItemData)
    }

    fun clearSticker(stickerId: String) {
        // Removes every sticker with the given id
        sticker?.removeAll { stickerId == it.id }
    }

    fun clearSticker() {
        sticker?.clear()
    }

    fun setMv(mvMaterialItemData: MvMaterialItemData, needClear: Boolean) {
        if (mv == null) {
            mv = ArrayList()
        }
        if (needClear) {
            mv?.clear()
        }
        mv?.add(mvMaterialItemData)
    }

    fun clearMv(mvId: String) {
        // Removes every mv with the given id
        mv?.removeAll { mvId == it.id }
    }

    fun clearMv() {
        mv?.clear()
    }

    /**
     * Music items are stored as BaseMaterialItemData, so clearMusic(musicId) matches on the
     * inherited id.
     */
    fun setMusic(musicMaterialItemData: MusicMaterialItemData, needClear: Boolean) {
        if (music == null) {
            music = ArrayList()
        }
        if (needClear) {
            music?.clear()
        }
        music?.add(musicMaterialItemData)
    }

    fun clearMusic() {
        music?.clear()
    }

    fun clearMusic(musicId: String) {
        // Removes every music with the given id
        music?.removeAll { musicId == it.id }
    }

    /**
     * The lists stay non-null after clearing, so later set calls reuse them instead of creating
     * new ones.
     */
    fun clearAll() {
        music?.clear()
        sticker?.clear()
        mv?.clear()
    }
}
