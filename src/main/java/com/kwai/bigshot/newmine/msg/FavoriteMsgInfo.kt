/*
 * Data model for a favourite message: the user, the time and the item, plus an optional thumbnail.
 */
package com.kwai.bigshot.newmine.msg

import com.kwai.bigshot.model.ImageInfo
import com.kwai.common.util.CollectionUtils
import com.kwai.module.data.model.BModel

class FavoriteMsgInfo(val userId: String, val userName: String, val headUrls: String, val createTime: Long, val itemId: String, val thumbnail: ImageInfo?): BModel() {
    /**
     * Empty when the thumbnail is null or has no URLs; otherwise the first entry's url, and a null
     * url also gives empty.
     */
    val image: String get() {
        return if (CollectionUtils.isEmpty(thumbnail?.urls)) "" else thumbnail?.urls?.get(0)?.url.orEmpty()
    }
}
