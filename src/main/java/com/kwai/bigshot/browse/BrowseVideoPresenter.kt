/*
 * Presenter for a pager of one user's portfolio videos: it pages feeds in, removes duplicates,
 * shows them, and plays and prefetches the selected item. Data flows from load or loadMore through
 * requestUserProfile to the repository, then ProfileSubscriber.onNext, updateUserProfile,
 * filterNewFeeds and addFeeds, which hands a copy to showData. The state shared by these methods
 * is the paging cursor, the feeds list, currentPosition, loadEnabled and status. A cursor of "-1"
 * marks that no further page exists. Page changes go through onPageSelected, which calls getFeed
 * 300 ms later to start playback and prefetch.
 */
package com.kwai.bigshot.browse

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.FeedActions
import com.kwai.bigshot.newmine.UserProfileUseCase
import com.kwai.bigshot.newmine.msg.UserActivity
import com.kwai.bigshot.player.KwaiVodVideoView
import com.kwai.bigshot.player.VodPlayerPool
import com.kwai.bigshot.player.prefetcher.DataSource2
import com.kwai.bigshot.player.prefetcher.MultiRateDataSource
import com.kwai.common.android.async.AsyncHandlerThread
import com.kwai.common.util.CollectionUtils
import com.kwai.common.util.ResourceUtils
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter
import com.drarotro.R
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class BrowseVideoPresenter(
     private val mvpView: BrowseContract.View,
     listMvpView: BaseListContract.BaseListView
) : BaseListPresenter(listMvpView),
    BrowseContract.Presenter {
    /**
     * The constructor value is not stored; only the constant itself is compared.
     */
    enum class BrowseStaus(value: Int) {
        NONE(0),
        SINGLE(1),
        MULTI(2)
    }

    private var tag = "BrowseVideoPresenter"

    private var repository = UserProfileUseCase()

    /**
     * Largest number of items after the current one that are prefetched, and also the base for
     * prefetch priority.
     */
    private val prefetchCount = 4
    private var profileDisposable: Disposable? = null
    /**
     * Empty means not yet known: several methods fill it from the view model cursor, or with "-1"
     * when that is unset.
     */
    private var cursor: String? = ""
    private var feeds: MutableList<FeedInfo> = mutableListOf()
    private var currentPosition = 0
    private var loadEnabled = true
    /**
     * Starts as MULTI, so a first page of two or more feeds changes nothing and leaves loading
     * enabled.
     */
    private var status = BrowseStaus.MULTI

    init {
        mvpView.attach(this)
    }

    override fun unsubscribe() {
        super.unsubscribe()
    }

    /**
     * Appends without removing duplicates, unlike the paged path that goes through filterNewFeeds.
     */
    override fun setFeeds(feeds: ArrayList<FeedInfo>?) {
        feeds?.let {
            this.feeds.addAll(it)
        }
        if (TextUtils.isEmpty(cursor)) {
            cursor = mvpView.getViewModel()?.cursor?.value ?: "-1"
        }
    }

    override fun bindItem(
        view: View,
      viewModel: BrowseItemViewObservable
    ) {
        // Click dispatch by view id; ids not listed here are ignored.
        when (view.id) {
            R.id.video_view -> {
                (view as KwaiVodVideoView).togglePlayback()
            }
            R.id.iv_likes -> {
                // Liking needs a signed-in account, otherwise the login screen opens instead.
                if (!AccountManager.getInstance().isLogin()) {
                    LoginActivity.launch(getContext2())
                } else {
                    mvpView.showItemObservable(viewModel)
                }
            }
            R.id.iv_more -> {
                // This calls pause on the player at currentPosition before the feed is shown.
                playCurrentVideo()
                mvpView.showFeed(viewModel.feedInfo)
            }
            R.id.iv_avatar -> {
                UserActivity.Navigator.start(getContext2(), viewModel.feedInfo?.authorInfo?.userId)
            }
        }
    }

    /**
     * Calls togglePlayback on the bound holder's player, so the effect depends on that player's
     * state.
     */
    override fun onItemBound(holder: BrowseVideoListAdapter.BrowseItemViewHolder) {
        pauseVideo(holder.getLayoutBinding()?.videoView)
    }

    private fun pauseVideo(videoView: KwaiVodVideoView?) {
        videoView?.togglePlayback()
    }

    override fun loadMore2() {
        val holder = mvpView.getItemViewHolder(currentPosition)
        holder?.let {
            it.getLayoutBinding()?.videoView?.togglePlayback()
        }
    }

    private fun playCurrentVideo() {
        val holder = mvpView.getItemViewHolder(currentPosition)
        holder?.let {
            it.getLayoutBinding()?.videoView?.pause()
        }
    }

    override fun subscribe() {

    }

    override fun refresh() {
        load(false)
    }

    /**
     * loadNext is not read; refresh and later pages take the same path, with the cursor choosing
     * the page.
     */
    override fun load(loadNext: Boolean) {
        if (!loadEnabled) {
            return
        }
        if (TextUtils.isEmpty(cursor)) {
            cursor = mvpView.getViewModel()?.cursor?.value ?: "-1"
        }
        setLoading2(true)
        requestUserProfile()
    }

    private fun setLoadEnabled(enabled: Boolean) {
        this.loadEnabled = enabled
    }

    /**
     * Fills an empty cursor first, so a missing view model cursor becomes "-1" and loadMore then
     * requests nothing.
     */
    private fun isCursorValid(): Boolean {
        if (TextUtils.isEmpty(cursor)) {
            cursor = mvpView.getViewModel()?.cursor?.value ?: "-1"
        }
        return !TextUtils.equals(cursor, "-1")
    }

    override fun loadMore() {
        super.loadMore()
        if (isCursorValid()) {
            requestUserProfile()
        }
    }

    private fun requestUserProfile() {
        if (!loadEnabled) {
            return
        }
        // Without a user id no request is made and loading stays unchanged.
        val userId = mvpView.getViewModel()?.userId?.value ?: return
        val collectData = mvpView.getViewModel()?.collectData?.value ?: false

        if (TextUtils.isEmpty(cursor)) {
            cursor = mvpView.getViewModel()?.cursor?.value ?: "-1"
        }
        // At most one request is started while `loading` is true. A call made during that time is
        // dropped, not queued, and leaves the request in flight running.
        if (loading.compareAndSet(false, true)) {
            // Drops any earlier subscription before storing the new one, so only one subscriber
            // updates the list.
            profileDisposable?.dispose()
            profileDisposable = repository.execute(
                UserProfileUseCase.RequestValues(
                    userId,
                    if (collectData) 1 else 0,
                    cursor ?: "-1"
                )

            ).profileData
                .subscribeWith(ProfileSubscriber()) as Disposable
        }

    }

    /**
     * Sets the cursor from the response before any check, so an empty page still advances or ends
     * paging.
     */
    override fun updateUserProfile(userProfile: UserProfileData, more: Boolean) {
        cursor = userProfile.nextCursor
        mvpView.showUserProfile(userProfile)
        // Only an empty first result shows the empty state; an empty later page re-shows the
        // existing feeds.
        if (CollectionUtils.isEmpty(userProfile.portfolios) && feeds.size == 0) {
            showEmptyState(false)
        } else {
            // Clearing happens before filtering, so the filter then compares against an empty list
            // and the whole page replaces the old one.
            if (TextUtils.equals(cursor,"")||more){
                feeds.clear()
            }
            userProfile.portfolios?.run {
                this@BrowseVideoPresenter.feeds.addAll(filterNewFeeds(this))
            }


            // Passes the shared list itself; addFeeds copies it before display.
            addFeeds(feeds)
        }
        mvpView.finishBrowse()
    }

    /**
     * Example: existing ids [a, b] and incoming [b, c] give [c]. An existing null id is stored as
     * "", so an incoming feed with "" is dropped, while an incoming null id never matches and is
     * kept.
     */
    private fun filterNewFeeds(feedInfos: List<FeedInfo>): List<FeedInfo> {
        val ids = ArrayList<String>()
        for (feed in feeds) {
            ids.add(feed.itemId ?: "")
        }

        val result = ArrayList<FeedInfo>()
        for (feed in feedInfos) {
            if (ids.contains(feed.itemId)) {
                continue
            }
            result.add(feed)
        }
        return result
    }

    inner class ProfileSubscriber : ListObserver<UserProfileData>() {
        override fun onNext(userProfile: UserProfileData) {
            // Responses from the repository always take the path that does not force a clear.
            updateUserProfile(userProfile, false)
        }
    }

    override fun addFeeds(feeds: List<FeedInfo>?) {
        // Recycles the pooled player before the adapter gets new data.
        VodPlayerPool.instance.recycleCurrent()
        val result = ArrayList<FeedInfo>()
        feeds?.let {
            result.addAll(it)
        }
        updateStatus(result)
        // The copy keeps the adapter's list separate from the feeds list that the presenter
        // changes later.
        showData(result as List<IModel>, false, true)
    }

    override fun indexOfFeed(feedItemInfo: FeedInfo, defIndex: Int): Int {
        // Returns the first feed with a matching itemId, or defIndex when none matches.
        for ((i, feed) in this.feeds.withIndex()) {
            Log.d("alexdoe_item","findPos  === ${feed.itemId}      ${feedItemInfo.itemId}")
            if (TextUtils.equals(feed.itemId, feedItemInfo.itemId)) {
                return i
            }
        }
        return defIndex
    }

    /**
     * true calls play and false calls pause on the holder at currentPosition; nothing happens if
     * that holder is not attached.
     */
    override fun setLoading(loading: Boolean) {
        val holder: BrowseVideoListAdapter.BrowseItemViewHolder? =
            mvpView.getItemViewHolder(currentPosition)
        if (holder != null) {
            if (loading) {
                resumeHolder(holder)
            } else {
                pauseHolder(holder)
            }
        }
    }

    override fun setRefreshing(loading: Boolean) {

    }

    override fun releaseItem(holder: BrowseVideoListAdapter.BrowseItemViewHolder) {

    }

    /**
     * The item is refreshed at once, and playback starts 300 ms later on the main thread through
     * getFeed.
     */
    override fun onPageSelected(position: Int) {
        mvpView.refreshItem(position)
        AsyncHandlerThread.getInstance().postDelayedOnMain(Runnable {
            getFeed(position)
        }, 300)

    }

    private fun updateStatus(feeds: List<FeedInfo>) {
        // 0 feeds give NONE, 1 gives SINGLE and 2 or more give MULTI.
        var status = BrowseStaus.MULTI
        when {
            feeds.isNullOrEmpty() -> {
                status = BrowseStaus.NONE
            }
            feeds.size == 1 -> {
                status = BrowseStaus.SINGLE
            }
            else -> {
                status = BrowseStaus.MULTI
            }
        }
        // Loading and the view are updated only when the status changes.
        if (status != this.status) {
            this.status = status
            applyStatus(status)
            mvpView.showStatus(this.status)
        }
    }

    private fun applyStatus(status: BrowseStaus) {
        when (status) {
            // NONE and SINGLE both stop further loads, and only NONE refreshes the list.
            BrowseStaus.NONE -> {
                setLoadEnabled(false)
                mvpView.refreshList()
            }
            BrowseStaus.SINGLE -> {
                setLoadEnabled(false)
            }
            BrowseStaus.MULTI -> {
                setLoadEnabled(true)
            }
        }
    }

    override fun getFeed(position: Int): FeedInfo? {
        // An out-of-range position returns null and leaves currentPosition unchanged.
        if (position <= feeds.size - 1 && position >= 0) {
            currentPosition = position
            val holder: BrowseVideoListAdapter.BrowseItemViewHolder? =
                mvpView.getItemViewHolder(position)
            // If the holder is not attached, the feed is still returned, but nothing plays or
            // prefetches.
            if (holder != null) {
                startVideo(holder)
                prefetchVideos(holder, position)
            }
            return feeds[currentPosition]
        } else {
            return null
        }
    }

    override fun setFeed(position: Int, feedItemInfo: FeedInfo?) {
        if (position > feeds.size - 1 || position < 0) {
            return
        }
        val holder: BrowseVideoListAdapter.BrowseItemViewHolder? =
            mvpView.getItemViewHolder(position)
        if (holder != null) {
            // A feed whose status is -1 has its cover and like count hidden; the feed itself is
            // not stored.
            if (feedItemInfo != null && feedItemInfo.status == -1) {
                holder.getLayoutBinding()?.coverImage?.visibility = View.INVISIBLE
                holder.getLayoutBinding()?.likeCountView?.visibility = View.INVISIBLE
            } else {
                holder.getLayoutBinding()?.coverImage?.visibility = View.VISIBLE
                holder.getLayoutBinding()?.likeCountView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onFeedClick(feedItemInfo: FeedInfo?) {
        if (feedItemInfo != null) {
            // Removal uses FeedInfo equality, and the list is shown again even if nothing matched.
            feeds.remove(feedItemInfo)
            addFeeds(feeds)
            mvpView.finishBrowse()
        }
    }

    override fun bindFeed(v: View, feedItemInfo: FeedInfo?) {
        if (feedItemInfo != null) {
            // Any status other than 1, including null, is treated as not followed and becomes 1.
            // If authorInfo is null, the status stays unchanged and the follow action is sent with
            // an empty user id.
            if (feedItemInfo.authorInfo?.followStatus == 1) {
                feedItemInfo.authorInfo?.followStatus = 0
                FeedActions.unattend(feedItemInfo.authorInfo?.userId?:"",null)
                if (v is TextView) {
                    v.text = ResourceUtils.getString(R.string.user_follow)
                }
            } else {
                feedItemInfo.authorInfo?.followStatus = 1
                FeedActions.attend(feedItemInfo.authorInfo?.userId?:"",null)
                if (v is TextView) {
                    v.text = ResourceUtils.getString(R.string.followed)
                }

            }
        }
    }

    private fun startVideo(holder: BrowseVideoListAdapter.BrowseItemViewHolder) {
        holder.getLayoutBinding()?.videoView?.play()
    }

    private fun pauseHolder(holder: BrowseVideoListAdapter.BrowseItemViewHolder) {
        holder.getLayoutBinding()?.videoView?.pause()
    }

    private fun resumeHolder(holder: BrowseVideoListAdapter.BrowseItemViewHolder) {
        holder.getLayoutBinding()?.videoView?.play()
    }

    private fun prefetchVideos(
        holder: BrowseVideoListAdapter.BrowseItemViewHolder,
        position: Int
    ) {
        val dataSources = ArrayList<DataSource2>()
        // Both ends are clamped to the last index. Example with 5 feeds and position 2: start 3
        // and end 4, with priorities 3 and 2. At the last position 4, start and end are both 4, so
        // the current item itself is queued with priority 4.
        val start = if (position + 1 > feeds.size - 1) feeds.size - 1 else position + 1
        val end =
            if (position + prefetchCount > feeds.size - 1) feeds.size - 1 else position + prefetchCount
        for (i in start..end) {
            val feedInfo = feeds[i]
            // Only the first URL's manifest is used, and feeds without one are skipped.
            feedInfo.videoInfo?.urls?.get(0)?.getManifest()?.let {
                dataSources.add(
                    MultiRateDataSource(
                        it, feedInfo.itemId,
                        prefetchCount - abs(i - position)
                    )
                )
            }
        }
        holder.getLayoutBinding()?.videoView?.prefetch(dataSources)
    }
}
