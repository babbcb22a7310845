/*
 * Model for one feed item, stored through BModel and Java serialization. Most fields are plain
 * data. A few members derive values on read. Reading videoInfo stamps this item's itemId onto the
 * video. The script in scriptJson is parsed with Gson on first use and cached, and getOrientation
 * reads from that parsed script. copy overwrites this instance's listed fields with another item's
 * values.
 */
package com.kwai.bigshot.model

import android.content.res.Configuration
import com.google.gson.Gson
import com.kwai.bigshot.account.User
import com.kwai.module.data.model.BModel
import com.kwai.report.logging.ReportLogger
import com.drarotro.bean.VideoSpan
import java.io.Serializable

open class FeedInfo : BModel(), Serializable {

    var itemId: String? = null
    var itemType: Int = 0
    var llsid: String? = null
    var authorInfo: User? = null
    var cmtCnt: Int = 0
    var description: String? = null
    var favorite: Boolean = false
    var favoriteCnt: Int = 0
    var hotDegree: String? = null
    var imageInfos: List<ImageInfo>? = null
    /**
     * Stored as a flag number. isTodayFree() reports true only when the value equals exactly 1.
     */
    private var isTodayFree: Int = 0
    /**
     * Any positive value counts as VIP in isVip(). setVip writes back only 1 or 0.
     */
    private var isVip: Int = 0
    var like: Boolean = false
    var likeCnt: Int = 0
    var publishTs: Long = 0
    var reType: Int = 0
    var styleType: Int = 0
    var thumbnailInfos: List<ImageInfo>? = null
    var title: String? = null
    var videoInfo: VideoInfo? = null
        get() {
            // Every read overwrites the video's id with itemId, so the returned object carries
            // this item's id. When no video is set, nothing is written.
            field?.id = itemId
            return field
        }
    var zipUrl: String? = null
    var status: Int = 0
    var scriptJson: String? = null
    var shareUrl: String = ""
    //脚本模版标题
    var originalScriptTitle: String? = null

    /**
     * Transient, so Java serialization skips it, as does Gson by default. A restored object starts
     * from the VideoSpan default grid again.
     */
    @Transient
    var videoSpan: VideoSpan = VideoSpan(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW)

    fun isTodayFree(): Boolean {
        return isTodayFree == 1
    }

    fun isVip(): Boolean {
        return isVip > 0
    }

    fun setVip(isVip: Boolean) {
        this.isVip = if (isVip) 1 else 0
    }

    /**
     * Assigns references, so lists, authorInfo and videoInfo end up shared with the source. Fields
     * not assigned here, such as like, likeCnt, status and shareUrl, keep this instance's values.
     */
    fun copy(feedInfo: FeedInfo) {
        itemId = feedInfo.itemId
        itemType = feedInfo.itemType
        llsid = feedInfo.llsid
        authorInfo = feedInfo.authorInfo
        cmtCnt = feedInfo.cmtCnt
        description = feedInfo.description
        favorite = feedInfo.favorite
        favoriteCnt = feedInfo.favoriteCnt
        hotDegree = feedInfo.hotDegree
        imageInfos = feedInfo.imageInfos
        isTodayFree = feedInfo.isTodayFree
        isVip = feedInfo.isVip
        publishTs = feedInfo.publishTs
        reType = feedInfo.reType
        styleType = feedInfo.styleType
        thumbnailInfos = feedInfo.thumbnailInfos
        title = feedInfo.title
        videoInfo = feedInfo.videoInfo
        zipUrl = feedInfo.zipUrl
        scriptJson = feedInfo.scriptJson
    }


    /**
     * Returns the first cover URL only when the cover image exists and its url list is non-empty.
     * Otherwise it returns null.
     */
    fun getVideoCover(): String? {
        return if (videoInfo?.coverImg != null && !videoInfo?.coverImg?.urls.isNullOrEmpty())
            videoInfo?.coverImg?.urls?.get(0)?.url else null
    }


    fun getOrientation(): ScriptOrientation {
        // A missing script or missing leastScript defaults to 1. So only an explicit 0 gives
        // VERTICAL_9_X_16. For example, a null scriptJson yields 1, which maps to
        // HORIZONTAL_16_X_9.
        val orientation = getScriptSupport()?.leastScript?.orientation ?: 1
        return if (orientation == 0) ScriptOrientation.VERTICAL_9_X_16 else ScriptOrientation.HORIZONTAL_16_X_9
    }

    private var scriptSupport: ScriptSupport? = null

    /**
     * A null or empty scriptJson returns null without parsing. A parse failure is logged and
     * leaves the cache null, so the next call tries again. After one successful parse, later
     * changes to scriptJson are not reread.
     */
    fun getScriptSupport(): ScriptSupport? {
        if (scriptSupport == null && !scriptJson.isNullOrEmpty()) {
            try {
                val feedScript = Gson().fromJson(scriptJson, ScriptSupport::class.java)
                scriptSupport = feedScript
            } catch (e: Exception) {
                ReportLogger.logVerbose("FeedInfo", "getFeedScript exception: " + e.message)
            }
        }
        return scriptSupport
    }

    fun getVideoOrientation(): Int {
        // Landscape only when width exceeds height, so square sizes count as portrait. For
        // example, 1080x1920 gives ORIENTATION_PORTRAIT. A missing videoInfo gives landscape.
        return videoInfo?.let {
            if (it.width > it.height)
                Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        } ?: Configuration.ORIENTATION_LANDSCAPE
    }
}
