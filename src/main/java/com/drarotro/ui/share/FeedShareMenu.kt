/*
 * Builds the share sheet for one feed item: platform targets with a copy-link entry put first,
 * plus an owner row whose actions depend on whether the viewer is the host. Tracking parameters
 * come from the feed's ids and the host flag. Clicks go straight to the callback the caller
 * supplies.
 */
package com.drarotro.ui.share

import android.view.View
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.share.ShareInfo
import com.kwai.common.util.ResourceUtils
import com.drarotro.R

class FeedShareMenu(
        private val feedInfo: FeedInfo,
        private val shareInfoData: ShareInfo,
        private val isHost: Boolean,
        private val processShareItemClick: (View, ShareItemViewModel) -> Unit) : ShareMenu {

    override fun getShareItems(): List<ShareInfoDataModel> {
        // getPlatformItems returns a new mutable list, so inserting type 1013 (tracked as
        // "copylink") at index 0 puts it ahead of every platform entry of types 0 to 3.
        return getPlatformItems().apply {
            add(0, ShareInfoDataModel(
                    R.drawable.share_copy_url_white,
                    "复制链接",
                    1013))
        }
    }

    override fun getOwnerItems(): List<ShareInfoDataModel> {
        val list: MutableList<ShareInfoDataModel> = mutableListOf()
        // Only non-hosts get the favorite entry, and it comes first. Its icon and label both
        // follow feedInfo.favorite, so a favorited item shows the selected icon and the remove
        // text.
        if (!isHost) {
            val imageResId: Int = if (feedInfo.favorite) {
                R.drawable.ic_video_play_collection_select_white
            } else {
                R.drawable.ic_video_play_collection_white
            }
            val favoriteText = if (feedInfo.favorite) "取消收藏" else "收藏"

            list.add(ShareInfoDataModel(imageResId, favoriteText, 1016))
        }

        // Type 1012 is added for hosts and non-hosts alike. It sits after the favorite entry and
        // before the host-only or viewer-only entries.
        list.add(ShareInfoDataModel(R.drawable.share_save_white, "保存", 1012))

        if (isHost) {
            list.add(ShareInfoDataModel(R.drawable.share_delete_white, "删除", 1015))

            // Only status 0 selects the unprivacy icon and the share_privacy text. Every other
            // status value gets the privacy icon and the set_public_video text.
            val iconResId: Int = if (feedInfo.status == 0) {
                R.drawable.share_unprivacy_white
            } else {
                R.drawable.share_privacy_white
            }

            val toastText: String = if (feedInfo.status == 0) {
                ResourceUtils.getString(R.string.share_privacy)
            } else {
                ResourceUtils.getString(R.string.set_public_video)
            }

            list.add(ShareInfoDataModel(iconResId, toastText, 1014))
        } else {
            list.add(ShareInfoDataModel(R.drawable.share_report_white, "举报", 1011))
        }
        return list
    }

    override fun getTrackParams(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A missing item id or author id becomes an empty string, so no map value is null.
        map["item_id"] = feedInfo.itemId ?: ""
        map["share_author_id"] = feedInfo.authorInfo?.userId ?: ""
        map["is_master"] = if (isHost) "1" else "0"
        return map
    }

    override fun onShareItemClick(v: View, viewModel: ShareItemViewModel) {
        processShareItemClick(v, viewModel)
    }

}
