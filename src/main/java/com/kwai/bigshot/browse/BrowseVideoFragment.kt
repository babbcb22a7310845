/*
 * Shows a vertically paging list of feed videos, one page per screen, with the author's profile in
 * a draggable panel and a share menu for the current video. The arguments and the BrowseFeedCache
 * contents pick the starting list and position. The list then goes to the presenter, which feeds
 * the adapter and calls back through BrowseContract.View methods such as showStatus, finishBrowse
 * and showFeed. currentPosition is shared state: initData, scroll settling, showStatus and the
 * privacy menu read or write it, and the author panel is swapped when a settled page has a
 * different author. Menu actions that change a video set dataChanged, which goes to the host's
 * ResultCallback when the page closes through back or the close button.
 */
package com.kwai.bigshot.browse

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.FeedActions
import com.kwai.bigshot.newmine.MineDataViewModel
import com.kwai.bigshot.newmine.MineEmptyStateView
import com.kwai.bigshot.player.VodPlayerPool
import com.kwai.bigshot.player.prefetcher.MultiRatePrefetcher
import com.kwai.bigshot.share.WBProxy
import com.kwai.bigshot.share.WeChatShareProxy
import com.kwai.bigshot.share.WebInfo
import com.kwai.bigshot.utils.ConfirmDialog
import com.kwai.common.util.CollectionUtils
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.loadingstate.DefaultLoadingState
import com.kwai.modules.toast.Toaster
import com.liulishuo.filedownloader.FileDownloader
import com.drarotro.R
import com.drarotro.ui.mine.newmine.MineFragment
import com.drarotro.ui.share.FeedShareMenu
import com.drarotro.ui.share.ShareContainerView
import com.drarotro.ui.share.ShareItemViewModel
import com.drarotro.ui.share.SharePanelFragment
import com.drarotro.ui.share.ShareLauncher
import com.drarotro.utils.ToastUtils
import com.drarotro.utils.FileUtils
import com.drarotro.utils.DeviceUtils
import com.drarotro.view.ReportPopup
import com.drarotro.view.VerticalRecyclerVideoView
import com.drarotro.view.VideoDragLinearLayout
import com.drarotro.view.ptr.AnimPtrFrameLayout
import com.drarotro.view.dialog.LoadingDialog
import com.drarotro.utils.ContextStateUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * 视频播放页
 */
