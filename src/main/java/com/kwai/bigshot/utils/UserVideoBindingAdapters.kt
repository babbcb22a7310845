/*
 * Data-binding adapters for a VIP badge layout and a video view. The badge is hidden when its
 * computed text is empty. The video adapter only sets a new source when the bound id differs from
 * the view's current id.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import com.kwai.bigshot.account.User
import com.kwai.bigshot.account.UserType
import com.kwai.bigshot.player.KwaiVodVideoView
import com.kwai.bigshot.player.PlayData
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.view.vipView.VipSignLayout
import kotlin.jvm.JvmStatic

object UserVideoBindingAdapters {

    @BindingAdapter("user")
    @JvmStatic
    fun bindVipSign(layout: VipSignLayout?, user: User?) {
        if (layout != null && user != null) {
            layout.setVipState(user.isVip)
            layout.setVipCardNumber(user.member)

            // Non-normal user types show their description; normal users show "VIP" or nothing.
            // For example, a normal non-VIP user gets empty text, so the layout is hidden even
            // though its VIP state and card number were still set.
            val signText = if (user.userType != UserType.USER_TYPE_NORMAL) {
                user.userType.desc
            } else {
                if (user.isVip) {
                    "VIP"
                } else {
                    ""
                }
            }
            layout.setVipSignText(signText)

            if (!TextUtils.isEmpty(signText)) {
                ViewUtils.show(layout)
            } else {
                ViewUtils.hide(layout)
            }

        }
    }

    @BindingAdapter(
            "videoId",
            "videoUrl",
            "manifest",
            "coverUrl",
            "videoWidth",
            "videoHeight",
            requireAll = false
    )
    @JvmStatic
    fun bindVideo(
            view: KwaiVodVideoView?,
            videoId: String?,
            videoUrl: String?,
            manifest: KSVodAdaptationModel?,
            coverUrl: String?,
            videoWidth: Int?,
            videoHeight: Int?) {
        // Needs either a URL or a manifest. With neither, or with a null view, the binding does
        // nothing.
        if (view != null && (!TextUtils.isEmpty(videoUrl) || manifest != null)) {
            // TextUtils.equals treats two nulls as equal, so a null id never replaces a view whose
            // current id is also null.
            if (!TextUtils.equals(videoId, view.videoId)) {
                view.loopPlay = true
                view.setPlayDataSource(videoId, PlayData(videoUrl, manifest), videoWidth, videoHeight)
                view.videoCover = coverUrl
            }
        }
    }

}
