/*
 * A fragment that lists one user's works, or their collected items, in a spanned grid with
 * pull-to-refresh, a load-more footer and loading, empty and error states. Its arguments set the
 * user id, the collected flag and the master state. A login change flags a reload, which runs on
 * the next onResume. The presenter handed in through setPresenter is asked to loadWorks and
 * answers through the view callbacks, which end the refresh animation and the footer. Taps go
 * through appendWork to an enclosing BrowseVideoFragment or to BrowseVideoActivity, and an OK
 * result from that activity reloads the list.
 */
package com.kwai.bigshot.newmine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.browse.BrowseVideoActivity
import com.kwai.bigshot.browse.BrowseVideoFragment
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.msg.ErrorStateView
import com.kwai.bigshot.newmine.msg.UnReadDataMsgData
import com.kwai.bigshot.player.prefetcher.MultiRatePrefetcher
import com.kwai.common.util.ResourceUtils
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.report.ReportManager
import com.drarotro.R
import com.drarotro.bean.VideoSpan
import com.drarotro.ui.mine.newmine.MineContract
import com.drarotro.ui.mine.newmine.MineFragment
import com.drarotro.ui.mine.newmine.UserWorkListAdapter
import com.drarotro.view.SpannedGridLayoutManager
import com.drarotro.view.SpannedGridLayoutManager.SpanSize
import com.drarotro.view.headerviewpager.HeaderScrollHelper
import com.drarotro.view.ptr.AnimPtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * The fragment is its own span lookup for the grid layout manager and exposes its RecyclerView as
 * the header-scroll child.
 */
