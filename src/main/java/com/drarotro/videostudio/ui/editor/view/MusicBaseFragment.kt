/*
 * Runs a tabbed music or sound-effect picker. Each tab index lines up across musicTypeBeans,
 * pageListViews, listPages, pageLists and adapters. initContent loads local data on an io thread,
 * and then category pages are filled through MusicPresenter into loadMusicList. Tapping an item
 * toggles, switches or downloads it; FileDownloader progress and completion go through uiHandler
 * to dispatchMessage, which may then play the file. Playback uses one lazily created MusicPlayer
 * whose preparation posts EventBus strings so the video follows along, and onProgress drives the
 * item progress bars. Songs are matched by title plus duration, and every played bean moves to the
 * front of a recent list kept as JSON under getPreferencesKey().
 */
package com.drarotro.videostudio.ui.editor.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.photopick.PhotoPickActivity
import com.kwai.bigshot.player.MusicPlayer
import com.kwai.bigshot.ui.newBadgeTab
import com.kwai.bigshot.ui.removeNewBadge
import com.kwai.bigshot.ui.showNewBadge
import com.kwai.bigshot.ui.onTabSelected as selectTabBadge
import com.kwai.bigshot.ui.onTabUnselected as unselectTabBadge
import com.kwai.bigshot.utils.MaterialType
import com.kwai.bigshot.utils.NetworkChecker
import com.kwai.bigshot.utils.PathUtil
import com.kwai.bigshot.videoeditor.presenter.music.MusicDialogPresenter
import com.kwai.modules.arch.infrastructure.NetworkMonitor
import com.kwai.modules.arch.infrastructure.NetworkType
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.photopick.album.entity.params.MimeType
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.drarotro.R
import com.drarotro.cdn.UrlBuilder
import com.drarotro.http.ExceptionHandle
import com.drarotro.http.LoadingFlag
import com.drarotro.utils.PrefsUtils
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.videostudio.adapter.MusicListAdapter
import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.bean.MusicTypeBean
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.SelectPhotoActivity
import com.drarotro.videostudio.util.GsonUtils
import com.drarotro.videostudio.view.DownloadProgressBar
import com.drarotro.videostudio.view.MusicVolumeBarLayout
import com.drarotro.videostudio.view.PageListView
import com.drarotro.videostudio.view.VniView2
import com.drarotro.videostudio.view.music.MusicPresenter
import com.drarotro.videostudio.view.view.MusicListView
import com.drarotro.view.NetworkErrorLayout
import io.reactivex.Observable
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlin.math.min

/**
 * Subclasses supply prepareData, getPreferencesKey, onDataLoaded, getMaterialKind and
 * createAdapter. The constructor's materialType is passed to the category feed requests in the
 * retry, load-more and tab-selection paths.
 */
