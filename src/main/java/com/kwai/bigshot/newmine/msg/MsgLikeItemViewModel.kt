package com.kwai.bigshot.newmine.msg

import androidx.databinding.BaseObservable
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.Size2
import com.kwai.common.json.JsonUtils2
import com.kwai.common.util.ResourceUtils
import com.kwai.common.util.TimeUtils
import com.kwai.modules.AppGlobals
import com.kwai.modules.arch.Lifecycle2
import com.drarotro.R

class MsgLikeItemViewModel : BaseObservable(), Lifecycle2 {
    private var msgInfo: MsgInfoDataModel? = null
    var favoriteInfo: FavoriteMsgInfo? = null
        private set
    val likeText: String
        get() {
            return ResourceUtils.getString(R.string.zan_msg_content)
        }

    val createTimeText: String
        get() {
            val createTime = favoriteInfo?.createTime
            return if (createTime != null) {
                TimeUtils.getFriendlyTime(createTime)
            } else {
                ""
            }
        }

    val headUrls: String
        get() {
            return favoriteInfo?.headUrls ?: ""
        }

    val imageUrl: String
        get() {
            return favoriteInfo?.image ?: ""
        }

    val iconSize: Size2
        get() {
            return Size2(iconPx, iconPx)
        }
    val imageSize: Size2
        get() {
            return Size2(imagePx, imagePx)
        }
    private var iconPx: Int = DensityUtils.dpToPx(AppGlobals.getGlobalContext(), 30f)
    private var imagePx: Int = DensityUtils.dpToPx(AppGlobals.getGlobalContext(), 55f)

    fun bind(msginfo: MsgInfoDataModel) {
        msgInfo = msginfo
        favoriteInfo = JsonUtils2.fromJson(msginfo.body.toString(), FavoriteMsgInfo::class.java)
        notifyChange()
    }
    override fun start() {
    }

    override fun stop() {
    }

}
