/*
 * Defines the contract for share sheets: default item lists, column count, tracking parameters and
 * click handling. Platform entries are added only when the matching app package is installed, and
 * type 3 is always appended last. trackShare maps item type codes to labels before reporting a
 * "SHARE" click event. Implementations supply getTrackParams and onShareItemClick and may override
 * the lists.
 */
package com.drarotro.ui.share

import android.text.TextUtils
import android.view.View
import com.kwai.common.android.ApkUtils
import com.kwai.modules.AppGlobals
import com.kwai.report.ReportManager
import com.drarotro.R

interface ShareMenu {

    /**
     * Two columns by default; UserShareMenu returns 0 instead when its user id is "0".
     */
    fun getSpanCount(): Int = 2

    fun getShareItems(): List<ShareInfoDataModel> = getPlatformItems()

    fun getOwnerItems(): List<ShareInfoDataModel> {
        val list: MutableList<ShareInfoDataModel> = mutableListOf()
        list.add(ShareInfoDataModel(
                R.drawable.share_report_white,
                "举报",
                1011))
        return list
    }

    /**
     * Types 0 and 1 use the same package check, so they appear together or not at all. The list is
     * returned mutable so callers such as FeedShareMenu can insert into it.
     */
    fun getPlatformItems(): MutableList<ShareInfoDataModel> {
        val list: MutableList<ShareInfoDataModel> = mutableListOf()
        if (ApkUtils.isPackageInstalled("com.tencent.mm", AppGlobals.getGlobalContext())) {
            list.add(ShareInfoDataModel(
                    R.drawable.share_weinxin_friends_white,
                    "朋友圈", 0))
        }
        if (ApkUtils.isPackageInstalled("com.tencent.mm", AppGlobals.getGlobalContext())) {
            list.add(ShareInfoDataModel(
                    R.drawable.share_weixinx_white,
                    "微信好友", 1))
        }
        if (ApkUtils.isPackageInstalled("com.sina.weibo", AppGlobals.getGlobalContext())) {
            list.add(ShareInfoDataModel(
                    R.drawable.share_weibo_white,
                    "微博", 2))
        }
        list.add(ShareInfoDataModel(
                R.drawable.share_more,
                "更多", 3))
        return list
    }

    fun getTrackParams(): Map<String, String>

    fun trackShare(shareInfoDataModel: ShareInfoDataModel, paramsMap: MutableMap<String, String>) {
        // Only the listed item types are reported
        val shareTo: String = when (shareInfoDataModel.type) {
            2 -> {
                "weibo"
            }
            0 -> {
                "wechat_timeline"
            }
            1 -> {
                "wechat_message"
            }
            1013 -> {
                "copylink"
            }
            1016 -> {
                "favorite"
            }
            1012 -> {
                "save"
            }
            else -> {
                ""
            }
        }
        // Types without a label, such as 3 or 1011, map to "" and nothing is reported. paramsMap
        // itself is changed, so the caller's map keeps the SHARE_TO key afterwards.
        if (!TextUtils.isEmpty(shareTo)) {
            paramsMap["SHARE_TO"] = shareTo
            ReportManager.reportClickEvent("SHARE", paramsMap)
        }
    }

    fun onShareItemClick(v: View, viewModel: ShareItemViewModel)
}
