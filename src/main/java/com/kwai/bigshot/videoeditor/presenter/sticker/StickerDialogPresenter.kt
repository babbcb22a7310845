/*
 * Drives the sticker picker dialog in the editor. On bind it fetches sticker categories for the
 * current suit and merges them with a category read from the localStickers preference and a
 * category built from device photos. It then builds one tab and one StickerFragment per category
 * in a ViewPager. Tab, page and fragment indices map one-to-one onto the category list, so
 * renderTabs rebuilds them together. On resume the presenter rechecks VIP state and then either
 * rebuilds the tabs, if refresh() was called, or clears the current page's selection. Closing
 * always goes through the activity's sticker permission check, with a charge flag that EventBus
 * string messages set.
 */
package com.kwai.bigshot.videoeditor.presenter.sticker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.model.StickerCategoryInfo
import com.kwai.bigshot.model.StickerInfo
import com.kwai.bigshot.ui.newBadgeTab
import com.kwai.bigshot.ui.onTabSelected
import com.kwai.bigshot.ui.onTabUnselected
import com.kwai.bigshot.ui.removeNewBadge
import com.kwai.bigshot.ui.showNewBadge
import com.kwai.bigshot.videoeditor.chunk.Refreshable
import com.kwai.bigshot.videoeditor.sticker.GetStickerCategoriesUseCase
import com.kwai.bigshot.videoeditor.sticker.StickerSyncState
import com.kwai.common.android.MainThreadPoster
import com.kwai.common.util.CollectionUtils
import com.kwai.middleware.azeroth.threads.ExecutorHub
import com.kwai.photopick.album.util.FastClickFilter
import com.kwai.report.logging.ReportLogger
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.utils.PrefsUtils
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.videostudio.bean.PhotoBean
import com.drarotro.videostudio.media.LocalPhotoLoader
import com.drarotro.videostudio.media.MediaSource
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.menu.StickerFragment
import com.drarotro.videostudio.ui.editor.menu.StickerSearchFragment
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.util.StringUtil2
import com.drarotro.view.NetworkErrorLayout
import com.drarotro.view.VniView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.Serializable

/**
 * Between onBind and onUnbind it is registered as a back-press listener and as an EventBus
 * subscriber. View fields are bound by ButterKnife. editorActivityViewModel, editorDialog and
 * backPressListeners are lateinit and must be assigned before onBind runs.
 */
class StickerDialogPresenter : BasePresenter2(), LifecycleObserver, Refreshable, com.drarotro.videostudio.ui.BackPressListener {

    companion object {
        /**
         * Held in the companion, so the flag is shared by every instance and outlives unbinding.
         * onMessageEvent writes it, and confirmAndClose passes it to the activity.
         */
        private var chargeSelected = false

        val isChargeSelected: Boolean
            get() = chargeSelected
    }

    @BindView(R.id.net_error)
    internal lateinit var netError: NetworkErrorLayout

    @BindView(R.id.view_loading)
    internal lateinit var mLoadingView: VniView

    @BindView(R.id.btn_sure)
    internal lateinit var btnSure: ImageView

    @BindView(R.id.img_nav_close)
    internal lateinit var navClose: ImageView

    @BindView(R.id.fragment_typeset_title_tl)
    internal lateinit var fragmentTypesetTitleTl: TabLayout

    @BindView(R.id.fragment_typeset_content_vp)
    internal lateinit var fragmentTypesetContentVp: androidx.viewpager.widget.ViewPager

    internal lateinit var editorActivityViewModel: EditorActivityViewModel

    lateinit var editorDialog: EditorDialog

    lateinit var backPressListeners: ArrayList<BackPressListener>

    /**
     * Created in onBind and cleared, not nulled, in onUnbind. Index i holds the fragment for
     * category i of the list last passed to renderTabs, and both the pager adapter and
     * onCategorySelected rely on that.
     */
    private var stickerFragments: MutableList<StickerFragment>? = null

    private var searchFragment: StickerSearchFragment? = null

    private var materialViewModel: MaterialViewModel? = null

