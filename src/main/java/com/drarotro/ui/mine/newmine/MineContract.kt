package com.drarotro.ui.mine.newmine

import android.view.View
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.MineInfoViewModel
import com.kwai.modules.arch.context.ContextProvider
import com.kwai.modules.middleware.fragment.mvp.BaseListContract

/**
 * The profile page ("mine"): the handler its layouts bind (fragment_mine_layout and the user-info header)
 * and the contract of its works list (MineWorkListFragment with UserWorkListPresenter).
 */
interface MineContract {

    /** Clicks of the profile page, bound by FragmentMineLayoutBinding and MineUserInfoHeaderLayoutBinding. */
    interface MinePresenter {
        fun onLikesClick()

        fun onFollowClick(view: View, infoViewModel: MineInfoViewModel?)

        fun onEditProfileClick()

        fun onMessageClick()

        fun onWorksClick()

        fun onDraftsClick()

        fun onFollowListClick()

        fun onSettingsClick()

        fun onFansListClick()
    }

    interface WorkListPresenter : BaseListContract.Presenter {
        /** Reloads the works of the user from the first page. */
        fun loadWorks(userId: String?)

        fun addFeed(info: FeedInfo?)

        fun getFeeds(): List<FeedInfo>?

        fun removeFeed(position: Int)
    }

    interface WorkListView : ContextProvider {
        fun setPresenter(presenter: WorkListPresenter)

        /** The presenter attaches itself on creation. */
        fun attach(presenter: WorkListPresenter) {
            setPresenter(presenter)
        }

        fun showUserInfo(userProfileData: UserProfileData, bool: Boolean)

        fun setRefreshing(isRefresh: Boolean)

        fun isFollowing(uid: String): Boolean

        fun appendWork(feedInfo: FeedInfo?)
    }
}