@LayoutId(R.layout.fragment_browse_video_layout)
class BrowseVideoFragment : ContentListFragment(), BrowseContract.View,
        MineFragment.Callback2, SharePanelFragment.PanelCloseListener {

    /**
     * Implemented by the host activity or by the parent fragment, and onAttach requires one of
     * them. refreshList passes dataChanged to it, so the caller can decide whether to reload its
     * own list.
     */
    interface ResultCallback {
        fun onBackPressed(dataChanged: Boolean)
    }

    @BindView(R.id.fl_video)
    lateinit var mBrowseFL: FrameLayout

    @BindView(R.id.drag_layout)
    lateinit var mDragLayout: VideoDragLinearLayout

    @BindView(R.id.ptr_layout)
    lateinit var mPtrLayout: AnimPtrFrameLayout

    @BindView(R.id.user_info)
    lateinit var mUserInfoFL: FrameLayout

    @BindView(R.id.recycler_view)
    lateinit var mVRecyclerView: VerticalRecyclerVideoView

    private var callback: ResultCallback? = null

    private var unbinder: Unbinder? = null
    /**
     * Pages shown at start: the cached feeds, or a one-item list built from initFeedInfo when the
     * cache is empty. When it is empty and a user id is known, showInitialContent fetches the
     * first page with refresh instead.
     */
    private var feedList: ArrayList<FeedInfo>? = null
    private var browsePresenter: BrowseContract.Presenter? = null
    /**
     * Video to open on. It comes from the init_feedinfo argument, or else from the first cached
     * feed, and its itemId fixes the starting currentPosition.
     */
    private var initFeedInfo: FeedInfo? = null

    /**
     * Report popup, created on the first use of the report item and reused after that.
     * dismissPanels and dismissDialog close it.
     */
    private var dialog: ReportPopup? = null

    /**
     * Index of the page on screen. initData sets it from initFeedInfo and the scroll listener
     * updates it when scrolling settles. showStatus forces it to 0 for SINGLE and to -1 for NONE.
     */
    private var currentPosition = 0

    private var viewModel: BrowseVideoViewModel? = null

    /**
     * Author panel in the user_info container. Its userId lets switchUserInfo skip the replacement
     * when the next page has the same author.
     */
    private var mineFragment: MineFragment? = null

    /**
     * Set to true by the like, privacy, delete and favorite actions, and nothing here resets it.
     * refreshList reports it to callback.
     */
    private var dataChanged = false
    private var mineDataViewModel: MineDataViewModel? = null
    /**
     * Latest value from MineDataViewModel.loadingLiveData. It is passed to the presenter along
     * with each profile update.
     */
    private var ownProfile = false

    /**
     * Views are bound and set up before the observers are added, so both observers can use the
     * views and browsePresenter when data arrives. The MineDataViewModel comes from the activity's
     * ViewModelStore, so this is the same instance that other fragments of that activity get.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        setUpViews()
        mineDataViewModel =
                ViewModelProvider(activity!! as ViewModelStoreOwner).get(MineDataViewModel::class.java)
                        .apply {
                            // Only stored here. The profile observer reads the latest value, so a
                            // profile that arrives before any loading value is forwarded with
                            // false.
                            loadingLiveData?.observe(viewLifecycleOwner, Observer {
                                ownProfile = it
                            })
                            // Null profile values are ignored.
                            userProfileLiveData?.observe(viewLifecycleOwner,
                                    androidx.lifecycle.Observer { data ->
                                        data?.let {
                                            browsePresenter?.updateUserProfile(it, ownProfile)
                                            Log.d("browse_profile", " data  is " + it.userInfo?.isVip)
                                        }
                                    })
                        }
    }

    /**
     * Order matters: initViewModel fills feedList and currentPosition, and setUpRecyclerView reads
     * them to pick the author for the first panel.
     */
    private fun setUpViews() {
        initViewModel()
        setUpRecyclerView()
        setUpListeners()
        setUpPlaceholder(true)
    }

    /**
     * The view model comes from the host activity's store, so the values set in initData are
     * shared with other users of BrowseVideoViewModel in that activity.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(hostActivity as ViewModelStoreOwner)
                .get(BrowseVideoViewModel::class.java)
        initData()
    }

    /**
     * The user_id argument wins, and the user_profile's userId is used only when user_id is empty.
     * Example: with no user_id and a profile whose userInfo.userId is "42", userIdArgument becomes
     * "42".
     */
    private fun initData() {
        val userId = arguments?.getString("user_id")
        val userProfileData = arguments?.getSerializable("user_profile") as UserProfileData?
        var userIdArgument: String? = userId
        if (TextUtils.isEmpty(userId) && userProfileData != null) {
            userIdArgument = userProfileData.userInfo?.userId
        }
        initFeedInfo = arguments?.getSerializable("init_feedinfo") as FeedInfo?
        feedList = BrowseFeedCache.getFeeds() as ArrayList<FeedInfo>
        // The two fallbacks run in opposite directions. With no init feed, the page starts at the
        // head of the cache; with no cache, the list is a single page holding the init feed. With
        // neither, feedList stays empty.
        if (initFeedInfo == null && feedList?.isNotEmpty() == true) {
            initFeedInfo = feedList!![0]
        }
        if (feedList.isNullOrEmpty() && initFeedInfo != null) {
            feedList = arrayListOf(initFeedInfo!!)
        }
        viewModel?.apply {
            profileData?.value = userProfileData
            this.userId?.value = userIdArgument
            // The paging cursor starts at the profile's nextCursor, or at "-1" when there is no
            // profile or no cursor.
            this.cursor?.value = userProfileData?.nextCursor ?: "-1"
            // True only when the profile has a non-empty favorites list.
            this.collectData?.value = (userProfileData?.favorites?.isNotEmpty() == true)
        }

        // Finds the init feed by itemId. With duplicates the last match wins, and with no match
        // currentPosition stays 0.
        feedList?.let { feedInfoList ->
            feedInfoList.forEachIndexed { index, feedInfo ->
                if (TextUtils.equals(feedInfo.itemId, initFeedInfo?.itemId)) {
                    currentPosition = index
                }
            }
        }
    }

    /**
     * PagerSnapHelper makes every fling settle on one page, which lets the idle-state listener
     * read a single fully visible item.
     */
    private fun setUpRecyclerView() {
        (PagerSnapHelper()).apply {
            attachToRecyclerView(mVRecyclerView)
        }
        // Keeps two off-screen pages in the view cache, so paging a short way back does not rebind
        // them.
        mVRecyclerView.setItemViewCacheSize(2)
        setLoadMoreEnabled(true)
        setUpLoadingState()
        mPtrLayout.setEnabled(true)
        // The first author panel comes from the starting page. With no pages, no panel is added.
        if (!feedList.isNullOrEmpty()) {
            showUserInfo(feedList?.get(currentPosition)?.authorInfo?.userId)
        }
    }

    /**
     * Adds the first author panel. When the id is empty, drag is locked so the panel cannot be
     * pulled open.
     */
    private fun showUserInfo(userId: String?) {
        if (TextUtils.isEmpty(userId)) {
            mDragLayout.setDisAllowDrag(true)
            return
        }
        // the current user is passed as "0"
        var finalUserId = userId
        if (isCurrentUser(userId)) {
            finalUserId = "0"
        }
        // The second argument is true here and false in switchUserInfo; this marks the panel
        // created for the starting page.
        mineFragment = MineFragment.Factory.newInstance(finalUserId, true, isCurrentUser(userId))
        mineFragment?.let {
            // Uses add rather than replace, because this runs once for the starting page and later
            // changes go through switchUserInfo. commitAllowingStateLoss lets the commit proceed
            // even after the state has been saved.
            childFragmentManager.beginTransaction()
                    .add(R.id.user_info, it)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Called when a new page settles. Unlike showUserInfo, it re-enables drag for a non-empty id
     * and keeps the current panel when the raw author id equals mineFragment.userId.
     */
    private fun switchUserInfo(userId: String?) {
        if (TextUtils.isEmpty(userId)) {
            mDragLayout.setDisAllowDrag(true)
            return
        }
        mDragLayout.setDisAllowDrag(false)
        if (TextUtils.equals(userId, mineFragment?.userId)) {
            return
        }
        // the current user is passed as "0"
        var finalUserId = userId
        if (isCurrentUser(userId)) {
            finalUserId = "0"
        }
        mineFragment = MineFragment.Factory.newInstance(finalUserId, false, isCurrentUser(userId))
        mineFragment?.let {
            childFragmentManager.beginTransaction()
                    .replace(R.id.user_info, it)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Adds the status bar height to the existing top padding of both the video frame and the
     * author panel. Example: a 10px top padding with a 60px status bar gives 70px, so each extra
     * call adds another 60px.
     */
    private fun applyNotchPadding(activity: Activity) {
        val statusBarH = com.taltarex.notchfit.detect.NotchFit.getStatusBarHeight(activity)
        mBrowseFL.setPadding(mBrowseFL.paddingLeft, mBrowseFL.paddingTop + statusBarH, mBrowseFL.paddingRight,
                mBrowseFL.paddingBottom)
        mUserInfoFL.setPadding(mUserInfoFL.paddingLeft, mUserInfoFL.paddingTop + statusBarH, mUserInfoFL.paddingRight,
                mUserInfoFL.paddingBottom)
    }

    /**
     * Compares with the logged-in account id. Under TextUtils.equals, two null ids count as a
     * match.
     */
    private fun isCurrentUser(userId: String?): Boolean {
        return TextUtils.equals(userId, AccountManager.getInstance().getUserId())
    }

    private fun setUpListeners() {
        setPtrRefreshEnabled(true)
        mVRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling stops, after the snap helper has brought one page fully
                // into view. NO_POSITION means no item is fully visible, and the event is then
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition = (this@BrowseVideoFragment
                            .layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    if (firstVisibleItemPosition != currentPosition) {
                        this@BrowseVideoFragment.currentPosition = firstVisibleItemPosition
                        // The presenter's feed at the new index supplies the author. A feed with
                        // no author id leaves both the panel and the drag lock as they were.
                        val feed = this@BrowseVideoFragment.browsePresenter?.getFeed(currentPosition)
                        feed?.authorInfo?.userId?.let { switchUserInfo(it) }
                    }
                }
            }
        })
        // Peeking the panel sets the presenter to refreshing and not loading; opening the panel
        // fully does the reverse.
        mDragLayout.setPageChangeListener(object : VideoDragLinearLayout.PageChangeListener {
            override fun onUserInfoPeek() {
                browsePresenter?.apply {
                    setLoading(false)
                    setRefreshing(true)
                }
            }

            override fun onUserInfoOpened() {
                browsePresenter?.apply {
                    setLoading(true)
                    setRefreshing(false)
                }
            }
        })
    }

    /**
     * The adapter's listener is whatever browsePresenter holds when the base class calls this.
     */
    override fun createAdapter(): BaseAdapter<out BaseAdapter.ItemViewHolder> {
        return BrowseVideoListAdapter().apply {
            setListener(browsePresenter)
        }
    }

    /**
     * Loading uses the dialog_loading layout and the empty state shows the video_error text; the
     * third state is passed as null.
     */
    private fun setUpLoadingState() {
        val loadingState = DefaultLoadingState(activity!!)
        loadingState.setInflateId(R.layout.dialog_loading)
        val emptyStateView = MineEmptyStateView(activity!!)
        emptyStateView.setEmptyText(ResourceUtils.getString(R.string.video_error), false)
        loadingView.setStates(loadingState, emptyStateView, null)
    }

    /**
     * Notch padding needs the activity. The initial content is shown here, after onViewCreated has
     * read the arguments and set up the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            applyNotchPadding(activity!!)
        }
        showInitialContent()
    }

    override fun onResume() {
        super.onResume()
        // Prefetching resumes and pauses with the fragment's lifecycle.
        MultiRatePrefetcher.instance.resumeAll()
    }

    override fun onPause() {
        super.onPause()
        // Pausing also stops the shared pool player, so video does not keep playing behind another
        // screen.
        VodPlayerPool.instance.pausePlayer()
        MultiRatePrefetcher.instance.pauseAll()
    }

    /**
     * True only when there are no pages and no init feed but a user id is known, so the first page
     * must be fetched. Any cached or initial feed goes straight to the presenter instead.
     */
    private fun hasMoreToLoad(): Boolean {
        return (feedList.isNullOrEmpty() && initFeedInfo == null && !TextUtils.isEmpty(viewModel?.userId?.value))
    }

    /**
     * Either fetches, or hands the local list to the presenter and jumps to the starting page.
     * Example: with three cached feeds and the init feed at index 2, the list scrolls to 2 and
     * getFeed(2) is posted to run later. Its return value is not used there, so only its effect
     * inside the presenter matters.
     */
    private fun showInitialContent() {
        if (hasMoreToLoad()) {
            browsePresenter?.refresh()
        } else {
            browsePresenter?.setFeeds(feedList)
            browsePresenter?.addFeeds(feedList)
            if (currentPosition > 0) {
                mVRecyclerView.scrollToPosition(currentPosition)
            }
            postSafely(Runnable {
                browsePresenter?.getFeed(currentPosition)
            })
        }
    }

    /**
     * The presenter registers itself through this method. browsePresenter is null until then, and
     * every call made on it here is null-safe.
     */
    override fun attach(presenter: BrowseContract.Presenter) {
        browsePresenter = presenter
    }

    /**
     * The fragment is passed twice to BrowseVideoPresenter, and subscribe runs at once; onDestroy
     * calls unsubscribe.
     */
    override fun createPresenter(): BaseListContract.Presenter {
        return BrowseVideoPresenter(this, this).apply {
            subscribe()
        }
    }

    /**
     * MULTI allows load-more and pull-to-refresh. SINGLE turns both off, hides the footer and
     * resets to page 0. NONE does the same, also ends loading and raises the drag layout above the
     * list, and sets currentPosition to -1, so finishBrowse does not scroll.
     */
    override fun showStatus(status: BrowseVideoPresenter.BrowseStaus) {
        when (status) {
            BrowseVideoPresenter.BrowseStaus.MULTI -> {
                setLoadMoreEnabled(true)
                setPtrRefreshEnabled(true)
            }
            BrowseVideoPresenter.BrowseStaus.SINGLE -> {
                currentPosition = 0
                setLoadMoreEnabled(false)
                footerLoadingView.hideContent()
                setPtrRefreshEnabled(false)
            }
            BrowseVideoPresenter.BrowseStaus.NONE -> {
                currentPosition = -1
                setLoadMoreEnabled(false)
                footerLoadingView.hideContent()
                setPtrRefreshEnabled(false)
                setLoading(false)
                mDragLayout.bringToFront()
            }
        }
    }

    override fun refreshItem(pos: Int) {
        // Uses the base class's recyclerView rather than mVRecyclerView.
        recyclerView.scrollToPosition(pos)
    }

    /**
     * Swaps the handler instead of disabling the layout: the default handler starts a presenter
     * refresh, while NoRefreshPtrHandler rejects every pull.
     */
    private fun setPtrRefreshEnabled(enable: Boolean) {
        if (enable) {
            mPtrLayout.setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    browsePresenter?.refresh()
                }
            })
        } else {
            mPtrLayout.setPtrHandler(NoRefreshPtrHandler())
        }
    }

    /**
     * Ends the pull animation and scrolls back to the current page. It skips the scroll when
     * currentPosition is 0 or -1, and posts getFeed for the page unless the author panel is shown.
     */
    override fun finishBrowse() {
        mPtrLayout.refreshComplete()
        if (currentPosition > 0) {
            mVRecyclerView.scrollToPosition(currentPosition)
        }
        if (!mDragLayout.isUserInfoShown()) {
            postSafely(Runnable {
                browsePresenter?.getFeed(currentPosition)
            })
        }
    }

    /**
     * The activity is checked first and then the parent fragment. require throws
     * IllegalArgumentException if neither implements ResultCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResultCallback) {
            callback = context
        }
        if (callback == null) {
            val fragment = parentFragment
            if (fragment is ResultCallback) {
                callback = fragment
            }
        }
        require(callback != null)
    }

    /**
     * Throws when the fragment is not attached.
     */
    override fun getContext2(): Context {
        return context!!
    }

    /**
     * Pushes the profile into the activity-scoped view model, so every observer of profileData
     * receives it.
     */
    override fun showUserProfile(userProfileData: UserProfileData) {
        viewModel?.profileData?.value = userProfileData
    }

    /**
     * Only peeks the author panel; no dialog is opened here.
     */
    override fun showShareDialog() {
        mDragLayout.peekUserInfo()
    }

    /**
     * The close button leaves the page the same way back does, reporting dataChanged.
     */
    @OnClick(R.id.iv_close)
    fun onViewClicked(view: View) {
        if (view.id == R.id.iv_close) {
            refreshList()
        }
    }

    /**
     * Returns early while a share panel is attached under its tag. commitNow attaches the panel
     * synchronously, so the tag check sees it on the next call. The menu marks the viewer as owner
     * when the feed's author id equals the account delegate's id.
     */
    override fun showFeed(feed: FeedInfo?) {
        if (feed == null) {
            return
        }
        if (childFragmentManager.findFragmentByTag("SharePanelFragment") != null) {
            return
        }
        val feedShareMenu = FeedShareMenu(feed, buildWebInfo(feed), TextUtils.equals(feed.authorInfo?.userId, AccountManager.getInstance().delegate?.getUserId())
        ) { v: View, menuItemViewModel: ShareItemViewModel ->
            onShareItemClicked(feed, v, menuItemViewModel)
        }
        val sharePanelFragment = SharePanelFragment.Factory.create(feedShareMenu)
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_bottom_in)
            transaction.replace(R.id.root, sharePanelFragment, "SharePanelFragment")
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles the like. The request is chosen from the old state, and then the flag and count flip
     * locally without waiting for a reply. Example: a liked feed with 10 likes sends uncollect and
     * shows 9. A null itemId or llsid is sent as an empty string.
     */
    override fun showItemObservable(viewModel: BrowseItemViewObservable) {
        val feedInfo = viewModel.feedInfo
        if (feedInfo != null) {
            if (feedInfo.like) {
                FeedActions.uncollectVideo(feedInfo.itemId ?: "", feedInfo.llsid ?: "", null)
            } else {
                FeedActions.collectVideo(feedInfo.itemId ?: "", feedInfo.llsid ?: "", null)
            }
            feedInfo.like = !feedInfo.like
            if (feedInfo.like) {
                feedInfo.likeCnt = feedInfo.likeCnt + 1
            } else {
                feedInfo.likeCnt = feedInfo.likeCnt - 1
            }
            viewModel.feedInfo = feedInfo
            // 标记数据有改变
            dataChanged = true
        }
    }

    /**
     * Looks up the holder by layout position. It returns null when the position has no bound
     * holder of the browse item type.
     */
    override fun getItemViewHolder(position: Int): BrowseVideoListAdapter.BrowseItemViewHolder? {
        val holder = mVRecyclerView.findViewHolderForLayoutPosition(position)
        return if (holder is com.kwai.bigshot.browse.BrowseVideoListAdapter.BrowseItemViewHolder) {
            holder
        } else null

        // it might be recycled already, return null.

    }

    override fun getViewModel(): BrowseVideoViewModel? {
        return viewModel
    }

    /**
     * Calls the presenter's loadMore2, removes the share panel found by its tag and closes the
     * report popup. It runs after report, download, copy and delete, and when the panel closes
     * itself.
     */
    private fun dismissPanels() {
        browsePresenter?.loadMore2()
        childFragmentManager.beginTransaction().apply {
            val oldFragment = childFragmentManager.findFragmentByTag("SharePanelFragment")
            if (oldFragment != null) {
                remove(oldFragment).commitAllowingStateLoss()
            }
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Builds a new payload on each call. A missing author name is replaced by a fixed word in both
     * texts, and an empty title uses the content template instead of the title with its fixed
     * suffix.
     */
    private fun buildWebInfo(feedInfo: FeedInfo): WebInfo {
        val webUrl = feedInfo.shareUrl ?: "https://www.baidu.com/"
        val title = String.format(getString(R.string.weixin_share_video_title_string), feedInfo.authorInfo?.name
                ?: "他")
        val description: String
        description = if (TextUtils.isEmpty(feedInfo.title)) {
            String.format(getString(R.string.weixin_share_video_content_string), feedInfo.authorInfo?.name
                    ?: "他")
        } else {
            feedInfo.title + " 一键即大片！"
        }
        val shareImageUrl = feedInfo.getVideoCover() ?: ""
        val webInfo = WebInfo()
        webInfo.setTitle(title)
        webInfo.setDescription(description)
        webInfo.setImageUrl(shareImageUrl)
        webInfo.setActionUrl(webUrl)
        return webInfo
    }

    /**
     * Dispatches on the item's type. Types 0 to 3 hand the web info to external share targets.
     * Types 1011 to 1016 are report, download, copy link, privacy, delete and favorite. Report,
     * privacy, delete and favorite need login and open the login screen otherwise. Privacy, delete
     * and favorite set dataChanged as soon as they are chosen, before any confirmation dialog is
     * answered.
     */
    private fun onShareItemClicked(feedInfo: FeedInfo?, view: View, menuItemViewModel: ShareItemViewModel) {
        if (feedInfo == null) {
            return
        }

        when (menuItemViewModel.shareData.type) {
            0 -> WeChatShareProxy.getInstance(activity).shareToMoments(buildWebInfo(feedInfo))
            1 -> WeChatShareProxy.getInstance(activity).share(buildWebInfo(feedInfo))
            2 -> WBProxy.start(buildWebInfo(feedInfo), getContext2())
            3 -> ShareLauncher.share(activity!!, buildWebInfo(feedInfo))
            1011 -> {
                if (!checkLogin()) {
                    return
                }
                // 举报
                if (getContext2() is Activity) {
                    // The popup is created once and bound to the share container. Its report
                    // button closes it, shows a toast and then closes the panels.
                    if (dialog == null) {

                        dialog = ReportPopup(getContext2() as Activity).apply {
                            bindContainer(this@BrowseVideoFragment.view?.findViewById<ShareContainerView>(R.id.share_container_view))
                            setOnReportClickListener(View.OnClickListener {
                                dialog?.dismiss()
                                onFeedInfoChanged(feedInfo)
                                ToastUtils.getInstance().show("举报成功")
                                dismissDialog()
                                dismissPanels()
                            })
                        }
                    }
                    // Choosing report again while the popup is open closes it instead of showing
                    // it again.
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    } else {
                        dialog?.showAt(this@BrowseVideoFragment.view?.findViewById<ShareContainerView>(R.id.share_container_view))
                    }
                }
            }
            1012 -> {
                downloadVideo(feedInfo)
                dismissDialog()
                dismissPanels()
            }
            1013 -> {
                dismissDialog()
                // Copies a link built from the feed's itemId, then shows a confirmation and closes
                // the panels.
                DeviceUtils.copyText(activity, "https://h5.app.example/share/posts/index.html?itemId=" + feedInfo.itemId)
                Toaster.notifyShortRes(R.string.share_copy_success)
                dismissPanels()
            }
            1014 -> {
                if (!checkLogin()) {
                    return
                }
                togglePrivacy(menuItemViewModel, feedInfo)
                // 标记数据有改变
                dataChanged = true
            }
            1015 -> {
                if (!checkLogin()) {
                    return
                }
                deletePrivateVideo(feedInfo)
                dismissDialog()
                dismissPanels()
                // 标记数据有改变
                dataChanged = true
            }
            1016 -> {
                if (!checkLogin()) {
                    return
                }
                toggleFavorite(menuItemViewModel, feedInfo)
                // 标记数据有改变
                dataChanged = true
            }
        }
    }

    /**
     * Returns the login state and starts LoginActivity when the user is logged out; callers stop
     * on false.
     */
    fun checkLogin(): Boolean {
        val login = AccountManager.getInstance().isLogin()
        if (!login) {
            LoginActivity.launch(activity!!)
        }
        return login
    }

    private fun onFeedInfoChanged(feedInfo: FeedInfo?) {

    }

    /**
     * The menu item and feedInfo change before the request. The branch uses the old value: an unfavorited
     * feed sends favorite. A null itemId changes nothing.
     */
    private fun toggleFavorite(menuItemViewModel: ShareItemViewModel, feedInfo: FeedInfo) {
        //change status
        val itemId = feedInfo.itemId
        if (itemId != null) {
            val favorite = feedInfo.favorite
            feedInfo.favorite = !favorite
            val shareData = menuItemViewModel.shareData
            shareData.icon = if (feedInfo.favorite) R.drawable.ic_video_play_collection_select_white else R.drawable.ic_video_play_collection_white
            shareData.name = if (feedInfo.favorite) "取消收藏" else "收藏"
            menuItemViewModel.shareData = shareData
            if (!favorite) {
                FeedActions.favoriteVideo(itemId, feedInfo.llsid ?: "", null)
            } else {
                FeedActions.unfavoriteVideo(itemId, feedInfo.llsid ?: "", null)
            }
        }
    }


    /**
     * Asks for confirmation before switching. The make-public texts are shown when status is -1
     * and the make-private texts otherwise. position is captured now, so a later page change does
     * not redirect the result.
     */
    private fun togglePrivacy(menuItemViewModel: ShareItemViewModel, feedInfo: FeedInfo) {
        val itemId = feedInfo.itemId
        val position = currentPosition
        if (itemId != null) {
            val title: String
            val content: String
            val sureText: String
            if (feedInfo.status == -1) {
                title = ResourceUtils.getString(R.string.set_public_video_title)
                content = ResourceUtils.getString(R.string.set_public_video_content)
                sureText = ResourceUtils.getString(R.string.set_public_video_yes)
            } else {
                title = ResourceUtils.getString(R.string.set_private_video_title)
                content = ResourceUtils.getString(R.string.set_private_video_content)
                sureText = ResourceUtils.getString(R.string.set_private_video_yes)
            }
            ConfirmDialog(activity!!).setTitle(title).
                    setContent(content).setSureText(sureText).
                    setCancelText(ResourceUtils.getString(R.string.set_private_video_no)).
                    setSureListener(object : ConfirmDialog.SureListener {
                        override fun onSure() {
                            // 0 becomes -1, and any other status becomes 0. The menu and feedInfo change
                            // before the request returns, and onFailure only shows a toast.
                            feedInfo.itemId?.let { itemId ->
                                if (feedInfo.status == 0) {
                                    feedInfo.status = -1
                                } else {
                                    feedInfo.status = 0
                                }
                                val shareData = menuItemViewModel.shareData
                                shareData.icon = if (feedInfo.status == 0) R.drawable.share_unprivacy_white else R.drawable.share_privacy_white
                                shareData.name = if (feedInfo.status == 0) ResourceUtils.getString(R.string.share_privacy) else ResourceUtils.getString(R.string.set_public_video)
                                menuItemViewModel.shareData = shareData
                                FeedActions.setVideoPrivate(itemId, feedInfo.status, object : FeedActions.ActionCallback {
                                    override fun onSuccess() {
                                        Toaster.notifyShortRes(R.string.set_video_privacy_status_success)
                                        // Writes to the page that was on screen when the menu was used.
                                        browsePresenter?.setFeed(position, feedInfo)
                                    }

                                    override fun onFailure() {
                                        Toaster.notifyShortRes(R.string.set_video_privacy_status_failed)
                                    }
                                })
                            }
                        }
                    }).show()
        }
    }


    /**
     * Uses the first URL's download address; with no URLs or an empty address, nothing happens.
     * The file is saved to a new path from FileUtils, and VideoDownloadListener closes the loading
     * dialog on completion or error.
     */
    private fun downloadVideo(feedInfo: FeedInfo) {
        val downloadUrl = feedInfo.videoInfo?.urls?.takeUnless {
            CollectionUtils.isEmpty(it)
        }?.get(0)?.getDownloadUrl()
        if (!TextUtils.isEmpty(downloadUrl)) {

            val dialog = LoadingDialog(activity!!)
            dialog.show()
            val path = FileUtils.createVideoPath()
            FileDownloader.getImpl().create(feedInfo.videoInfo?.urls?.get(0)?.getDownloadUrl())
                    .setPath(path)
                    .setListener(VideoDownloadListener(path, dialog))
                    .start()
        }

    }

    /**
     * Deletes the video on the server. On success the presenter's onFeedClick adjusts the list and
     * dataChanged is set. A null itemId does nothing.
     */
    private fun deleteComment(feedInfo: FeedInfo) {
        feedInfo.itemId?.let {
            FeedActions.deleteVideo(it, object : FeedActions.ActionCallback {
                override fun onSuccess() {
                    // 删除成功后修改重新调整一下列表。
                    browsePresenter?.onFeedClick(feedInfo)
                    dataChanged = true
                    Toaster.notifyShortRes(R.string.delete_comment_success)
                }

                override fun onFailure() {
                    Toaster.notifyShortRes(R.string.delete_comment_failed)
                }
            })
        }
    }

    /**
     * Returns when the activity is invalid. Otherwise it asks for confirmation, and on yes it
     * starts the delete and calls loadMore2 at once, without waiting for the delete result.
     */
    private fun deletePrivateVideo(feedInfo: FeedInfo) {
        if (ContextStateUtil.isInvalid(activity)) {
            return
        }
        ConfirmDialog(activity!!).setTitle(ResourceUtils.getString(R.string.delete_private_video_title)).
                setContent(ResourceUtils.getString(R.string.delete_private_video_content)).setSureText(ResourceUtils.getString(R.string.share_delete)).
                setSureListener(object : ConfirmDialog.SureListener {
                    override fun onSure() {
                        deleteComment(feedInfo)
                        browsePresenter?.loadMore2()
                    }
                }).show()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Returns true after reporting to the host through refreshList.
     */
    override fun onBackPressed(isOnHostActivityBack: Boolean): Boolean {
        refreshList()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription started in createPresenter.
        browsePresenter?.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Hands dataChanged to the host; closing the page is left to the callback.
     */
    override fun refreshList() {
        callback?.onBackPressed(dataChanged)
    }

    fun onFeedItemUpdated(feedItemInfo: FeedInfo) {
        browsePresenter?.let {
            // Passes the feed and currentPosition to indexOfFeed, selects the page it returns,
            // then peeks the author panel.
            val index = it.indexOfFeed(feedItemInfo, currentPosition)
            it.onPageSelected(index)
            mDragLayout.peekUserInfo()
        }
    }

    /**
     * When the share panel closes itself, it runs the same cleanup as the menu actions.
     */
    override fun onClose() {
        dismissPanels()
    }

    companion object {

        /**
         * The arguments are a new Bundle with the given entries copied in, so adding or removing
         * keys in the caller's bundle later does not change them.
         */
        fun newInstance(bundle: Bundle): BrowseVideoFragment {
            return BrowseVideoFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
        }
    }

}
