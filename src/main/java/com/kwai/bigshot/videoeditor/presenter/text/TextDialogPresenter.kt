/*
 * Runs a text-style picker dialog. On bind it subscribes to editor view-model streams, registers
 * for back presses and EventBus messages, and loads text categories in the background. Each
 * category becomes a tab plus a TypesetContentFragment page in a ViewPager, with tabs and pages
 * kept in step both ways. Each resume and pause rechecks VIP state and pushes it to every fragment
 * through setEditable. The confirm button and back press both end in the activity's
 * checkVipAndContinue, while removing the text tears down the pager and dismisses the dialog.
 */
package com.kwai.bigshot.videoeditor.presenter.text

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.model.TextCategoryInfo
import com.kwai.bigshot.ui.newBadgeTab
import com.kwai.bigshot.ui.onTabSelected
import com.kwai.bigshot.ui.onTabUnselected
import com.kwai.bigshot.ui.removeNewBadge
import com.kwai.bigshot.ui.showNewBadge
import com.kwai.bigshot.videoeditor.chunk.Refreshable
import com.kwai.bigshot.videoeditor.text.TextSyncState
import com.kwai.bigshot.videoeditor.text.TextUseCase
import com.kwai.common.util.CollectionUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.photopick.album.util.FastClickFilter
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.utils.PrefsUtils
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.videostudio.fragment.TypesetContentFragment
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.view.NetworkErrorLayout
import com.drarotro.view.VniView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TextDialogPresenter : BasePresenter2(), LifecycleObserver, Refreshable, BackPressListener {
    @BindView(R.id.fragment_typeset_title_tl)
    lateinit var fragmentTypesetTitleTl: TabLayout

    @BindView(R.id.fragment_typeset_content_vp)
    lateinit var fragmentTypesetContentVp: ViewPager

    @BindView(R.id.net_error)
    lateinit var networkErrorLayout: NetworkErrorLayout

    @BindView(R.id.view_loading)
    lateinit var mLoadingView: VniView

    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView

    /**
     * Created in initViews and refilled by bindCategories; index i is the page for tab i and for
     * item i of the last bound category list, which getItem and updateFragmentAt depend on.
     */
    private var contentFragments: MutableList<TypesetContentFragment>? = null

    private var categories: MutableList<TextCategoryInfo>? = null

    private var materialViewModel: MaterialViewModel? = null

    /**
     * Set only by refresh(); while true, a resume rebuilds the tabs from recentCategories instead
     * of clearing the current page's selection.
     */
    private var recentLoaded = false
    /**
     * Toggle read by requestRefresh and cleared by resetRefreshFlag when a text is added.
     */
    private var hasShown: Boolean = false
    /**
     * Starts true and holds the inverse of AccountManager's VIP flag; only a change in it triggers
     * updateFragmentsVip.
     */
    private var isFreeUser: Boolean = true
    /**
     * Filled from the "selectChargeTypeset" EventBus message and passed on to checkVipAndContinue.
     */
    private var isChargeSelected: Boolean = false
    /**
     * Last list bound by setupCategories, including the prepended -1000 entry when one was added.
     */
    private var recentCategories: MutableList<TextCategoryInfo>? = null
    private var isSimple: Boolean = false
    /**
     * Kept so that each rebind can remove the previous page listener; otherwise listeners tied to
     * old category lists would pile up.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    lateinit var editorDialog: EditorDialog
    lateinit var editorActivityViewModel: EditorActivityViewModel
    lateinit var typesetManager: TypesetManager
    lateinit var backPressListeners: ArrayList<BackPressListener>

    /**
     * Selecting a tab moves the pager and makes every fragment switch to the current isSimple list
     * layout.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            fragmentTypesetContentVp.currentItem = tab.position
            if (contentFragments!!.size > 0) {
                for (fragment in contentFragments!!) {
                    fragment.switchListView(isSimple)
                }
            }
            tab.onTabSelected(false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = tab.onTabUnselected(false)

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Always returns true, so the back press is consumed and treated like the confirm button.
     */
    override fun handleBackPressed(): Boolean {
        submitSelection()
        return true
    }

    override fun onBind() {
        super.onBind()
        addDisposable(this.editorActivityViewModel.keyframeRemoved.subscribe { submitSelection() })
        addDisposable(this.editorActivityViewModel.stickerRemoved.subscribe { requestRefresh() })
        addDisposable(this.editorActivityViewModel.textAdded.subscribe { resetRefreshFlag() })
        addDisposable(this.editorActivityViewModel.textRemoved.subscribe { releaseEditor() })
        backPressListeners.add(this)
        EventBus.getDefault().register(this)
        // Scoped to the activity, so this instance is shared with anything else in the same
        // activity that asks for MaterialViewModel, including its defaultMaterial.
        materialViewModel = ViewModelProvider(appCompatActivity).get(MaterialViewModel::class.java)
        // Must run first, because it creates the lists that bindCategories, updateFragmentsVip and
        // onUnbind dereference with !!.
        initViews()
        bindTabListeners()
        loadCategories()
        // Loading is asynchronous, so this reaches only fragments already in the list; fragments
        // built later get setEditable inside bindCategories.
        updateFragmentsVip()
        bindNetworkRetry()
    }

    override fun onUnbind() {
        super.onUnbind()
        EventBus.getDefault().unregister(this)
        backPressListeners.remove(this)
        // The list is emptied but kept non-null, so later !! accesses find an empty list.
        contentFragments!!.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The parameter means "invisible", so a resume passes false and a pause passes true.
        onPageVisible(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onPageVisible(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // Expects a message such as "selectChargeTypeset;1": splitting on ";" gives
        // ["selectChargeTypeset", "1"], so isChargeSelected becomes true, and any other second
        // field gives false.
        if (msg.startsWith("selectChargeTypeset")) {
            val split = msg.split(";".toRegex()).toTypedArray()
            isChargeSelected = split[1] == "1"
            // True only when a charged item is selected and the activity's isVip2() is false.
            val isVip =
                isChargeSelected && !(appCompatActivity as EditorActivity).isVip2()
            onChargeStateChanged(isVip)
        }
    }

    private fun onChargeStateChanged(isVip: Boolean) {
    }

    private fun onPageVisible(isInvisible: Boolean) {
        // Runs on pause as well as resume; everything below runs only on resume.
        checkVipState()
        if (isInvisible) {
            return
        }
        // A pending recent reload takes priority, and it skips the selection reset.
        if (tryLoadRecent()) return
        if (!CollectionUtils.isEmpty(contentFragments)) {
            val currentItem = fragmentTypesetContentVp.currentItem
            val fragment = contentFragments!![currentItem]
            fragment.clearSelection()
            // After the current page's selection is cleared, both text sync timestamps are reset.
            TextSyncState.instance.run { resetChannelSyncTime(); resetLayoutSyncTime() }
        }
    }

    private fun tryLoadRecent(): Boolean {
        recentCategories?.let {
            // Reloads only when the list is non-empty, its first entry is not the local -1000
            // entry, and refresh() has run. If setupCategories then prepends a -1000 entry, later
            // resumes fail this check until a new list without one is bound.
            if (!CollectionUtils.isEmpty(it) && it[0].id != -1000L && recentLoaded) {
                setupCategories(it)
                return true
            }
        }
        return false
    }

    private fun checkVipState() {
        val isVip = AccountManager.getInstance().isVIP()
        val state = !isVip
        // Example: isFreeUser starts true and the account becomes VIP, so state is false, the
        // values differ and all fragments are updated; repeat calls with the same state do
        // nothing.
        if (state != isFreeUser) {
            isFreeUser = state
            notifyVipChanged()
        }
    }

    private fun notifyVipChanged() {
        updateFragmentsVip()
    }

    private fun updateFragmentsVip() {
        for (contentFragment in contentFragments!!) {
            contentFragment.setEditable(isFreeUser)
        }
    }

    private fun initViews() {
        contentFragments = mutableListOf()
        categories = mutableListOf()
        btnSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Repeated taps caught by FastClickFilter are ignored.
                if (FastClickFilter.isFastClick(view)) return
                submitSelection()
            }
        })
    }

    private fun bindTabListeners() {
        fragmentTypesetContentVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(fragmentTypesetTitleTl))
        fragmentTypesetTitleTl.addOnTabSelectedListener(tabListener)
    }

    /**
     * Asks TextUseCase for the text channels on the io scheduler. A null or empty result and an
     * error both end with the network error layout shown, and tapping it runs this method again.
     */
    private fun loadCategories() {
        mLoadingView.show()
        TextUseCase()
            .execute(
                TextUseCase.RequestValues(
                    "action.text.channels",
                    0,
                    null,
                    null,
                    null,
                    MaterialEntityType.TEXT
                )
            )
            .getChannels()
            .subscribeOn(RxSchedulers.ioScheduler())
            .subscribe({
                mLoadingView.hide()
                if (it.isNullOrEmpty()) {
                    ViewUtils.show(networkErrorLayout)
                } else {
                    ViewUtils.hide(networkErrorLayout)
                    // Copied into a mutable list so that setupCategories can insert the recent
                    // entry at index 0.
                    setupCategories(it.toMutableList())
                }
            }) {
                mLoadingView.hide()
                ViewUtils.show(networkErrorLayout)
            }
    }

    private fun setupCategories(it: MutableList<TextCategoryInfo>) {
        // id -1000 marks the local "recent" category, shown once something was downloaded
        if (!TextUtils.isEmpty(
                PrefsUtils.getValue(
                    appCompatActivity,
                    "download_text",
                    ""
                ) as String
            )
        ) {
            val recent = TextCategoryInfo()
            recent.id = -1000L
            recent.name = "最近"
            it.add(0, recent)
        }
        bindCategories(it)
        // Stored after binding so that tryLoadRecent can rebuild the tabs from the same list.
        recentCategories = it
    }

    private fun bindCategories(categoryList: MutableList<TextCategoryInfo>) {
        // Null only before initViews has run.
        if (contentFragments == null) {
            return
        }
        // Tabs and fragments are cleared first, so a rebind replaces the old pages rather than
        // adding to them.
        fragmentTypesetTitleTl.removeAllTabs()
        contentFragments!!.clear()
        fragmentTypesetTitleTl.removeAllTabs()
        for (category in categoryList) {
            val tab = fragmentTypesetTitleTl.newBadgeTab(category.name!!, false)
            fragmentTypesetTitleTl.addTab(tab)
            if (MaterialRedDotManager.hasRedDot(
                    MaterialEntityType.TEXT.value, category.id.toString()
                )
            ) {
                tab.showNewBadge()
            } else {
                tab.removeNewBadge()
            }
            // Each page receives its category id, the current isSimple flag and the category name
            // as arguments.
            val fragment = TypesetContentFragment.newInstance(this)
            fragment.setMode(1)
            val bundle = Bundle()
            bundle.putLong("id", category.id)
            bundle.putBoolean("isSimple", isSimple)
            bundle.putString("cateName", category.name)
            fragment.arguments = bundle
            contentFragments!!.add(fragment)
            fragment.setEditable(isFreeUser)
        }
        // The adapter reads contentFragments on every call, so it reflects whatever list is
        // current.
        fragmentTypesetContentVp.adapter = object : FragmentStatePagerAdapter(
            appCompatActivity.supportFragmentManager
        ) {
            override fun getItem(position: Int): Fragment = contentFragments!![position]

            override fun getCount(): Int = contentFragments!!.size

        }
        pageChangeListener?.let { fragmentTypesetContentVp.removeOnPageChangeListener(it) }
        val listener = object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Captures this bind's categoryList, so page positions map onto the list that
                // built the tabs.
                updateFragmentAt(position, categoryList)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeListener = listener
        fragmentTypesetContentVp.addOnPageChangeListener(listener)
        // Preselects a category only for a text default material that has not been shown yet.
        // Example: materialId "12" with category ids [-1000, 5, 12] selects tab 2 and marks it
        // shown, so this happens once.
        val defaultMaterial = materialViewModel!!.defaultMaterial
        if (defaultMaterial.materialType == MaterialEntityType.TEXT.value &&
            !defaultMaterial.isMaterialShowed
        ) {
            var defaultSelect = -1
            for (i in categoryList.indices) {
                if (categoryList[i].id.toString() == defaultMaterial.materialId) {
                    defaultSelect = i
                    break
                }
            }
            if (defaultSelect != -1) {
                fragmentTypesetTitleTl.selectTab(fragmentTypesetTitleTl.getTabAt(defaultSelect))
                defaultMaterial.isMaterialShowed = true
            }
        }
        // The selected tab is restyled as selected, and only the badge of the actually selected
        // position is cleared.
        val tabAt = fragmentTypesetTitleTl.getTabAt(fragmentTypesetTitleTl.selectedTabPosition)
        if (tabAt != null) {
            tabAt.onTabSelected(false)
        }
        clearTabHighlight(
            categoryList,
            fragmentTypesetTitleTl.selectedTabPosition
        )
    }

    private fun updateFragmentAt(
        pos: Int,
        list: MutableList<TextCategoryInfo>
    ) {
        // Positions beyond the captured list are ignored.
        if (pos < list.size) {
            val category = list[pos]
            val fragment = contentFragments!![pos]
            // The recent page reloads its contents, while other pages only refresh their current
            // selection.
            if (category.id == -1000L) {
                fragment.reload(-1000L)
            } else {
                fragment.refreshSelection()
            }
            clearTabHighlight(list, pos)
        }
    }

    /**
     * Clears a tab's badge and deletes its red-dot record only while MaterialRedDotManager still
     * has one, so the first visit to a category clears it for good.
     */
    private fun clearTabHighlight(list: MutableList<TextCategoryInfo>, pos: Int) {
        if (pos < list.size) {
            val id = list[pos].id
            if (MaterialRedDotManager
                    .hasRedDot(MaterialEntityType.TEXT.value, id.toString())
            ) {
                val tabAt =
                    fragmentTypesetTitleTl.getTabAt(pos)
                tabAt!!.removeNewBadge()
                MaterialRedDotManager
                    .remove(MaterialEntityType.TEXT.value, id.toString())
            }
        }
    }

    private fun bindNetworkRetry() {
        networkErrorLayout.setOnClickListener {
            loadCategories()
        }
    }

    /**
     * Dismisses the dialog and detaches the pager adapter plus all tab and page listeners. An
     * activity in mode 13 is switched to edit mode 0.
     */
    private fun releaseEditor() {
        editorDialog.dismiss()
        fragmentTypesetContentVp.removeAllViews()
        fragmentTypesetContentVp.adapter = null
        fragmentTypesetContentVp.clearOnPageChangeListeners()
        fragmentTypesetTitleTl.clearOnTabSelectedListeners()
        if ((appCompatActivity as EditorActivity).mode == 13) {
            (appCompatActivity as EditorActivity).setEditMode(0)
        }
    }

    override fun refresh() {
        // Only sets the flag; the actual reload happens on the next resume through tryLoadRecent.
        recentLoaded = true
    }

    fun requestRefresh() {
        // Example: after a text is added, hasShown is false, so the first sticker removal only
        // sets it and the second one turns on typesetManager's appendMode.
        if (!hasShown) {
            hasShown = true
            return
        } else {
            typesetManager.appendMode = true
        }
    }

    fun resetRefreshFlag() {
        hasShown = false
    }

    fun submitSelection() {
        // Does nothing while the activity is finishing.
        if (appCompatActivity.isFinishing) return
        (appCompatActivity as EditorActivity).checkVipAndContinue(
            EditorActivity.ValidNextType.TEXT,
            isChargeSelected
        )
    }
}