@LayoutId(R.layout.my_private_post_pager_layout)
class MineWorkListFragment : ContentListFragment(), MineContract.WorkListView, SpannedGridLayoutManager.SpanSizeLookup, HeaderScrollHelper.HeaderScrollChild {
    private var userId = ""
    /**
     * When true, the empty view shows the collect text in every case and the list is built from
     * collected items.
     */
    private var collected = false
    private var workListPresenter: MineContract.WorkListPresenter? = null
    private var viewModel: MineDataViewModel? = null
    /**
     * Time of the last accepted or rejected tap, used to debounce appendWork; onResume resets it
     * to 0.
     */
    private var lastClickTime: Long = 0
    /**
     * Set by the login observer and cleared by resetToTop.
     */
    private var needRefresh = false
    /**
     * Only in master state does a login change replace userId with the current account id.
     */
    private var isMasterState = true
    /**
     * Last first-visible position passed to removeFeed. It starts at -1 so the first real position
     * always counts as a change.
     */
    private var lastPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString("userId", "") ?: ""
        collected = arguments?.getBoolean("is_collected", false) ?: false
        // A missing argument falls back to true, which matches the default of create.
        isMasterState = arguments?.getBoolean("is_master_state") ?: true
        // The observer is tied to this fragment's lifecycle. It only marks the list stale, and the
        // reload happens later in onResume.
        AccountManager.getInstance().observeLogin(this, Observer<AccountState> { state: AccountState ->
            if (isMasterState) {
                userId = AccountManager.getInstance().getUserId() ?: ""
            }
            needRefresh = true
        })
    }

    override fun createAdapter(): BaseAdapter<out BaseAdapter.ItemViewHolder> {
        // workListPresenter must already be set through setPresenter; the !! throws if the adapter is
        // created first.
        return UserWorkListAdapter(requireActivity(), workListPresenter!!)
    }

    override fun createPresenter(): BaseListContract.Presenter {
        // The presenter gets userId as it stands in onCreate. Later login updates reach it only
        // through the userId passed to loadWorks.
        return UserWorkListPresenter(userId, collected, this, this)
    }

    override fun onViewCreated(v: View, savedViewState: Bundle?) {
        super.onViewCreated(v, savedViewState)
        initStateViews()
        // The ViewModel is scoped to the activity, so other fragments there share it. Each
        // emptyLiveData emission scrolls to the top and reloads.
        viewModel = ViewModelProvider(requireActivity()).get(MineDataViewModel::class.java)
        viewModel?.emptyLiveData?.observe(viewLifecycleOwner, Observer<Boolean> { b: Boolean? -> resetToTop() })
        setFooterLoading(true)
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.isEnabled = true
        // A pull starts a reload and shows the footer and loading state. The animation is stopped
        // later by showEmptyState, showFailure or setRefreshing.
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.setPtrHandler(object : PtrDefaultHandler() { //下拉刷新页面
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                workListPresenter?.loadWorks(userId)
                setFooterLoading(true)
                updateLoadingState(true)
            }
        })

        setupScrollListener()
    }

    private fun initStateViews() {
        val loadingStateLayout = LoadingStateView(requireActivity())
        val errorStateLayout = ErrorStateView(requireActivity())
        val emptyStateLayout = MineEmptyStateView(requireActivity())
        // There are three empty-view variants: collected items, the "0" user id with a publish
        // button, and any other user.
        if (collected) {
            val tips = ResourceUtils.getString(R.string.mine_collect_empty_view)
            emptyStateLayout.setEmptyText(tips, false)
            loadingView?.setStates(loadingStateLayout, emptyStateLayout, errorStateLayout)
        } else {
            if (TextUtils.equals(userId, "0")) {
                val tips = ResourceUtils.getString(R.string.mine_empty_view)
                emptyStateLayout.setEmptyText(tips, true)
                emptyStateLayout.setPublishListener(View.OnClickListener {
                    activity?.let {
                        val intent = Intent(it, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TOP clears the stack down to MainActivity, and
                        // reset_page is passed along to it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("reset_page", true)
                        it.startActivity(intent)
                    }
                })
            } else {
                val tips = ResourceUtils.getString(R.string.other_post_nothing)
                emptyStateLayout.setEmptyText(tips, false)
            }
            loadingView?.setStates(loadingStateLayout, emptyStateLayout, errorStateLayout)
        }
    }

    override fun showEmptyState(show: Boolean) {
        super.showEmptyState(show)
        // Both the empty and the failure paths stop the footer and finish the pull-to-refresh, so
        // neither stays spinning.
        setFooterLoading(false)
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.refreshComplete()
    }

    override fun showFailure(failure: Boolean) {
        super.showFailure(failure)
        setFooterLoading(false)
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.refreshComplete()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The fragment supplies each span size, and the 180 here equals the fallback column and
        // row count used in getSpanSize.
        return SpannedGridLayoutManager(this, 180, 1f)
    }

    override fun shouldLoadMore(lm: RecyclerView.LayoutManager, threshold: Int): Boolean {
        return if (lm is SpannedGridLayoutManager) {
            // Load-more fires once the last laid-out item is within threshold of the end, e.g.
            // itemCount 20 and threshold 1 gives true when item 19 is laid out.
            lm.getChildAt(lm.childCount - 1)?.let { lm.getPosition(it) >= lm.itemCount - threshold } ?: false
        } else super.shouldLoadMore(lm, threshold)
    }

    private fun setupScrollListener() {
        findRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The position is checked only when scrolling settles, not on every onScrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchPositionChange()
                }
            }
        })
    }

    private fun dispatchPositionChange() {
        val manager = layoutManager
        if (manager is SpannedGridLayoutManager) {
            val firstPosition = manager.getFirstVisiblePosition()
            // A value of -1 means no visible position, so nothing is dispatched.
            if (firstPosition == -1) {
                return
            }
            // For example, the first idle at position 6 calls removeFeed(6) and stores 6, and a
            // second idle still at 6 does nothing.
            if (firstPosition != lastPosition) {
                lastPosition = firstPosition
                workListPresenter?.removeFeed(firstPosition)
            }
        }
    }

    override fun showUserInfo(userProfileData: UserProfileData, bool: Boolean) {
        // postValue hands both values to observers of the shared ViewModel on the main thread,
        // whichever thread this runs on.
        viewModel?.loadingLiveData?.postValue(bool)
        viewModel?.userProfileLiveData?.postValue(userProfileData)
    }

    override fun setRefreshing(isRefresh: Boolean) {
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.refreshComplete()
        // The visible position is re-checked after data arrives, because the list may have changed
        // under a still viewport.
        dispatchPositionChange()
        // The footer keeps loading only while the presenter reports isRefresh as true.
        setFooterLoading(isRefresh)
    }

    override fun isFollowing(uid: String): Boolean {
        val currentAccount = AccountManager.getInstance().getUserId()
        // This returns true only when uid equals the logged-in account's id.
        return TextUtils.equals(uid, currentAccount)
    }

    override fun getContext2(): Context {
        return requireContext()
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is cleared by resetToTop, so each login change triggers at most one reload (a logout empties the list).
        if (needRefresh) {
            resetToTop()
        }
        // After returning from another screen, the first tap is never swallowed by the debounce.
        lastClickTime = 0
    }

    private fun resetToTop() {
        findRecyclerView().scrollToPosition(0)
        // needRefresh is cleared after loadWorks is requested, so a login event arriving in
        // between is lost.
        workListPresenter?.loadWorks(userId)
        needRefresh = false
    }

    override fun appendWork(feedInfo: FeedInfo?) {
        feedInfo?.let {
            val current = System.currentTimeMillis()
            /**注意这里，防止连续点击跳转browsevideo页面*/
            if (current - lastClickTime < 1000) {
                lastClickTime = current
                return
            }
            lastClickTime = current

            val listFragment = parentFragment
            // The grandparent fragment is checked. When this list sits inside a
            // BrowseVideoFragment, the tapped feed is handed to it instead of opening a new
            // screen.
            if (listFragment?.parentFragment is BrowseVideoFragment) {
                (listFragment.parentFragment as BrowseVideoFragment).onFeedItemUpdated(feedInfo)
            } else {
                val userProfileLiveData = viewModel?.userProfileLiveData
                // Without a loaded profile, nothing is launched and no click is reported.
                if (userProfileLiveData?.value == null) {
                    return
                }
                // Requires a non-null workListPresenter whose getFeeds() returns an ArrayList; the cast
                // throws otherwise.
                val originFeeds: ArrayList<FeedInfo> = workListPresenter?.getFeeds() as ArrayList<FeedInfo>
                val args = Bundle()
                args.putSerializable("user_profile", userProfileLiveData.value)
                args.putSerializable("init_feedinfo", feedInfo)
                val authorId = feedInfo.authorInfo?.userId ?: ""
                // For another author's work, the author's follow status is copied from the shown
                // profile into the feed before it is passed on.
                if (!isFollowing(authorId)) {
                    feedInfo.authorInfo?.followStatus = userProfileLiveData.value!!.followStatus
                }
                // Request code 1 makes an OK result reload the list from the top in
                // onActivityResult.
                BrowseVideoActivity.launchForResult(requireActivity(), userProfileLiveData.value!!, originFeeds, feedInfo, 1)
            }

            // The click is reported for both branches, but not for debounced taps or taps with no
            // profile.
            reportPhotoClick(feedInfo)
        }
    }

    private fun reportPhotoClick(feedInfo: FeedInfo) {
        val hashMap = LinkedHashMap<String, String>()
        hashMap["photo_id"] = feedInfo.itemId ?: ""
        ReportManager.reportClickEvent("PHOTO_CLICK", hashMap)
    }

    private fun reportEmptyStat(isEmpty: Boolean) {
        val hashMap = LinkedHashMap<String, String>()
        hashMap["is_empty"] = if (isEmpty) "1" else "0"
        ReportManager.reportClickEvent("PHOTO_STAT", hashMap)
    }

    /**
     * The first data load of each fragment instance reports whether the list was empty, with 1 or
     * 0. Later loads do not report.
     */
    private var firstLoad = true

    override fun onDataLoaded(modelList: MutableList<IModel>?, isRefresh: Boolean, hasMore: Boolean) {
        super.onDataLoaded(modelList, isRefresh, hasMore)
        if (firstLoad) {
            reportEmptyStat(modelList.isNullOrEmpty())
            firstLoad = false
        }
    }

    override fun setPresenter(presenter: MineContract.WorkListPresenter) {
        workListPresenter = presenter
    }

    companion object {
        /**
         * The argument keys written here are the ones onCreate reads back.
         */
        fun create(userId: String, isCollected: Boolean, isMaster: Boolean = true): MineWorkListFragment {
            val fragment = MineWorkListFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putBoolean("is_collected", isCollected)
            args.putBoolean("is_master_state", isMaster)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRecyclerView(): View {
        return findRecyclerView()
    }

    override fun getSpanSize(position: Int): SpanSize {
        // For a position with an item, a FeedInfo with no span data gets 180 by 180. With no item,
        // the VideoSpan defaults are used.
        var model = adapter?.getItem(position)
        model?.let {
            var model = it as FeedInfo
            return SpanSize(model.videoInfo?.videoSpan?.colCount ?: 180, model.videoInfo?.videoSpan?.rowCount
                    ?: 180)
        }
        return SpanSize(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Codes 1 and 2 reset to the top and reload with the
        // loading state shown.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1, 2 -> {
                    findRecyclerView().scrollToPosition(0)
                    setFooterLoading(true)
                    updateLoadingState(true)
                    workListPresenter?.loadWorks(userId)
                }
                3 -> {
                    data?.let {
                        // Code 3 forwards unread-message data to the parent, but only when the
                        // extra has the expected type and the parent is a MineFragment.
                        val unreadDataMsgData = it.getSerializableExtra("msg_params")
                        if (unreadDataMsgData is UnReadDataMsgData && parentFragment is MineFragment) {
                            (parentFragment as MineFragment).showUnreadData(unreadDataMsgData)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The prefetcher is a shared instance, so this clears queued prefetches for every screen,
        // not only this list.
        super.onDestroy()
        //取消全局的prefetch
        MultiRatePrefetcher.instance.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
