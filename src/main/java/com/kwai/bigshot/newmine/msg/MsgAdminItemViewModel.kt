/*
 * Observable view model behind one admin message row, exposing the message's user, avatar URL, a
 * fixed avatar size and a friendly creation time to data binding. setMessageInfo swaps the message
 * and calls notifyChange, so every bound expression reads the new values again.
 */
package com.kwai.bigshot.newmine.msg

import androidx.databinding.BaseObservable
import com.kwai.bigshot.account.User
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.Size2
import com.kwai.common.util.TimeUtils
import com.kwai.modules.AppGlobals
import com.kwai.modules.arch.Lifecycle2

class MsgAdminItemViewModel(msginfo: VniOfficialMessageInfo?) : BaseObservable(), Lifecycle2 {
    override fun start() {

    }

    override fun stop() {

    }

    private var messageInfo: VniOfficialMessageInfo? = msginfo

    fun setMessageInfo(data: VniOfficialMessageInfo) {
        messageInfo = data
        notifyChange()
    }

    val userInfo: User?
        get() {
            return messageInfo?.userInfo
        }

    val avatarUrl: String
        get() {
            return messageInfo?.userInfo?.avatar ?: ""
        }

    /**
     * Computed once per instance from the app-wide context: 30 dp in pixels, for example 90 px at
     * a density of 3.
     */
    private var avatarSize = DensityUtils.dp2px(AppGlobals.getGlobalContext(), 30f)
    val avatarSizeSpec: Size2
        get() {
            return Size2(avatarSize, avatarSize)
        }

    val friendlyTime: String
        get() {
            // Empty when no message is set; otherwise TimeUtils formats createTime.
            return if (messageInfo != null) TimeUtils.getFriendlyTime(messageInfo!!.createTime) else ""
        }

}