    /**
     * Collects the categories delivered by loadLocalCategories. reloadIfNeeded looks at index 0 to
     * tell whether a recent category is already present.
     */
    private val stickerCategories: MutableList<StickerCategoryInfo> = ArrayList()

    private var skipPreviewEvent: Boolean = false

    /**
     * Set by refresh() and consumed once by reloadIfNeeded on the next resume.
     */
    private var needsRefresh: Boolean = false

    /**
     * True while AccountManager reports the user as not VIP. It is pushed to every existing
     * fragment when it flips, and to each new fragment in renderTabs.
     */
    private var vipSignEnabled: Boolean = true

    override fun onBind() {
        super.onBind()
        // Back presses now reach handleBackPressed until onUnbind removes this listener.
        backPressListeners.add(this)
        // These disposables live as long as the binding. Three of the streams drive the
        // preview-skip flag, and transitionApplied closes the dialog.
        addDisposable(editorActivityViewModel.audioRemoved.subscribe { onPreviewEvent() })
        addDisposable(editorActivityViewModel.filterApplied.subscribe { onShareRequested() })
        addDisposable(editorActivityViewModel.filterRemoved.subscribe { resetPreviewSkip() })
        addDisposable(editorActivityViewModel.transitionApplied.subscribe { dismissDialog() })

        // Must be fetched before setupNetError, because loadStickerData reads currentSuitLiveData
        // from it immediately.
        materialViewModel = ViewModelProvider(appCompatActivity).get(MaterialViewModel::class.java)

        // Created before the first load starts, so renderTabs always has a list to fill.
        stickerFragments = ArrayList()

        setupTabListeners()
        setupNetError()
        bindClickListeners()

        // Required for onMessageEvent to receive the charge-selection strings. onUnbind
        // unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onUnbind() {
        super.onUnbind()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        searchFragment?.let {
            // Committed allowing state loss, so removal still goes through if the activity's state
            // has already been saved.
            appCompatActivity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        stickerFragments!!.clear()
        backPressListeners.remove(this)
    }

    /**
     * Every back press is consumed and sent down the same close path as the confirm and close
     * buttons.
     */
    override fun handleBackPressed(): Boolean {
        confirmAndClose()
        return true
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        onPausedChanged(false)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onPausedChanged(true)
    }

    /**
     * Runs on both pause and resume so VIP badges stay current, but only resume goes on. When
     * reloadIfNeeded rebuilds the tabs this returns early, because the fresh fragments have no
     * selection to clear.
     */
    private fun onPausedChanged(paused: Boolean) {
        updateVipState()
        if (!paused) {
            if (reloadIfNeeded()) {
                return
            }
            if (!CollectionUtils.isEmpty(stickerFragments)) {
                val currentItem = fragmentTypesetContentVp.currentItem
                // Assumes the pager's current item indexes stickerFragments. This holds while the
                // adapter installed by renderTabs is in place.
                stickerFragments!![currentItem].clearSelection()
                // Resetting this value changes which sticker loadLocalStickers later marks as
                // selected.
                StickerSyncState.instance.resetLastUpdateTime()
            }
        }
    }

    /**
     * Returns null when nothing is stored, otherwise the parsed list, which can be empty. Local
     * stickers whose file no longer exists are dropped. isSelect ends up true only for stickers
     * whose id equals StickerSyncState's lastUpdateTime; for example, with lastUpdateTime 42, only
     * the sticker with id 42 is flagged.
     */
    private fun loadLocalStickers(): MutableList<StickerInfo>? {
        val json = PrefsUtils.getValue(context, "localStickers", "") as String
        if (!StringUtil2.isEmpty(json)) {
            val stickers: MutableList<StickerInfo> =
                com.drarotro.videostudio.util.GsonUtils.fromJsonToList<StickerInfo>(json, object : TypeToken<List<StickerInfo>>() {}.type) as MutableList<StickerInfo>
            if (stickers.size > 0) {
                val iterator = stickers.iterator()
                val syncStickerId = StickerSyncState.instance.lastUpdateTime
                while (iterator.hasNext()) {
                    val stickerInfo = iterator.next()
                    // Only local stickers with a non-empty path are checked against the file
                    // system; remote stickers are always kept.
                    if (stickerInfo.isLocal &&
                        !android.text.TextUtils.isEmpty(stickerInfo.resourceUrl) &&
                        !File(stickerInfo.resourceUrl).exists()
                    ) {
                        iterator.remove()
                    }
                    stickerInfo.isSelect =
                        stickerInfo.id == syncStickerId
                }
            }
            return stickers
        }
        return null
    }

    // The first event after binding is only recorded; later ones mark the editor state.
    fun onPreviewEvent() {
        if (!skipPreviewEvent) {
            skipPreviewEvent = true
            return
        }
        (appCompatActivity as EditorActivity).typesetManager.needRefresh = true
    }

    fun resetPreviewSkip() {
        skipPreviewEvent = false
    }

    /**
     * A share request resets the skip flag the same way a removed filter does, so the next preview
     * event is again only recorded.
     */
    fun onShareRequested() {
        resetPreviewSkip()
    }

    private fun setupTabListeners() {
        // Pager swipes select tabs through this listener, and the tab listener below moves the
        // pager, keeping the two in step.
        fragmentTypesetContentVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(fragmentTypesetTitleTl))
        fragmentTypesetTitleTl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                fragmentTypesetContentVp.currentItem = tab.position
                tab.onTabSelected(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.onTabUnselected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Hides the error view and starts a fresh load. This is also the retry path when the error
     * view is tapped.
     */
    private fun setupNetError() {
        ViewUtils.hide(netError)
        loadStickerData()
    }

    private fun loadStickerData() {
        mLoadingView.show()
        // When no suit is set, a null suitId is passed on. In that same case loadLocalCategories
        // adds the recent category.
        val suit = materialViewModel!!.currentSuitLiveData.value
        addDisposable(GetStickerCategoriesUseCase()
            .execute(GetStickerCategoriesUseCase.RequestValues(suit?.suitId))
            .getCategories()
            .subscribe({ packageCategoryInfoList ->
                mLoadingView.hide()
                ViewUtils.hide(netError)
                // On success the server categories are merged with device and preference data. On
                // failure the error layout is shown, and tapping it retries through setupNetError.
                loadLocalCategories(packageCategoryInfoList)
            }) { throwable ->
                ReportLogger.logDebug("EditStickerFragment", " initStickerData: error:" + throwable.message)
                mLoadingView.hide()
                ViewUtils.show(netError)
            })
    }

    @SuppressLint("CheckResult")
    private fun loadLocalCategories(categories: List<StickerCategoryInfo>) {
        val loaded: MutableList<StickerCategoryInfo> = ArrayList()
        Observable.create(ObservableOnSubscribe<List<PhotoBean?>> {
            if (materialViewModel!!.currentSuitLiveData.value == null) {
                addRecentCategory(loaded)
            }

            val localPhotoSource: MediaSource = LocalPhotoLoader(appCompatActivity)
            val photos = localPhotoSource.load() as MutableList<PhotoBean?>
            // With no photos the local category is left out rather than shown empty.
            if (photos.size > 0) {
                val stickers: MutableList<StickerInfo> = ArrayList()
                for (photo in photos) {
                    val stickerInfo = StickerInfo()
                    stickerInfo.id = stickerInfo.hashCode().toLong()
                    stickerInfo.resourceUrl = photo!!.path
                    stickerInfo.isVni = false
                    stickerInfo.isLocal = true
                    stickers.add(stickerInfo)
                }
                val stickerCategoryInfo = StickerCategoryInfo()
                stickerCategoryInfo.id = "local"
                stickerCategoryInfo.name = "本地"
                stickerCategoryInfo.packages = stickers
                loaded.add(stickerCategoryInfo)
            }
            loaded.addAll(categories)
            it.onNext(photos)
            it.onComplete()
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.kwai.modules.arch.observer.SimpleObserver<List<PhotoBean?>>() {
                override fun onNext(t: List<PhotoBean?>) {
                    stickerCategories.addAll(loaded)
                    renderTabs(stickerCategories)
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    ReportLogger.logDebug("EditStickerFragment", " loadLocalCategories: error:" + e.message)
                    // A failure while reading photos or preferences shows the same error view as a
                    // failed fetch.
                    ViewUtils.show(netError)
                }
            })
    }

    /**
     * Inserts at index 0 only when the preference holds at least one sticker. Callers detect the
     * category's presence by this id at index 0.
     */
    private fun addRecentCategory(list: MutableList<StickerCategoryInfo>) {
        val localStickers = loadLocalStickers()
        if (localStickers != null && localStickers.isNotEmpty()) {
            val packageCategoryInfo = StickerCategoryInfo()
            packageCategoryInfo.id = "recent"
            packageCategoryInfo.name = "最近"
            packageCategoryInfo.packages = localStickers
            list.add(0, packageCategoryInfo)
        }
    }

    /**
     * Each fragment receives the category id as typeId and the whole category as key_cate_info.
     * Because tabs and fragments are appended in list order, tab i, page i and category i always
     * match.
     */
    private fun renderTabs(categories: List<StickerCategoryInfo>) {
        fragmentTypesetTitleTl.removeAllTabs()
        stickerFragments!!.clear()
        fragmentTypesetTitleTl.removeAllTabs()
        for (stickerCategoryInfo in categories) {
            val tab = fragmentTypesetTitleTl.newBadgeTab(stickerCategoryInfo.name, false)
            fragmentTypesetTitleTl.addTab(tab)
            // The badge mirrors MaterialRedDotManager. Only updateTabBadge clears it, and only for
            // the selected tab.
            if (MaterialRedDotManager.hasRedDot(MaterialEntityType.STICKER.value, stickerCategoryInfo.id)) {
                tab.showNewBadge()
            } else {
                tab.removeNewBadge()
            }
            val stickerFragment = StickerFragment.newInstance(this)
            val args = Bundle()
            args.putString("typeId", stickerCategoryInfo.id)
            args.putSerializable("key_cate_info", stickerCategoryInfo as Serializable)
            stickerFragment.arguments = args
            stickerFragment.setVipSignEnabled(vipSignEnabled)
            stickerFragments!!.add(stickerFragment)
        }
        // A new adapter is installed on every render, replacing any earlier one.
        fragmentTypesetContentVp.adapter = object : FragmentStatePagerAdapter(
            appCompatActivity.supportFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return stickerFragments!![position]
            }

            override fun getCount(): Int {
                return stickerFragments!!.size
            }
        }
        fragmentTypesetContentVp.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Each page listener captures the categories list of the render that added it.
                onCategorySelected(position, categories)
            }
        })
        // When the view model's default material is a sticker category not yet shown, that
        // category's tab is selected once.
        var selectIndex = -1
        val defaultMaterial = materialViewModel!!.defaultMaterial
        if (defaultMaterial.materialType == MaterialEntityType.STICKER.value &&
            !defaultMaterial.isMaterialShowed
        ) {
            for ((i, bean) in categories.withIndex()) {
                if (bean.id == defaultMaterial.materialId) {
                    selectIndex = i
                    break
                }
            }
            if (selectIndex != -1) {
                val position = selectIndex
                // Posted so the selection runs after the new tabs and adapter are in place; the
                // index is copied into a val for the lambda.
                MainThreadPoster.post {
                    fragmentTypesetTitleTl.selectTab(fragmentTypesetTitleTl.getTabAt(position))
                }
                // Marked as shown at once, so later renders skip this jump.
                defaultMaterial.isMaterialShowed = true
            }

        }

