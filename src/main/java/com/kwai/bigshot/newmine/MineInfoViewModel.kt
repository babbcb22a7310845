/*
 * Formats a UserProfileData into display strings for data binding. Every mutator calls
 * notifyChange, so all bound getters re-read. Getters fall back to an empty string, 0 or a default
 * resource when the profile or its userInfo is missing. The follow button text prefers the follow
 * status in the optional attendData over the profile's own status, and isHost limits the
 * become-VIP prompt to the host.
 */
package com.kwai.bigshot.newmine

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.User
import com.kwai.bigshot.model.UserProfileData
import com.kwai.common.android.Size2
import com.kwai.common.util.ResourceUtils
import com.kwai.common.lang.StringUtils
import com.kwai.modules.AppGlobals
import com.kwai.modules.arch.Lifecycle2
import com.drarotro.R
import com.drarotro.ui.mine.newmine.attend.AttendData
import com.drarotro.utils.DimensionUtils

class MineInfoViewModel(
    val isHost: Boolean,
    private val attendData: AttendData? = null
) : BaseObservable(), Lifecycle2 {

    private var profile: UserProfileData? = null
    /**
     * 60dp is converted to pixels once at construction, using the global context.
     */
    private val avatarWidth =
        DimensionUtils.dpToPx(AppGlobals.getGlobalContext(), 60f)
    private val avatarHeight =
        DimensionUtils.dpToPx(AppGlobals.getGlobalContext(), 60f)

    fun getUserProfileData(): UserProfileData? {
        return profile
    }

    fun setUserProfileData(userProfileData: UserProfileData) {
        profile = userProfileData
        notifyChange()
    }

    /**
     * When no profile has been set, the user is discarded, but observers are still notified.
     */
    fun updateUserInfo(user: User) {
        profile?.userInfo = user
        notifyChange()
    }

    /**
     * Without attendData the status is dropped and nothing is notified.
     */
    fun updateFollowStatus(status: Int) {
        if (attendData != null) {
            attendData.followStatus = status
            notifyChange()
        }
    }

    fun getAvatarSize(): Size2 {
        return Size2(avatarWidth, avatarHeight)
    }

    /**
     * When the profile belongs to the logged-in account, the avatar is taken from AccountManager
     * instead of the profile. Otherwise the profile's avatar is used, or "" if it is missing.
     */
    fun getAvatarUrl(): String {
        val selfId = AccountManager.getInstance().getUserId()
        return if (StringUtils.equals(
                selfId,
                getUserProfileData()?.userInfo?.userId
            )
        ) AccountManager.getInstance().getAvatar() ?: "" else getUserProfileData()?.userInfo?.avatar ?: ""
    }

    fun getUserName(): String {
        return getUserProfileData()?.userInfo?.name ?: ""
    }

    /**
     * A null or empty desc falls back to the my_sign_defult string.
     */
    fun getDescription(): String {
        return if (!TextUtils.isEmpty(getUserProfileData()?.userInfo?.desc)) getUserProfileData()?.userInfo?.desc!! else ResourceUtils.getString(
            R.string.my_sign_defult
        )
    }

    fun isVip(): Boolean {
        return getUserProfileData()?.userInfo?.isVip ?: false
    }

    /**
     * True only for a host who is not VIP; a visitor never sees it.
     */
    fun shouldShowBecomeVip(): Boolean {
        return !isVip() && isHost
    }

    fun getMember(): String {
        return getUserProfileData()?.userInfo?.member ?: ""
    }

    fun getUserIdText(): String {
        return "ID: " + (getUserProfileData()?.userInfo?.userNumber ?: "")
    }

    fun getVipLabel(): String {
        return "VIP"
    }

    fun getTypeTitle(): String {
        return getUserProfileData()?.userInfo?.typeTitle ?: ""
    }

    /**
     * A missing profile gives "0" here and in the three count getters below.
     */
    fun getFansCountText(): String {
        return (getUserProfileData()?.fansCnt ?: 0).toString()
    }

    fun getFollowCountText(): String {
        return (getUserProfileData()?.followCnt ?: 0).toString()
    }

    fun getFavoriteCountText(): String {
        return (getUserProfileData()?.favoriteCnt ?: 0).toString()
    }

    fun getLikedCountText(): String {
        return (getUserProfileData()?.likedCnt ?: 0).toString()
    }

    /**
     * The status comes from attendData whenever it exists, otherwise from the profile, otherwise
     * 0. For example, with no attendData and a profile status of 3, it returns follow_each_other.
     * Status 2 gives "", and 0 gives add_follow.
     */
    fun getFollowButtonText(): String {
        val status = attendData?.followStatus
            ?: (getUserProfileData()?.followStatus ?: 0)
        return when (status) {
            1 -> AppGlobals.getGlobalContext().getString(R.string.followed)
            3 -> AppGlobals.getGlobalContext().getString(R.string.follow_each_other)
            2 -> ""
            else -> AppGlobals.getGlobalContext().getString(R.string.add_follow)
        }
    }

    /**
     * Only the profile's status is read here, so updateFollowStatus changes the button text but
     * not this icon.
     */
    fun getFollowIcon(): Drawable {
        val status = getUserProfileData()?.followStatus
        return if (status == 1 || status == 3) {
            ResourceUtils.getDrawable(R.drawable.followed_icon_white)
        } else {
            ResourceUtils.getDrawable(R.drawable.follow_add_icon_white)
        }
    }

    override fun start() {

    }

    override fun stop() {

    }


}
