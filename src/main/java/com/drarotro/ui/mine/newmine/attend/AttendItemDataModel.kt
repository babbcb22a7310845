package com.drarotro.ui.mine.newmine.attend

import androidx.databinding.BaseObservable
import com.kwai.common.android.Size2
import com.kwai.modules.AppGlobals
import com.kwai.modules.arch.Lifecycle2
import com.drarotro.R
import com.drarotro.utils.ScreenUtils

/**
 * Binding model for one row. Text getters return an empty string when data is null, so the layout
 * never receives null.
 */
class AttendItemDataModel(attendData: AttendData?, attendType: Int) : BaseObservable(), Lifecycle2 {
    private var data: AttendData? = attendData
    private val avatarSize = ScreenUtils.dp2px(AppGlobals.getGlobalContext(), 44f)

    private var attendType = attendType

    fun getData(): AttendData?{
        return data
    }

     fun setData(data: AttendData) {
        this.data = data
        // notifyChange re-evaluates every binding, so a recycled row redraws with the new user.
        notifyChange()
    }

    val headUrl: String
        get() {
            return data?.headUrl?: ""
        }

    public fun getAvatarSize() : Size2 {
        return Size2(avatarSize, avatarSize)
    }

    fun getDescription() : String{
        return data?.description?: ""
    }

    fun getNickName(): String {
        return data?.nickName?: ""
    }

    fun getUserId(): String {
        return data?.userId?: ""
    }

    public fun isFollowedType() : Boolean{
        return attendType == 2
    }

    fun getFollowText() : String{
        // A missing entry counts as status 0. Status 2 shows no text, and unknown values fall back
        // to the add-follow text.
        return when(data?.followStatus?: 0){
            0 -> AppGlobals.getGlobalContext().getString(R.string.add_follow)
            1-> AppGlobals.getGlobalContext().getString(R.string.followed)
            2 -> ""
            3 -> AppGlobals.getGlobalContext().getString(R.string.follow_each_other)
            else -> {
                AppGlobals.getGlobalContext().getString(R.string.add_follow)
            }
        }
    }

    public fun setFollowStatus(followStatus: Int) {
        data?.followStatus = followStatus
        notifyChange()
    }

    public fun isFollowed() : Boolean {
        return data?.followStatus == 2
    }

    public fun getUid(): String {
        // Unlike getUserId, this falls back to "0", not an empty string.
        return data?.userId?: "0"
    }

    /** The row's id as its click hands it on: the user id. */
    fun getId(): String = getUid()

    /** The row's icon is the user's avatar, at the avatar size. */
    fun getLeaderIcon(): String = headUrl

    fun getLeaderIconSize(): Size2 = getAvatarSize()

    /** The row-end text, whose tap follows or unfollows: the follow state; hidden (isLeader) when it has none. */
    fun getMemberText(): String = getFollowText()

    fun isLeader(): Boolean = getMemberText().isEmpty()

    /** A closed account (status -1, see AttendPresenter.loadAttendData) shows no count line. */
    fun isExamFinished(): Boolean = data?.status == -1



    override fun start() {
    }

    override fun stop() {
    }
}