        if (fragmentTypesetTitleTl.getTabAt(0) != null) {
            // Applies the selected styling to the first tab directly.
            fragmentTypesetTitleTl.getTabAt(0)!!.onTabSelected(false)
        }
        // Clears the red dot of whichever tab is selected once rendering is done.
        updateTabBadge(categories, fragmentTypesetTitleTl.selectedTabPosition)
    }

    /**
     * Out-of-range positions, including -1 when no tab is selected, are ignored. If the category
     * at that position has a red dot, both the tab badge and the stored dot are removed, so later
     * renders keep it hidden.
     */
    private fun updateTabBadge(list: List<StickerCategoryInfo>, currentTabPosition: Int) {
        if (currentTabPosition >= 0 && list.isNotEmpty()) {
            if (currentTabPosition < list.size) {
                val packageCategoryInfo = list[currentTabPosition]
                if (MaterialRedDotManager.hasRedDot(MaterialEntityType.STICKER.value, packageCategoryInfo.id)) {
                    val tab = fragmentTypesetTitleTl.getTabAt(currentTabPosition)!!
                    tab.removeNewBadge()
                    MaterialRedDotManager.remove(MaterialEntityType.STICKER.value, packageCategoryInfo.id)
                }
            }
        }

    }

    private fun onCategorySelected(position: Int, list: List<StickerCategoryInfo>) {
        if (position < list.size) {
            val packageCategoryInfo = list[position]
            val fragment = stickerFragments!![position]
            // The recent category is reread from preferences off the main thread each time its
            // page is selected, then handed to the fragment back on the main thread. Other pages
            // only resync their selection.
            if (android.text.TextUtils.equals(packageCategoryInfo.id, "recent")) {
                ExecutorHub.execute(Runnable {
                    val localStickers = loadLocalStickers()
                    MainThreadPoster.post {
                        fragment.setStickers(localStickers)
                    }
                })
            } else {
                fragment.syncSelection()
            }
        }
        updateTabBadge(list, position)

    }

    @OnClick(R.id.net_error)
    fun onViewClicked(view: View) {
        // Tapping the error layout retries the load.
        when (view.id) {
            R.id.net_error -> setupNetError()
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        btnSure.setOnClickListener { v ->
            if (FastClickFilter.isFastClick(v)) {
                return@setOnClickListener
            }
            confirmAndClose()
        }
        navClose.setOnClickListener { confirmAndClose() }
    }

    /**
     * Both buttons and the back press end here, and the activity receives the current charge flag.
     */
    private fun confirmAndClose() {
        (appCompatActivity as EditorActivity).checkStickerPermission(chargeSelected)
    }

    /**
     * Besides dismissing, detaches the pager adapter and all page and tab listeners, so callbacks
     * added in renderTabs and setupTabListeners no longer fire.
     */
    private fun dismissDialog() {
        editorDialog.dismiss()
        fragmentTypesetContentVp.removeAllViews()
        fragmentTypesetContentVp.adapter = null
        fragmentTypesetContentVp.clearOnPageChangeListeners()
        fragmentTypesetTitleTl.clearOnTabSelectedListeners()
    }

    private fun notifyVipChanged() {
        applyVipSign()
    }

    private fun applyVipSign() {
        for (fragment in stickerFragments!!) {
            fragment.setVipSignEnabled(vipSignEnabled)
        }
    }

    /**
     * Rebuilds only when categories are loaded, index 0 is not recent, and refresh() was
     * requested. The flag is cleared first so one request causes one rebuild. Returns true when it
     * re-rendered.
     */
    private fun reloadIfNeeded(): Boolean {
        if (!CollectionUtils.isEmpty(stickerCategories) &&
            !android.text.TextUtils.equals(stickerCategories[0].id, "recent")) {
            if (needsRefresh) {
                needsRefresh = false
                addRecentCategory(stickerCategories)
                renderTabs(stickerCategories)
                return true
            }
        }
        return false
    }

    private fun updateVipState() {
        // vip is true when the account is not VIP, matching the meaning of vipSignEnabled.
        // Fragments are notified only when the value flips.
        val vip = AccountManager.getInstance().isVIP().not()
        if (vip != vipSignEnabled) {
            vipSignEnabled = vip
            notifyVipChanged()
        }
    }

    /**
     * Only sets the flag; the rebuild happens on the next resume through reloadIfNeeded.
     */
    override fun refresh() {
        needsRefresh = true
    }

    private fun onChargeChanged(chargeSelected: Boolean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // Messages take the form selectChargeSticker;flag. A second field equal to 1 sets the
        // shared charge flag, and any other value clears it.
        if (msg.startsWith("selectChargeSticker")) {
            val split = Regex(";").split(msg, 0).toTypedArray()
            chargeSelected = split[1] == "1"
            onChargeChanged(chargeSelected && !(appCompatActivity as EditorActivity).isVip2)
        }
    }
}
