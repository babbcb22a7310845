/*
 * Wraps one FeedInfo for data binding in a work list, exposing its like count, an unavailable
 * flag, a cover URL and thumbnail dimensions. Replacing feedInfo calls notifyChange, so every
 * bound property refreshes at once. The coverUrl getter records the thumbnail width and height as
 * a side effect. So thumbnailSize only matches the current item after coverUrl has been read;
 * until then it stays 420 by 216.
 */
package com.kwai.bigshot.newmine

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.kwai.bigshot.model.FeedInfo
import com.kwai.common.android.Size2
import com.kwai.common.util.CollectionUtils
import com.kwai.modules.arch.Lifecycle2

class MineWorkListViewItemModel(feedInfo: FeedInfo?) : BaseObservable(), Lifecycle2 {
    override fun start() {

    }

    override fun stop() {

    }

    var feedInfo: FeedInfo? = feedInfo
        set(feedInfo) {
            field = feedInfo
            notifyChange()
        }

    val likeCountText: String?
        @Bindable
        get() = feedInfo?.likeCnt?.toString()

    fun hasLikes(): Boolean {
        return feedInfo?.likeCnt ?: 0 > 0
    }

    @Bindable
    fun isUnavailable(): Boolean {
        // A status of -1 marks the item unavailable, while a null feedInfo is never reported as
        // unavailable.
        return feedInfo != null && feedInfo?.status == -1
    }

    private var thumbnailWidth = 420
    private var thumbnailHeight = 216

    val coverUrl: String
        @Bindable
        get() {
            var ret = ""
            feedInfo?.let {
                // itemType 1 takes the video's thumbnail image, falling back to its cover image,
                // and 2 takes the first image; any other type leaves the URL empty and the size
                // unchanged. Non-positive sizes fall back to 420 by 216 per axis, so a video
                // reporting width 0 and height 720 yields 420 by 720.
                when (it.itemType) {
                    1 -> {
                        // video
                        var width = 420
                        var height = 216
                        if (it.videoInfo != null) {
                            width = it.videoInfo?.width ?: 420
                            height = it.videoInfo?.height ?: 216
                            if (it.videoInfo?.thumbnailImg != null) {
                                ret = it.videoInfo?.thumbnailImg?.urls?.get(0)?.url ?: ""
                            } else {
                                ret = it.videoInfo?.coverImg?.urls?.get(0)?.url ?: ""
                            }
                            thumbnailWidth = if (width > 0) width else 420
                            thumbnailHeight = if (height > 0) height else 216
                        }
                    }
                    2 -> {
                        // photo
                        if (!CollectionUtils.isEmpty(it.imageInfos)) {
                            ret = it.imageInfos?.get(0)?.urls?.get(0)?.url ?: ""
                            val width = it.imageInfos?.get(0)?.width ?: 420
                            val height = it.imageInfos?.get(0)?.height ?: 216
                            thumbnailWidth = if (width > 0) width else 420
                            thumbnailHeight = if (height > 0) height else 216
                        }
                    }
                }
            }
            Log.d("jdoe_tag", "ret :  $ret    $thumbnailWidth   $thumbnailHeight")
            return ret
        }


    val thumbnailSize: Size2
        get() = Size2(thumbnailWidth, thumbnailHeight)
}
