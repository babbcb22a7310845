package com.kwai.bigshot.model

import com.kwai.bigshot.utils.MaterialType
import com.kwai.bigshot.utils.PathUtil
import java.io.Serializable

class StickerInfo : BaseMaterialModel(), Serializable {

    var id = 0L
    var name: String? = null
    var coverUrl: String? = null
    var type: Int = 6
    var reType: Int = 0
    var isVni: Boolean = true
    var downLoadType: Int = 1

    /**
     * isVip is an Int flag, unlike the Boolean isLocal and isSelect.
     */
    var isVip: Int = 0

    /**
     * Decides whether getLocalPath returns resourceUrl as is or resolves it.
     */
    var isLocal = false

    var isSelect: Boolean = false

    var progress: Int = 0


    // Local stickers already point at a file; others resolve to the downloaded material path
    fun getLocalPath(): String?{
        return if (isLocal) resourceUrl else PathUtil.getMaterialFilePath(resourceUrl, MaterialType.STICKER)
    }
}
