/*
 * Pages through a user's works or favorites, feeds them to a list view and prefetches videos near
 * a position. load clears the cursor and the collected list, then loadNextPage issues one profile
 * request at a time, guarded by the loading flag. ProfileObserver appends each page, stores the
 * next cursor and pushes the whole list to the view. loadMore continues from the stored cursor
 * until the server returns "-1".
 */
package com.kwai.bigshot.newmine

import android.text.TextUtils
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.player.prefetcher.DataSource2
import com.kwai.bigshot.player.prefetcher.MultiRateDataSource
import com.kwai.bigshot.player.prefetcher.MultiRatePrefetcher
import com.kwai.bigshot.utils.VideoSpanHelper
import com.kwai.common.util.CollectionUtils
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter
import com.drarotro.ui.mine.newmine.MineContract
import kotlin.math.abs

class UserWorkListPresenter(
    private var userId: String,
    private val showFavorites: Boolean,
    val mvpView: MineContract.WorkListView,
    listview: BaseListContract.BaseListView
): BaseListPresenter(listview), MineContract.WorkListPresenter {

    private var pendingRefresh = false
    private val prefetchCount = 6

    private var cursor = ""

    private val profileUseCase = UserProfileUseCase()

    private val workList: MutableList<FeedInfo> = ArrayList()

    init {
        mvpView.attach(this)
    }

    override fun subscribe() {
        super.subscribe()
    }

    /**
     * Resetting cursor and workList first makes the next response rebuild the list from the first
     * page instead of appending to old items.
     */
    override fun load(refresh: Boolean) {
        cursor = ""
        workList.clear()
        setLoading2(refresh)
        loadNextPage()
    }

    override fun loadMore() {
        super.loadMore()
        if (!TextUtils.equals(cursor, "-1")) {
            loadNextPage()
        }
    }

    private fun loadNextPage() {
        // Without a user id no request is made, and the current, possibly empty list is shown as
        // it is.
        if (TextUtils.isEmpty(userId)) return showData(workList as MutableList<IModel>, false, true)
        // compareAndSet lets only one request run at a time, so a call made while one is pending
        // is dropped.
        if (loading.compareAndSet(false, true)) {
            // The id is sent as "0" when the view reports it is following this user; tab 1 asks
            // for favorites and 0 for works.
            disposable.add(profileUseCase.execute(
                UserProfileUseCase.RequestValues(
                    if (mvpView.isFollowing(userId)) "0" else userId,
                    if (showFavorites) 1 else 0,
                    cursor
                )
            ).profileData.subscribeWith(ProfileObserver()))
        }
    }

    /**
     * Switching to another user reloads from the first page, and a null id becomes empty, which
     * shows the list without requesting anything.
     */
    override fun loadWorks(s: String?) {
        pendingRefresh = true
        userId = s ?: ""
        load(false)
    }

    override fun addFeed(info: FeedInfo?) {
        mvpView.appendWork(info)
    }

    override fun getFeeds(): List<FeedInfo>? {
        return workList
    }

    override fun removeFeed(position: Int) {
        prefetchAround(position)
    }

    /**
     * Prefetches up to prefetchCount items after position, clamped to the list end, giving nearer
     * items higher priority. For position 3 in an 8-item list the window is 4..7, with priorities
     * 5, 4, 3 and 2. At the last index the window collapses to that item itself, with priority 6.
     */
    private fun prefetchAround(position: Int) {
        try {
            if (CollectionUtils.isEmpty(workList)) return
            val prefetchDataSourceList: MutableList<DataSource2> = mutableListOf()
            var start = position + 1
            start = if (start > workList.size - 1) workList.size - 1 else start

            var end = position + prefetchCount
            end = if (end > workList.size - 1) workList.size - 1 else end

            if (start <= end) {
                for (index in start..end) {
                    if(index >= 0 && index < workList.size) {
                        val workDetail = workList[index]
                        workDetail.videoInfo?.let { videoInfo ->
                            videoInfo.urls?.let { urls ->
                                urls[0]?.let { cdnUrl ->
                                    cdnUrl.getManifest()?.let { manifest ->
                                        // items closer to the current position get a higher priority
                                        prefetchDataSourceList.add(MultiRateDataSource(manifest,
                                            workDetail.itemId,
                                            prefetchCount - abs(index - position)))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            MultiRatePrefetcher.instance.clear()
            MultiRatePrefetcher.instance.prefetch(prefetchDataSourceList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ProfileObserver: ListObserver<UserProfileData>() {
        override fun onNext(value: UserProfileData) {
            mvpView.showUserInfo(value, pendingRefresh)

            cursor = value.nextCursor

            val workDetailList = if (!showFavorites) {
                value.portfolios
            } else {
                value.favorites
            }

            // When the first page comes back empty, the empty state is shown, yet showData still
            // runs so the view receives the empty list.
            if (CollectionUtils.isEmpty(workDetailList) && workList.size == 0) {
                showEmptyState(false)
                VideoSpanHelper.assignVideoSpans(workList.map { it.videoInfo }.toMutableList())
                showData(workList as MutableList<IModel>, false, true)
            } else {
                workDetailList?.let {
                    workList.addAll(it)
                }

                hideKeyboard().showContent()
                VideoSpanHelper.assignVideoSpans(workList.map { it.videoInfo }.toMutableList())
                showData(workList as MutableList<IModel>, false, true)
            }
            // The end-of-list cursor "-1" parses as negative, so refreshing is set to false once
            // the last page arrives.
            mvpView.setRefreshing(Integer.parseInt(cursor) > 0)
        }
    }


}