abstract class MusicBaseFragment(private val materialType: MaterialEntityType) : Fragment(),
    MusicPlayer.ProgressListener, MusicListView {

    /**
     * Message codes for uiHandler; the getters let the anonymous download listener build messages
     * that dispatchMessage recognises.
     */
    companion object {
        private var TAG = "MusicBaseFragment"
        /**
         * dispatchMessage handles this code by refreshing only the adapter of the currently
         * selected page.
         */
        private var MSG_NOTIFY_ADAPTER = 88
        private var MSG_PLAY = 99
        private var MSG_PROGRESS = 100

        fun getTag(): String {
            return TAG
        }

        fun getPlayMessage(): Int {
            return MSG_PLAY
        }

        fun getProgressMessage(): Int {
            return MSG_PROGRESS
        }
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep it alive; once it is
     * collected, messages are dropped silently. The no-argument Handler binds to the Looper of the
     * thread that constructs the fragment.
     */
    class FragmentHandler(outerClass: MusicBaseFragment) : Handler() {
        private var fragmentRef: WeakReference<MusicBaseFragment>? = WeakReference(outerClass)

        override fun handleMessage(msg: Message) {
            fragmentRef?.get()?.dispatchMessage(msg)
        }
    }

    @JvmField
    @BindView(R.id.net_error)
    var networkErrorLayout: NetworkErrorLayout? = null

    @JvmField
    @BindView(R.id.popup_music_vni_icon)
    var popupMusicVniIcon: VniView2? = null

    /**
     * Unlike the other bound views this one is lateinit, so reading it before binding throws.
     */
    @BindView(R.id.popup_music_complete)
    lateinit var completeBtn: TextView

    @JvmField
    @BindView(R.id.popup_music_vp)
    var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.popup_music_selectbar_tl)
    var tabLayout: TabLayout? = null

    @JvmField
    @BindView(R.id.popup_music_volume_layout)
    var popupMusicVolumeLayout: MusicVolumeBarLayout? = null

    @JvmField
    @BindView(R.id.popup_music_rl)
    var popupMusicRl: RelativeLayout? = null

    @JvmField
    @BindView(R.id.popup_music_detail_menu)
    var popupMusicDetailMenu: RelativeLayout? = null

    /**
     * Carries download progress and completion messages, the delayed re-enable of the done button
     * and the recent-page refresh; onDestroy clears all of them.
     */
    protected val uiHandler: FragmentHandler = FragmentHandler(this)

    /**
     * Returns null until the first playPath call creates the player.
     */
    protected fun getPlayerRef(): MusicPlayer? = player

    private var player: MusicPlayer? = null
    private val localEnabled = true
    private val loadMoreEnabled = true
    /**
     * Set by loadLocalMusic to true only when the stored recent list still has entries after
     * filtering. When true, page 0 is the 最近 page and the 本地 page moves to index 1.
     */
    protected var recentEnabled = false

    /**
     * Starting level handed to the volume bar and to every new MusicPlayer; later changes come
     * from the volume bar listener and are applied to both channels.
     */
    protected var volume = 0.5f
    /**当前选中的页所在的位置下标*/
    protected var selectedPagePosition = 0
    /**当前选中的页面中item所在的位置下标*/
    protected var selectedItemPosition = 0
    /**上次被选中的page所在的位置下标*/
    private var lastPagePosition = 0

    private var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Written in rebuildPageLists to the 本地 page index, and only when recordedMusics has entries.
     */
    var selectedPageIndex = 0
        private set

    /**防止退出时声音播放，单独标记*/
    private var autoPlayOnDownload = false
    /**
     * Computed in playPath as the position of the selected song inside pageLists[0]; onProgress
     * uses it to drive the progress bar on that first page.
     */
    private var pageZeroSelectedIndex = -1 //最近栏的下标
    var playingItemIndex = -1  //当前播放item的下标
    var playingPageIndex = 0 //当前播放item的页下标
    private var selectedPathKey = ""
    private var pendingKey = ""
    /**
     * Stamped when initContent runs; confirmIfDelayed ignores the done button during the first
     * 1500 ms after that.
     */
    private var lastClickTime: Long = 0
    private var currentAdapter: MusicListAdapter? = null
    private var pagerAdapter: PagerAdapter? = null

    protected var musicPresenter: MusicPresenter? = null
        private set
    /**
     * After rebuildPageLists this points at the list of the last page built.
     */
    protected var currentList: ArrayList<MusicBean>? = null
        private set
    /**
     * Recent songs read from preferences, newest first. It stays null when loadLocalMusic returns
     * early because a suit is selected.
     */
    protected var localMusicList: ArrayList<MusicBean>? = null
        private set

    protected var selectedBean: MusicBean? = null
    protected var appContext: Context? = null
        private set

    /**
     * Next feed page number for each tab. Every tab starts at 0, and loadMusicList adds 1 after a
     * load that brings at least one new bean.
     */
    protected val listPages: ArrayList<Int> = ArrayList()
    protected val recordedMusics: ArrayList<MusicBean> = ArrayList()
    /**
     * Snapshot of the music material directory taken in loadLocalMusic. loadMusicList marks beans
     * whose file name is already in it as downloaded.
     */
    protected var downloadedFiles: Array<File>? = null
    /**
     * These four lists are indexed by tab position; pageListViews, listPages and musicTypeBeans
     * are filled together, and pageLists is rebuilt from pageListViews.
     */
    protected val pageListViews: MutableList<PageListView> = ArrayList()
    protected val pageLists: MutableList<ArrayList<MusicBean>> = ArrayList()
    protected val adapters: ArrayList<MusicListAdapter> = ArrayList()
    protected val musicTypeBeans: ArrayList<MusicTypeBean> = ArrayList()
    private var unbinder: Unbinder? = null

    /**
     * Set only when onPause actually paused a playing track, so onResume does not start a track
     * the user had stopped.
     */
    private var pausedByPlayer = false  //标记是否在onPause时暂停了播放
    /**
     * Kept across view destruction so onCreateView reuses the same inflated tree and its state.
     */
    private var rootView: View? = null

    protected lateinit var viewModel: MaterialViewModel

    private fun initContent() {
        // Replaces any earlier network subscription so that only one is active.
        subscription?.dispose()
        subscription = NetworkMonitor.observeNetworkType().subscribe { t ->
            if (t != NetworkType.NETWORK_UNKNOWN && t != NetworkType.NETWORK_NO) {
                // On reconnect, a synthetic click runs the retry listener set below, which reloads
                // the current page.
                networkErrorLayout?.performClick()

            } else {
                // When offline, kind 2 always shows the error view; other kinds skip it on the 本地
                // tab, whose content needs no network.
                if (getMaterialKind() == 2) {
                    ViewUtils.show(networkErrorLayout)
                } else {
                    val musicTypeBean = musicTypeBeans[selectedPagePosition]
                    if (musicTypeBean.name != "本地") {
                        ViewUtils.show(networkErrorLayout)
                    }
                }
            }
        }

        networkErrorLayout?.setOnClickListener {
            // The retry does nothing while still offline. Otherwise it hides the error, shows the
            // spinner and asks for the current tab's next page with the current suit.
            if (!com.kwai.common.android.NetworkUtils.isNetworkConnected(appContext)) {
                return@setOnClickListener
            }
            networkErrorLayout?.visibility = View.GONE
            popupMusicVniIcon?.visibility = View.VISIBLE
            popupMusicVniIcon?.start()
            musicPresenter?.loadMusicFeeds(
                selectedPagePosition,
                musicTypeBeans.get(selectedPagePosition).id,
                listPages[selectedPagePosition],
                viewModel.currentSuitLiveData.value?.suitId,
                viewModel.currentSuitLiveData.value?.suitName,
                materialType
            )
        }

        musicPresenter = MusicPresenter(this)
        // Later steps cast appContext to BaseActivity to inflate pages, so the host must be one.
        appContext = context
        lastClickTime = System.currentTimeMillis()
        popupMusicVolumeLayout?.setVolume(volume)
        popupMusicVolumeLayout?.setVolumeListener(object : MusicVolumeBarLayout.VolumeListener {
            override fun onVolumeChanged(volume: Float) {
                // The new level goes to the field, the editor activity and the live player, so the
                // next created player starts at the same level.
                this@MusicBaseFragment.volume = volume
                val editorActivity = activity as EditorActivity?
                editorActivity?.setVolume(this@MusicBaseFragment.volume)
                Log.e("volume", "音量百分比：" + this@MusicBaseFragment.volume)
                player?.setVolume(this@MusicBaseFragment.volume, this@MusicBaseFragment.volume)
            }
        })
        //1.准备数据
        Observable.fromCallable {
            SelectPhotoActivity.getContext2()
            prepareData()
            loadLocalMusic(appContext, getPreferencesKey())
        }.subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe {
                // musicTypeBeans already holds whatever prepareData added plus 最近 if
                // loadLocalMusic kept any recent songs; 本地 is appended after them.
                if (isLocalEnabled()) {
                    val musicTypeBean = MusicTypeBean()
                    musicTypeBean.name = "本地"
                    musicTypeBeans.add(musicTypeBean)
                }
                // Tabs and pages are built here only when a fixed page exists; otherwise the block
                // is skipped and only onDataLoaded runs.
                if (isLocalEnabled() || recentEnabled) {
                    //2.构建数据(Tab,Page,Adapter)
                    for (typeBean in musicTypeBeans) {
                        // Each type gets a badge tab, an inflated PageListView and a page counter
                        // of 0, keeping the three lists in step.
                        val musicTypeName =
                            tabLayout?.let { it.newBadgeTab(typeBean.name, false) }
                        if (musicTypeName != null) tabLayout?.addTab(musicTypeName)
                        val inflate =
                            (appContext as BaseActivity).layoutInflater.inflate(R.layout.popupwindow_music_viewpager_list, null)
                        pageListViews.add(inflate as PageListView)
                        val linearLayoutManager = LinearLayoutManager(appContext)
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        listPages.add(0)
                    }
                    val selected = tabLayout?.getTabAt(0)
                    selected?.let { it.selectTabBadge(false) }
                    //3.获取可用的最近和刷新列表
                    if (recentEnabled) {
                        val sb = StringBuilder()
                        val list = ArrayList<Long>()
                        localMusicList?.forEach { item ->
                            list.add(item.id)
                        }
                        musicPresenter?.checkMusicAvailability(list)
                    } else {
                        rebuildPageLists()
                        playSelected()
                    }
                }
                //隐藏加载动画
                if (isLocalEnabled() || recentEnabled) {
                    popupMusicVniIcon?.visibility = View.INVISIBLE
                }
                // Runs on the main thread after every load, whether or not tabs were built above.
                onDataLoaded()
            }
    }

    /**
     * Resets tabs, pages, counters and types, then orders them as 最近, 本地, then cates. For example,
     * with both fixed pages and three categories the tabs are 0 最近, 1 本地, and 2 to 4 for the
     * categories.
     */
    protected fun setupTabs(cates: List<MusicTypeBean>, loadFeeds: Boolean) {
        tabLayout?.removeAllTabs()
        pageListViews.clear()
        listPages.clear()
        musicTypeBeans.clear()
        if (recentEnabled) {
            val musicTypeBean = MusicTypeBean()
            musicTypeBean.name = "最近"
            musicTypeBeans.add(musicTypeBean)
        }

        if (isLocalEnabled()) {
            val localTypeBean = MusicTypeBean()
            localTypeBean.name = "本地"
            musicTypeBeans.add(localTypeBean)
        }

        musicTypeBeans.addAll(cates)
        for (typeBean in musicTypeBeans) {
            val musicTypeName =
                tabLayout?.let {
                    it.newBadgeTab(
                        typeBean.name,
                        false
                    )
                }
            if (musicTypeName != null) tabLayout?.addTab(musicTypeName)

            // Red-dot keys use AUDIO_EFFECT for material kind 2 and MUSIC otherwise, with the
            // category id as a string.
            val materialType = if (getMaterialKind() == 2) {
                MaterialEntityType.AUDIO_EFFECT.value
            } else {
                MaterialEntityType.MUSIC.value
            }

            //new点处理
            if (MaterialRedDotManager.hasRedDot(materialType, typeBean.id.toString())) {
                if (musicTypeName != null) {
                    musicTypeName.showNewBadge()
                }
            } else {
                if (musicTypeName != null) {
                    musicTypeName.removeNewBadge()
                }
            }
            val inflate =
                (appContext as BaseActivity).layoutInflater.inflate(R.layout.popupwindow_music_viewpager_list, null)
            pageListViews.add(inflate as PageListView)
            listPages.add(0)
        }
        // The fixed pages never load more, so their load-more footer is turned off.
        if (recentEnabled && isLocalEnabled()) {
            pageListViews.get(0).setHasMore(false)
            pageListViews.get(1).setHasMore(false)
        } else if (recentEnabled || isLocalEnabled()) {
            pageListViews.get(0).setHasMore(false)
        }
        rebuildPageLists()
        // Feeds are requested here only when there is no fixed page, so tab 0 is a category. When
        // offline or when loadFeeds is false, nothing is fetched.
        if (isLocalEnabled() && recentEnabled) {
            popupMusicVniIcon?.visibility = View.INVISIBLE
        } else if (isLocalEnabled() || recentEnabled) {
            popupMusicVniIcon?.visibility = View.INVISIBLE
        } else if (com.kwai.common.android.NetworkUtils.isNetworkConnected(appContext) && loadFeeds) {
            popupMusicVniIcon?.visibility = View.VISIBLE
            popupMusicVniIcon?.start()
            musicPresenter?.loadMusicFeeds(
                selectedPagePosition,
                musicTypeBeans.get(0).id,
                listPages[0],
                viewModel.currentSuitLiveData.value?.suitId,
                viewModel.currentSuitLiveData.value?.suitName,
                materialType
            )
        }
        val selected = tabLayout?.getTabAt(0)
        selected?.let { it.selectTabBadge(false) }
    }

    open fun isLocalEnabled(): Boolean = localEnabled

    /**根据分类信息重建数据*/
    fun rebuildPageLists() {
        pageLists.clear()
        for (i in pageListViews.indices) {
            val pageView = pageListViews.get(i)
            this.currentList = ArrayList()
            this.pageLists.add(this.currentList!!)
            // The 最近 page receives the same bean objects as localMusicList, so flags set on one
            // show on the other.
            if (recentEnabled && i == 0) {
                localMusicList?.forEach { item ->
                    this.pageLists[0].add(item)
                }
            }
            // The 本地 page sits at index 1 when the 最近 page exists and at 0 otherwise. It starts
            // with a placeholder bean titled record_0, followed by recordedMusics.
            if (isLocalEnabled() && (recentEnabled && i == 1 || !recentEnabled && i == 0)) {
                val record0 = MusicBean()
                record0.title = "record_0"
                pageLists.get(if (recentEnabled) 1 else 0).add(record0)
                for (record in recordedMusics) {
                    if (recentEnabled) {
                        pageLists.get(1).add(record)
                        selectedPageIndex = 1
                    } else {
                        pageLists.get(0).add(record)
                        selectedPageIndex = 0
                    }
                }
            }
            this.currentAdapter = createAdapter()
            this.currentAdapter?.setActionListener(object : MusicListAdapter.MusicActionListener {
                // Resolves a file for the tapped bean. Tapping the selected song again toggles the
                // video through EventBus. Tapping another downloaded song selects it, stops the
                // player and plays it. A song with no file is downloaded.
                override fun onItemClick(position: Int) {
                    val materialType = getMaterialKind()
                    this@MusicBaseFragment.reportMusicIconEvent(
                        materialType,
                        pageLists.get(selectedPagePosition).get(position),
                        musicTypeBeans[selectedPagePosition].name
                    )
                    selectedItemPosition = position //赋值当前选中Item
                    var file: File? = null
                    // The item report above indexes the lists before this bounds check.
                    if (selectedPagePosition < pageLists.size && position < pageLists.get(
                            this@MusicBaseFragment.selectedPagePosition
                        ).size
                    ) {
                        if (!TextUtils.isEmpty(
                                pageLists.get(this@MusicBaseFragment.selectedPagePosition)
                                    .get(position).path
                            )
                        ) {
                            // The file comes from the bean's own path when set; otherwise it is
                            // derived from resourceUrl, and the derived path is stored back on the
                            // bean.
                            file = File(
                                pageLists.get(this@MusicBaseFragment.selectedPagePosition).get(position).path!!
                            )
                        } else {
                            val filePath = PathUtil.getMaterialFilePath(
                                pageLists.get(
                                    this@MusicBaseFragment.selectedPagePosition
                                ).get(position).resourceUrl, MaterialType.MUSIC
                            )
                            if (filePath != null) {
                                pageLists.get(this@MusicBaseFragment.selectedPagePosition)
                                    .get(position).path = filePath
                                file = File(filePath)
                            }
                        }
                        if (file != null && file.exists()) {
                            // Matching is by title plus duration, not by identity, so equal songs
                            // on different pages count as the same selection.
                            if (this@MusicBaseFragment.selectedBean != null && this@MusicBaseFragment.selectedBean?.title == pageLists.get(
                                    this@MusicBaseFragment.selectedPagePosition
                                ).get(position).title && this@MusicBaseFragment.selectedBean?.duration == pageLists.get(
                                    this@MusicBaseFragment.selectedPagePosition
                                ).get(position).duration
                            ) {
                                val mp = player
                                if (mp != null) {
                                    // This only posts pause or resume events for the video; the
                                    // player itself is not touched here.
                                    if (mp.getIsPlaying()) {
                                        postPauseVideoEvent()
                                    } else {
                                        postResumeVideoEvent()
                                    }
                                } else {
                                    this@MusicBaseFragment.selectedBean =
                                        pageLists.get(this@MusicBaseFragment.selectedPagePosition).get(
                                            position
                                        )
                                    playingItemIndex = position
                                    playingPageIndex = this@MusicBaseFragment.selectedPagePosition
                                    playPath(
                                        pageLists.get(this@MusicBaseFragment.selectedPagePosition)
                                            .get(position).path!!
                                    )
                                }
                            } else {
                                playingItemIndex = position
                                playingPageIndex = this@MusicBaseFragment.selectedPagePosition
                                selectMusic(
                                    pageLists.get(this@MusicBaseFragment.selectedPagePosition).get(
                                        position
                                    )
                                )
                                // selectMusic has just set selectedBean to the tapped bean, so the
                                // non-null assertion holds.
                                this@MusicBaseFragment.selectedBean!!.isSelect = true
                                stopPlayer()
                                this@MusicBaseFragment.selectedBean?.path?.let { playPath(it) }
                            }
                        } else {
                            if (NetworkChecker.isNetworkUnavailable(context)) {
                                ReportLogger.logInfo(
                                    MusicBaseFragment.getTag(),
                                    "downloadMusic failed, network error"
                                )
                                return
                            }
                            // downloadType 0 marks a download as started; completion sets it to 2.
                            // A second tap while it is 0 therefore starts nothing.
                            if (pageLists.get(this@MusicBaseFragment.selectedPagePosition)
                                    .get(position).downloadType != 0
                            ) {
                                pageLists.get(this@MusicBaseFragment.selectedPagePosition)
                                    .get(position).downloadType = 0
                                downloadMusic(
                                    position,
                                    pageLists.get(this@MusicBaseFragment.selectedPagePosition).get(
                                        position
                                    )
                                )
                            }
                        }
                        Log.e(
                            "ppppp",
                            pageLists.get(this@MusicBaseFragment.selectedPagePosition).get(position).title
                        )
                    }
                }

                override fun onExtractClick() {
                    // Playback is paused before opening the single-video picker.
                    pausePlayer()
                    PhotoPickActivity.startForResult(
                        activity!!,
                        PickMode.NORMAl, SelectMode.SINGLE_SELECT,
                        MimeType.VIDEO,
                        "other",
                        1008
                    )
                }
            })
            this.currentAdapter?.let { adapters.add(it) }
            pageView.setAdapter(this.currentAdapter)
            pageView.setClickCallBack(object : PageListView.OnLoadMoreListener {
                // Uses selectedPagePosition rather than this page's index, so it loads for
                // whichever tab is showing.
                override fun onLoadMore() {
                    musicPresenter?.loadMusicFeeds(
                        selectedPagePosition,
                        musicTypeBeans.get(selectedPagePosition).id,
                        listPages[selectedPagePosition],
                        viewModel.currentSuitLiveData.value?.suitId,
                        viewModel.currentSuitLiveData.value?.suitName,
                        materialType
                    )
                    Log.e("haha", "此处加载更多")
                }
            })

        }
        // getItemPosition returns POSITION_NONE, so every notifyDataSetChanged recreates all
        // pages. Pages are identified by identity because each page view is its own key object.
        this.pagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pageListViews.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                viewPager?.addView(pageListViews.get(position))
                return pageListViews.get(position)
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                viewPager?.removeView(pageListViews.get(position))

            }

            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }
        }
        viewPager?.adapter = this.pagerAdapter
        // Swipes move the tab indicator, and the tab listener below moves the pager, keeping the
        // two in step.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout?.setOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tabb: TabLayout.Tab?) {
                selectedPagePosition = tabb!!.position
                // With any fixed page, tabs from index 1 take the category branch. With both fixed
                // pages, tab 1 (本地) also takes it, but its record_0 entry means it is never empty,
                // so only the highlight search runs for it.
                val startIndex = (if (isLocalEnabled() || recentEnabled) 1 else 0)
                networkErrorLayout!!.visibility = View.GONE
                if (selectedPagePosition >= startIndex) {
                    Log.e("tttt", "" + selectedPagePosition.toString())
                    // An empty page offline falls back to recent songs whose typeId matches this
                    // category. Online, its counter resets to 0 and page 0 is requested.
                    if (pageLists[selectedPagePosition].size < 1) {
                        if (!com.kwai.common.android.NetworkUtils.isNetworkConnected(appContext)) {
                            val id = musicTypeBeans.get(selectedPagePosition).id
                            val lst = ArrayList<MusicBean>()
                            localMusicList?.forEach { item ->
                                if (item.typeId == id) {
                                    lst.add(item)
                                }
                            }
                            if (lst.size > 0) {
                                networkErrorLayout?.visibility = View.GONE
                                this@MusicBaseFragment.loadMusicList(selectedPagePosition, id, lst, 0)
                            } else {
                                networkErrorLayout?.visibility = View.VISIBLE
                            }
                        } else {
                            this@MusicBaseFragment.popupMusicVniIcon?.visibility = View.VISIBLE
                            this@MusicBaseFragment.popupMusicVniIcon?.start()
                            this@MusicBaseFragment.listPages.set(selectedPagePosition, 0)
                            musicPresenter?.loadMusicFeeds(
                                selectedPagePosition,
                                musicTypeBeans[selectedPagePosition].id,
                                0,
                                viewModel.currentSuitLiveData.value?.suitId,
                                viewModel.currentSuitLiveData.value?.suitName,
                                materialType
                            )
                        }
                    } else if (selectedBean != null) {
                        // Looks for the selected song on this page; playingItemIndex is set to -1
                        // on each miss, so it ends at -1 when nothing matches.
                        for (i in 0 until pageLists[selectedPagePosition].size) {
                            if (selectedBean?.title == pageLists[selectedPagePosition].get(i).title && selectedBean?.duration ==
                                pageLists[selectedPagePosition].get(i).duration
                            ) {
                                //只有当页面非最近才高亮显示
                                if (selectedPagePosition != 0) {
                                    playingItemIndex = i
                                    selectMusic(pageLists[selectedPagePosition].get(i))
                                    playingPageIndex = selectedPagePosition
                                }
                                break
                            } else {
                                playingItemIndex = -1
                            }
                        }
                    }
                } else if (recentEnabled) {
                    // Tab 0 here is the 最近 page; its adapter is reloaded with the recent list
                    // through the handler.
                    uiHandler.post {
                        localMusicList?.let { lst ->
                            adapters[0].setMusicList(lst)
                        }
                    }
                }
                viewPager?.setCurrentItem(selectedPagePosition)
                tabb.selectTabBadge(false)
                // Clears the red dot of the tab just opened.
                refreshTabIcon(musicTypeBeans, this@MusicBaseFragment.selectedPagePosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { it.unselectTabBadge(false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Selects the tab whose category id equals the view model's default material id, once per
        // default material of this kind, then marks it shown so later rebuilds do not jump again.
        tabLayout?.let { tabLayout ->
            val materialType = if (getMaterialKind() == 2) {
                MaterialEntityType.AUDIO_EFFECT.value
            } else {
                MaterialEntityType.MUSIC.value
            }

            val defaultMaterial = ViewModelProvider(
                requireActivity()
            ).get(MaterialViewModel::class.java).defaultMaterial

            if (defaultMaterial.materialType == materialType && !defaultMaterial.isMaterialShowed) {
                var position = -1
                for ((index, musicTypeBean) in musicTypeBeans.withIndex()) {
                    if (musicTypeBean.id.toString() == defaultMaterial.materialId) {
                        position = index
                        break
                    }
                }

                if (position != -1) {
                    val tab = tabLayout.getTabAt(position)
                    tabLayout.selectTab(
                        tab
                    )

                    defaultMaterial.isMaterialShowed = true
                }
            }
            refreshTabIcon(musicTypeBeans, tabLayout.selectedTabPosition)
        }
    }

    /**
     * Only the ButterKnife binding is dropped; rootView is kept and bound again by the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    /**
     * Acts only when the tab has a red dot: it removes the badge and tells MaterialRedDotManager,
     * so the dot stays cleared. Positions past the end of the list are ignored.
     */
    private fun refreshTabIcon(list: ArrayList<MusicTypeBean>, position: Int) {
        if (position < list.size) {
            val musicTypeBean = list.get(position)
            val materialType = if (getMaterialKind() == 2) {
                MaterialEntityType.AUDIO_EFFECT.value
            } else {
                MaterialEntityType.MUSIC.value
            }
            if (!MaterialRedDotManager.hasRedDot(
                    materialType,
                    musicTypeBean.id.toString()
                )
            ) {
                return
            }

            tabLayout?.let { tabLayout ->
                tabLayout.getTabAt(position)?.let { tab ->
                    tab.removeNewBadge()
                    MaterialRedDotManager.remove(
                        materialType,
                        musicTypeBean.id.toString()
                    )
                }
            }
        }
    }

    @OnClick(R.id.popup_music_complete)
    fun onViewClicked(view: View) {
        // The button stays disabled for 500 ms after each tap, which swallows rapid repeat taps.
        view.isClickable = false
        uiHandler.postDelayed(
            { view.isClickable = true },
            500
        )
        when (view.id) {
            R.id.popup_music_complete -> confirmIfDelayed()
        }
    }

    /**准备数据，在后台线程中调用，子类必须实现*/
    abstract fun prepareData()

    abstract fun getPreferencesKey(): String

    /**
     * Returns the current selection, stops any pending auto-play and pauses. The recent list was
     * already saved when the song was played.
     */
    fun finishSelection(): MusicBean? {
        autoPlayOnDownload = false
        pausePlayer()
        popupMusicVniIcon?.cancelAnimation()
        return selectedBean
    }

    fun enableAutoPlayOnDownload() {
        autoPlayOnDownload = true
    }

    abstract fun onDataLoaded()

    abstract fun getMaterialKind(): Int

    private fun confirmIfDelayed() {
        val now = System.currentTimeMillis()
        // For example, a tap 1200 ms after initContent is ignored, while one at 1600 ms finishes
        // the selection.
        if (now - lastClickTime > 1500) {
            finishSelection()
        }
    }

    /**每个页面需要新建一个adapter*/
    abstract fun createAdapter(): MusicListAdapter

    /**
     * 加载音乐列表
     */
    protected fun loadMusicList(pagePosition: Int, typeId: Long, musics: List<MusicBean>, loadMode: Int) {
        val arrayList = ArrayList<MusicBean>()
        // Requires the spinner view to be bound; the non-null assertions throw otherwise.
        popupMusicVniIcon!!.visibility = View.INVISIBLE
        popupMusicVniIcon!!.cancelAnimation()
        if (loadMode == 1) {
            pageLists[pagePosition].clear()
        }
        for (musicBean in musics) {
            musicBean.typeId = typeId
            val fileArr = downloadedFiles
            if (fileArr != null) {
                for (file in fileArr) {
                    if (TextUtils.equals(
                            file.name,
                            PathUtil.getFileName(musicBean.resourceUrl)
                        )
                    ) {
                        musicBean.downloadType = 2
                        musicBean.path = file.absolutePath
                    }
                }
            }
            val existing = pageLists[pagePosition].firstOrNull { it.id == musicBean.id }
            if (existing == null) {
                pageLists[pagePosition].add(musicBean)
                arrayList.add(musicBean)
            }
        }

        val current = selectedBean
        if (current != null) {
            for (i in 0 until pageLists[pagePosition].size) {
                if (TextUtils.equals(current.title, pageLists[pagePosition].get(i).title) &&
                    TextUtils.equals(selectedBean!!.duration, pageLists[pagePosition].get(i).duration)
                ) {
                    playingItemIndex = i
                    selectMusic(pageLists[pagePosition].get(i))
                    playingPageIndex = pagePosition
                    break
                } else {
                    playingItemIndex = -1
                }
            }
        }
        // For example, with a counter of 2, a response with any new id moves it to 3 and keeps
        // load-more on. If all ids already exist, the counter stays at 2 and load-more turns off.
        val hasMore = if (arrayList.size > 0) true else false
        pageListViews[pagePosition].setHasMore(hasMore)
        if (hasMore) {
            listPages[pagePosition] = listPages[pagePosition] + 1
        }
        adapters[pagePosition].notifyDataSetChanged()
    }

    /**下载音乐*/
    protected fun downloadMusic(position: Int, musicBean: MusicBean) {
        val filePath = PathUtil.getMaterialFilePath(musicBean.resourceUrl, MaterialType.MUSIC)
        if (filePath != null) {
            val baseDownloadTask: BaseDownloadTask = FileDownloader.getImpl().create(UrlBuilder.mediaUrl(musicBean.resourceUrl))
                .setPath(filePath)
                // tag 格式为 "页下标:item下标"
                .setTag(selectedPagePosition.toString() + ":" + position)
                .setListener(object : FileDownloadListener() {
                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun connected(
                        task: BaseDownloadTask,
                        etag: String?,
                        isContinue: Boolean,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // Progress is posted as a whole percent: 300 of 1200 bytes gives 25. With
                        // totalBytes 0 the float division gives NaN or infinity, which toInt turns
                        // into 0 or Int.MAX_VALUE.
                        val tag = (task.tag as String).split(":")
                        val pagePosition = tag.get(0).toInt()
                        val itemPosition = tag.get(1).toInt()
                        val obtain = Message.obtain()
                        obtain.what = MusicBaseFragment.getProgressMessage()
                        obtain.arg1 = pagePosition
                        obtain.arg2 = itemPosition
                        obtain.obj = ((1.0f * soFarBytes) / totalBytes * 100).toInt()
                        uiHandler.sendMessage(obtain)

                    }

                    override fun blockComplete(task: BaseDownloadTask) {
                    }

                    override fun retry(
                        task: BaseDownloadTask,
                        ex: Throwable,
                        retryingTimes: Int,
                        soFarBytes: Int
                    ) {
                    }

                    // Marks the tagged item downloaded with its derived path, then posts MSG_PLAY
                    // carrying the bean captured at start; dispatchMessage decides whether to play
                    // it.
                    override fun completed(task: BaseDownloadTask) {
                        val tag = (task.tag as String).split(":")
                        val pagePosition = tag.get(0).toInt()
                        val itemPosition = tag.get(1).toInt()
                        pageLists.get(pagePosition).get(itemPosition).downloadType = 2
                        pageLists.get(pagePosition).get(itemPosition).path =
                                PathUtil.getMaterialFilePath(
                                    pageLists.get(pagePosition).get(itemPosition).resourceUrl,
                                    MaterialType.MUSIC
                                )
                        val obtain = Message.obtain()
                        obtain.what = MusicBaseFragment.getPlayMessage()
                        obtain.obj = musicBean
                        obtain.arg1 = pagePosition
                        obtain.arg2 = itemPosition
                        uiHandler.sendMessage(obtain)
                    }

                    override fun paused(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun error(
                        task: BaseDownloadTask,
                        e: Throwable
                    ) {
                    }

                    override fun warn(task: BaseDownloadTask) {

                    }
                })
            baseDownloadTask.start()
        }
    }

    /**重新加载最近数据*/
    protected fun loadLocalMusic(context: Context?, preferencesKey: String) {
        val typeBean: File = File(PathUtil.getMusicMaterialDir())
        downloadedFiles = typeBean.listFiles()
        if (viewModel.currentSuitLiveData.value != null) {
            return
        }
        val str = PrefsUtils.getValue(
            context,
            preferencesKey,
            ""
        ) as String
        if (!TextUtils.isEmpty(str)) {
            try {
                localMusicList = GsonUtils.fromJsonToList<MusicBean>(
                    str,
                    object : TypeToken<ArrayList<MusicBean>>() {}.type
                ) as ArrayList<MusicBean>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //获取最近数据
        if (localMusicList == null || localMusicList!!.size == 0) {
            recentEnabled = false
            localMusicList = ArrayList()
        } else {
            val musicBeanIterator =
                localMusicList?.iterator()
            while (musicBeanIterator != null && musicBeanIterator.hasNext()) {
                val next = musicBeanIterator.next()
                val path: String = if (TextUtils.isEmpty(next.path)) {
                    PathUtil.getMaterialFilePath(next.resourceUrl, MaterialType.MUSIC) ?: ""
                } else {
                    next.path
                }
                //文件不存在且不在音乐目录下时从最近列表移除
                val doRemove = if (File(path).exists()) {
                    next.downloadType = 2
                    false
                } else {
                    !path.startsWith(PathUtil.getMusicMaterialDir())
                }
                //需要高亮的时候
                if (selectedBean != null) {
                    if (TextUtils.equals(next.title, selectedBean?.title)) {
                        if (TextUtils.equals(next.duration, selectedBean?.duration)) {
                            next.isSelect = true
                            if (TextUtils.isEmpty(next.path)) {
                                next.path = selectedBean?.path
                            }
                            selectedBean = next
                            if (doRemove) {
                                selectedBean = null
                            }
                        } else {
                            next.isSelect = false
                        }
                    } else {
                        next.isSelect = false
                    }
                } else {
                    next.isSelect = false
                }
                if (doRemove) {
                    musicBeanIterator.remove()
                }
            }
            // The 最近 type is appended here, before initContent adds 本地, which gives the 最近-then-本地
            // order.
            if (localMusicList != null && localMusicList!!.size > 0) {
                recentEnabled = true
                val musicTypeBean = MusicTypeBean()
                musicTypeBean.name = "最近"
                musicTypeBeans.add(musicTypeBean)
            } else {
                recentEnabled = false
            }
        }
    }

    /**最近音乐保存到本地*/
    fun saveRecentMusic(bean: MusicBean, preferencesKey: String) {
        // Moves the song to the front. For example, [A, B, C] with B saved becomes [B, A, C]. Only
        // the last match is removed, and nothing is inserted when localMusicList is null. The
        // whole list is written back as JSON.
        var recentPosition = -1
        localMusicList?.let { lst ->
            for (i in 0 until lst.size) {
                if (TextUtils.equals(
                        lst[i].title,
                        bean.title
                    ) && TextUtils.equals(lst[i].duration, bean.duration)
                ) {
                    recentPosition = i
                }
            }
        }
        if (recentPosition != -1) {
            localMusicList?.removeAt(recentPosition)
        }
        localMusicList?.add(0, bean)
        PrefsUtils.putValue(appContext, preferencesKey, GsonUtils.listToJson(localMusicList))
    }

    /**播放选中*/
    fun playSelected() {
        selectedBean?.let {
            // Requires the selected bean to have a path; a null path throws.
            playPath(it.path!!)
        }
    }

    /**播放某路径*/
    protected fun playPath(path: String) {
        // The player is created once, with the current volume and this fragment as progress
        // listener, and reused after that.
        if (player == null) {
            player = MusicPlayer()
            player?.setVolume(volume, volume)
            player?.setProgressListener(this)
        }
        lastPagePosition = selectedPagePosition
        // Finds the selected song's row on page 0 so onProgress can also update that row's bar.
        if (pageLists.size > 0) {
            for (i in 0 until pageLists[0].size) {
                if (selectedBean?.title == pageLists[0].get(i).title && selectedBean?.duration == pageLists[0].get(
                        i
                    ).duration
                ) {
                    pageZeroSelectedIndex = i
                    break
                } else {
                    pageZeroSelectedIndex = -1
                }
            }
        }
        // Every play moves the selected song to the front of the stored recent list.
        selectedBean?.let {
            saveRecentMusic(it, getPreferencesKey())
        }
        player?.prepare(path, object : IKSVodPlayer.OnPreparedListener {
            override fun onPrepared() {
                postPlayVideoEvent()
            }
        })
    }

    private fun postPlayVideoEvent() {
        MusicDialogPresenter.videoStartTimeRange?.let {
            // Times are in seconds: the range start plus the player position, and the range start
            // plus the shorter of range length and track length. For example, start 10, position 0
            // ms, range 15 and a 12000 ms track post "playVideo-10.0-22.0". Nothing is posted when
            // no range is set.
            val start = (it.startTime.second + player!!.currentPosition / 1000f).toFloat()
            val end = (it.startTime.second + min(it.duration.second, player!!.duration.toDouble() / 1000f)).toFloat()
            org.greenrobot.eventbus.EventBus.getDefault().post("playVideo-$start-$end")
        }
    }

    fun postResumeVideoEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post("resumeVideo")
    }

    fun postPauseVideoEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post("pauseVideo")
    }

    /**恢复播放*/
    fun resumePlayer() {
        // Acts only with both a selection and a player. After starting, it rewinds when the
        // position is already past the range.
        if (selectedBean != null && player != null) {
            if (!player!!.getIsPlaying()) {
                player?.start()
            }
            seekIfFinished(player?.duration ?: 0)
        }
    }

    /**暂停播放*/
    fun pausePlayer() {
        if (player != null && player!!.getIsPlaying()) {
            player?.pause()
        }
    }

    /**停止播放*/
    fun stopPlayer() {
        // Pauses first, and stops only when a player exists.
        pausePlayer()
        if (player != null) {
            player?.stop()
        }
    }

    /**取消当前选中*/
    fun deselectAll() {
        // Changes only the flag on the selected bean, then refreshes every adapter; the player is
        // not touched.
        selectedBean?.isSelect = false
        adapters.forEach {
            it.notifyDataSetChanged()
        }

    }

    /**恢复当前选中*/
    fun selectAll() {
        selectedBean?.isSelect = true
        adapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    /**根据播放器标记恢复*/
    fun resumeIfPaused() {
        // Works with onPause, which sets the flag only when it paused a playing track.
        if (pausedByPlayer) {
            pausedByPlayer = false
            resumePlayer()

        }
    }

    /**
     * Seeks to 0 once the player's position reaches the range duration in ms. The progress
     * argument is not used.
     */
    private fun seekIfFinished(progress: Int) {
        val videoStartTimeRange = MusicDialogPresenter.videoStartTimeRange
        val position: Int = this.player?.currentPosition ?: 0
        // This loops the track over the video range. For example, with a 15000 ms range, position
        // 15020 seeks to 0, while 14900 does nothing.
        if (videoStartTimeRange != null && position.toDouble() >= videoStartTimeRange.duration.ms) {
            player?.seekTo(0)
        }
    }

    /**
     * Called by MusicPlayer. It updates the page-0 row of the selected song and the playing row on
     * its own page, then checks for the loop point.
     */
    override fun onProgress(progress: Int, total: Int) {
        if (pageZeroSelectedIndex != -1) {
            updateDownloadProgress(pageZeroSelectedIndex, progress, total, true)
        }
        if (selectedPagePosition < pageLists.size && selectedItemPosition < pageLists.get(
                selectedPagePosition
            ).size && playingItemIndex != -1
        ) {
            updateDownloadProgress(playingItemIndex, progress, total, false)
        }
        seekIfFinished(progress)
    }

    /**更新播放进度*/
    fun updateDownloadProgress(positionInAdapter: Int, progress: Int, totalProgress: Int, inFirstPage: Boolean) {
        if (inFirstPage) {
            if (totalProgress == 0) {
                return
            }
            if (positionInAdapter >= pageListViews[0].firstVisiblePosition && positionInAdapter <= pageListViews[0].lastVisiblePosition) {
                val downloadProgressBar =
                    pageListViews[0].getChildAt(positionInAdapter - pageListViews[0].firstVisiblePosition).findViewById<View>(
                        R.id.item_popup_music_list_bg_pb
                    ) as? DownloadProgressBar
                pageLists[0][positionInAdapter].totleProgress = totalProgress
                pageLists[0][positionInAdapter].progress = progress
                selectedBean?.totleProgress = totalProgress
                selectedBean?.progress = progress
                downloadProgressBar?.setProgress(totalProgress, progress)
                downloadProgressBar?.visibility = View.VISIBLE
                return
            }
            return
        }
        // Other pages are updated only when the playing page is not 0; page 0 is handled by the
        // branch above.
        if (playingPageIndex > 0) {
            if (totalProgress == 0) {
                return
            }
            if (positionInAdapter >= pageListViews[playingPageIndex].firstVisiblePosition && positionInAdapter <= pageListViews[playingPageIndex].lastVisiblePosition) {
                val itemProgressBar =
                    pageListViews[playingPageIndex].getChildAt(positionInAdapter - pageListViews[playingPageIndex].firstVisiblePosition).findViewById<View>(
                        R.id.item_popup_music_list_bg_pb
                    ) as? DownloadProgressBar
                if (itemProgressBar != null) {
                    pageLists[playingPageIndex][positionInAdapter].totleProgress = totalProgress
                    pageLists[playingPageIndex][positionInAdapter].progress = progress
                    selectedBean?.totleProgress = totalProgress
                    selectedBean?.progress = progress
                    itemProgressBar.setProgress(totalProgress, progress)
                    itemProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stores the percent on the bean, and for a visible row switches its icon to play at 100 and
     * to loading below that.
     */
    fun updateDownloadState(pagePosition: Int, positionInAdapter: Int, progress: Int, total: Int) {
        pageLists[pagePosition][positionInAdapter].progress = progress
        if (positionInAdapter >= pageListViews.get(pagePosition).firstVisiblePosition && positionInAdapter <= pageListViews.get(pagePosition).lastVisiblePosition) {
            val imageView =
                pageListViews.get(pagePosition).getChildAt(positionInAdapter - pageListViews.get(pagePosition).firstVisiblePosition).findViewById<View>(
                    R.id.item_popup_music_list_download_pb
                ) as ImageView
            if (progress == 100) {
                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_music_play, null))
            } else {
                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_music_loading, null))
            }
        }
    }

    /**
     * A non-null bean flags every matching song on every page by title and duration, and resets
     * progress on the rest. Null clears all flags, progress and indices, and stops the player.
     */
    fun selectMusic(bean: MusicBean?) {
        selectedBean = bean
        if (selectedBean != null) {

            for (list in pageLists) {
                for (musicBean in list) {
                    if (selectedBean?.title == musicBean.title && selectedBean?.duration == musicBean.duration) {
                        musicBean.isSelect = true
                    } else {
                        musicBean.isSelect = false
                        musicBean.totleProgress = 0
                        musicBean.progress = 0
                    }
                }
            }
        } else {
            selectedPathKey = ""
            for (list in pageLists) {
                for (musicBean in list) {
                    musicBean.isSelect = false
                    musicBean.totleProgress = 0
                    musicBean.progress = 0
                    pageZeroSelectedIndex = -1
                    playingItemIndex = -1
                }
            }
            stopPlayer()
        }
        adapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    /**
     * The inflated root is kept across view recreation; binding runs again on each call, and
     * initContent runs only when the root is first inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val firstInflate = rootView == null
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.popupwindow_music, container, false)
        }

        unbinder = ButterKnife.bind(this, rootView!!)
        // Scoped to the activity and fetched on every call; initContent needs it because
        // loadLocalMusic reads the current suit.
        viewModel = ViewModelProvider(activity!!).get(MaterialViewModel::class.java)

        if (firstInflate) {
            initContent()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        resumeIfPaused()
    }

    override fun onPause() {
        super.onPause()

        // The flag records only a pause made here, so resumeIfPaused does not restart a stopped
        // track.
        if (player != null && player!!.getIsPlaying()) {
            pausedByPlayer = true
            pausePlayer()
        }
    }

    private fun dispatchMessage(message: Message) {
        // A finished download plays only while auto-play is on; the page and item indices come
        // from arg1 and arg2.
        if (message.what == MSG_PLAY) {
            Log.e("yyyyy", "下载成功，开始播放")
            if (!this.autoPlayOnDownload) {
                return
            }
            selectMusic(this.pageLists.get(message.arg1).get(message.arg2))
            stopPlayer()
            val bean = message.obj as MusicBean
            playingItemIndex = message.arg2
            playingPageIndex = message.arg1
            playPath(bean.path!!)
        } else if (message.what == MSG_NOTIFY_ADAPTER) {
            adapters.get(selectedPagePosition).notifyDataSetChanged()
        } else if (message.what == MSG_PROGRESS){
            // The percent arrives boxed in obj.
            updateDownloadState(message.arg1, message.arg2, (message.obj as Int), 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing queued messages first keeps download callbacks from reaching a destroyed
        // fragment. The player is then released and the network subscription disposed.
        uiHandler.removeCallbacksAndMessages(null)
        player?.release()
        subscription?.dispose()
    }

    /**
     * The MusicListView callbacks below are empty in this class, so presenter loading and error
     * signals have no effect here.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(e: ExceptionHandle.ResponeThrowable) {

    }

    override fun showToast(message: String?) {

    }

    override fun showToastRes(id: Int) {

    }

    override fun showNetworkError() {

    }

    override fun hideNetworkError() {

    }

    override fun requireLogin() {

    }

    /**
     * No loading flag is supplied to the presenter.
     */
    override fun getHttpClient(): LoadingFlag? {
        return null
    }

    private fun reportMusicIconEvent(materialKind: Int, bean : MusicBean, name: String) {
        // Kind 1 reports a music click and any other kind a sound-effect click. The LinkedHashMap
        // keeps the id, name and type fields in insertion order.
        val type = if (materialKind == 1) {
            // 音乐
            "MUSIC_ICON"
        } else {
            // 音效
            "SOUND_EFFECT_ICON"
        }

        val values: MutableMap<String, String> = LinkedHashMap()
        values["id"] = bean.id.toString()
        values["name"] = bean.title
        values["type"] = name

        ReportManager.reportClickEvent(type, values)
    }
}
