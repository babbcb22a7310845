/*
 * Declares the contract between a browse screen and its presenter. The view renders a feed, a
 * status, a user profile and item observables, and exposes its view model and the adapter's view
 * holders by position. The presenter handles paging, keeps feeds addressable by position, and
 * binds and releases each list item as the adapter shows and recycles it. Both sides are
 * nullable-tolerant: feeds, the feed list, the view model and view holders may all be absent.
 */
package com.kwai.bigshot.browse

import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.modules.arch.mvp.Attachable
import com.kwai.modules.arch.mvp.BaseView
import com.kwai.modules.arch.mvp.Subscription

interface BrowseContract {
    /**
     * Browse View
     */
    interface View : Attachable<Presenter>, BaseView {
        fun showFeed(feed: FeedInfo?)

        fun showStatus(status: BrowseVideoPresenter.BrowseStaus)

        fun showUserProfile(userProfileData: UserProfileData)

        fun showItemObservable(item: BrowseItemViewObservable)

        fun getViewModel(): BrowseVideoViewModel?

        fun refreshList()

        fun refreshItem(position: Int)

        fun finishBrowse()

        /**
         * Returns null when no view holder is bound at that position, so callers must handle an
         * off-screen item.
         */
        fun getItemViewHolder(position: Int): BrowseVideoListAdapter.BrowseItemViewHolder?
    }

    /**
     * Browse Presenter
     */
    interface Presenter : Subscription {
        /**
         * load more
         */
        fun loadMore()

        fun loadMore2()

        /**
         * refresh
         */
        fun refresh()

        fun updateUserProfile(user: UserProfileData, isOwner: Boolean)

        fun setLoading(bool: Boolean)

        fun setRefreshing(bool: Boolean)

        /**
         * A null list is accepted, so implementations must treat it as no feeds.
         */
        fun setFeeds(feeds: ArrayList<FeedInfo>?)

        /**
         * onItemBound and releaseItem pair up around a view holder's time on screen, so anything
         * bound here should be undone in releaseItem.
         */
        fun onItemBound(viewHolder: BrowseVideoListAdapter.BrowseItemViewHolder)

        fun bindItem(itemView: android.view.View, item: BrowseItemViewObservable)

        fun releaseItem(viewHolder: BrowseVideoListAdapter.BrowseItemViewHolder)

        fun onFeedClick(feed: FeedInfo?)

        fun onPageSelected(pos: Int)

        fun setFeed(pos: Int, feed: FeedInfo?)

        /**
         * Lookups are by adapter position, so they return null rather than failing for a position
         * that has no feed.
         */
        fun getFeed(pos: Int): FeedInfo?

        fun indexOfFeed(feed: FeedInfo, currentPos: Int): Int

        fun bindFeed(itemView: android.view.View, feed: FeedInfo?)

        fun addFeeds(feeds: List<FeedInfo>?)
    }

}
