/*
 * Runs an editor dialog that shows text categories as tabs, each backed by a
 * TypesetContentFragment in a ViewPager. onBind wires the views and tabs, then asks
 * TextCategoryPresenter to load categories when the network is up, or shows a retry layout when it
 * is not. The presenter reports back through the TextCategoryView methods, and showTextCategories
 * hands the list to setupTabs, which rebuilds the tabs, fragments and pager adapter together.
 * categoryInfos, typesetFragments and the tabs share one index, so a position in one names the
 * same category in the others. Resume and refresh() decide when a local recent category goes
 * first, and the VIP state reaches every fragment through setEditable.
 */
package com.kwai.bigshot.videoeditor.presenter.decoration

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TextCategoryInfo
import com.kwai.bigshot.ui.newBadgeTab
import com.kwai.bigshot.ui.onTabSelected
import com.kwai.bigshot.ui.onTabUnselected
import com.kwai.bigshot.ui.removeNewBadge
import com.kwai.bigshot.ui.showNewBadge
import com.kwai.bigshot.videoeditor.chunk.Refreshable
import com.kwai.bigshot.videoeditor.text.TextSyncState
import com.kwai.common.util.CollectionUtils
import com.kwai.photopick.album.util.FastClickFilter
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.http.ExceptionHandle
import com.drarotro.utils.PrefsUtils
import com.drarotro.utils.ToastUtils
import com.drarotro.videostudio.fragment.TypesetContentFragment
import com.drarotro.videostudio.fragment.presenter.TextCategoryPresenter
import com.drarotro.videostudio.fragment.view.TextCategoryView
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.util.GsonUtils
import com.drarotro.view.NetworkErrorLayout
import com.drarotro.view.dialog.LoadingDialogController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Added as a back-press listener and EventBus subscriber in onBind and removed from both in
 * onUnbind, so the two methods must stay paired.
 */
class DecorationDialogPresenter : BasePresenter2(), LifecycleObserver, Refreshable, TextCategoryView, BackPressListener {
    @BindView(R.id.fragment_typeset_title_tl)
    lateinit var fragmentTypesetTitleTl: TabLayout

    @BindView(R.id.fragment_typeset_content_vp)
    lateinit var fragmentTypesetContentVp: ViewPager

    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView

    @BindView(R.id.volume_text)
    lateinit var volumeText: TextView

    @BindView(R.id.net_error)
    lateinit var networkErrorLayout: NetworkErrorLayout

    private var currentFragment: TypesetContentFragment? = null

    /**
     * Holds one fragment per entry of the list last passed to setupTabs, in the same order; the
     * pager position and the tab position both index it.
     */
    private var typesetFragments: MutableList<TypesetContentFragment> = mutableListOf()

    /**
     * Starts with the recent entry when initViews finds a non-empty "download_typeset" preference
     * and no current suit; showTextCategories appends server channels after it.
     */
    private var categoryInfos: MutableList<TextCategoryInfo> = mutableListOf()

    private lateinit var typesetPresenter: TextCategoryPresenter

    private lateinit var materialViewModel: MaterialViewModel
    lateinit var editorActivityViewModel: EditorActivityViewModel
    /**
     * Set by refresh(); on the next resume, addRecentCategory reads it to decide whether to
     * rebuild the tabs with a recent entry in front.
     */
    private var recentUpdated = false
    /**
     * After resetFirstLoad, the first onDataReady call only sets this flag; each later call marks
     * the activity's typesetManager for refresh.
     */
    private var firstLoad = false
    /**
     * Comes from the second field of a "selectChargeTypeset" event and is passed to
     * checkVipAndContinue in goNext.
     */
    private var chargeSelected = false
    private var simpleMode = false
    private var pendingLoad = false
    /**
     * Cached inverse of the account VIP flag, starting true; updateVipState pushes it to the
     * fragments only when it flips.
     */
    private var notVip = true
    private var loadingDialog: LoadingDialogController? = null
    /**
     * Keeps the page listener that setupTabs added last, so the next rebuild can remove it before
     * adding one bound to the new list.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var editorDialog: EditorDialog

    /**
     * Returning true consumes every back press, so back continues through goNext instead of
     * closing the dialog.
     */
    override fun handleBackPressed(): Boolean {
        goNext()
        return true
    }

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        EventBus.getDefault().register(this)
        // Must be set before initViews, which builds TextCategoryPresenter with it and reads
        // currentSuitLiveData; initViews in turn must run before loadContent, which uses
        // typesetPresenter.
        materialViewModel = ViewModelProvider(appCompatActivity).get(MaterialViewModel::class.java)
        initViews()
        initTabs()
        loadContent()
        // Fragments created later get notVip directly in setupTabs, so this pass covers only
        // fragments that already exist.
        applyVipState()
        // Shown only when offline, the case where loadContent returned without sending a request.
        if (!pendingLoad) {
            if (!NetworkUtils.isAvailable(appCompatActivity)) {
                showNetworkError2()
            }
        }

        // maskRemoved advances the first-load flag, overlayAdded resets it, overlayRemoved
        // continues to the next step and stabilizeToggled tears the pager down.
        addDisposable(editorActivityViewModel.maskRemoved.subscribe {
            onDataReady()
        })
        addDisposable(editorActivityViewModel.overlayAdded.subscribe {
            resetFirstLoad()
        })
        addDisposable(editorActivityViewModel.overlayRemoved.subscribe {
            goNext()
        })
        addDisposable(editorActivityViewModel.stabilizeToggled.subscribe {
            clearViews()
        })
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
        EventBus.getDefault().unregister(this)
        // With the list empty, the adapter's getCount, which reads this list live, returns 0.
        typesetFragments.clear()
    }

    override fun showLoading() {
        // Dismisses any existing dialog first, so at most one loading dialog is held at a time.
        loadingDialog?.dismiss()
        loadingDialog = createDialog()
        loadingDialog?.show()
    }

    override fun showToast(s: String?) {
        // Null or empty text is dropped, so showToastRes shows nothing when context is null.
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.show(context, s)
        }
    }

    override fun showToastRes(i: Int) {
        showToast(context?.getString(i))
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showTextCategories(data: TextCategoryData) {
        // Appends rather than replaces, so a recent entry added in initViews stays at index 0;
        // each call adds the channels again, duplicates included.
        for (textCategoryInfo: TextCategoryInfo in data.channels) {
            categoryInfos?.add(textCategoryInfo)
        }
        setupTabs(categoryInfos)
        val typesetList = GsonUtils.listToJson(categoryInfos)
        // The stored JSON includes any recent entry at the front, not only the server channels.
        PrefsUtils.putValue(appCompatActivity, "typesetTypeList", typesetList)
    }

    override fun showNetworkError() {
        ToastUtils.show(context, "网络出问题了～")
    }

    override fun hideNetworkError() {
        networkErrorLayout.visibility = View.GONE
    }

    override fun requireLogin() {
        if (isLoggedIn()) {
            LoginActivity.launch(appCompatActivity)
        }
    }

    override fun showError(throwable: ExceptionHandle.ResponeThrowable) {
        // Only the code string "1007" opens login; every other error is ignored here.
        if ("1007" == throwable.code) {
            LoginActivity.launch(appCompatActivity)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Resume and pause both recheck the VIP state, but only resume clears a selection or
        // rebuilds the tabs.
        onPlaybackChanged(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onPlaybackChanged(true)
    }

    private fun createDialog(): LoadingDialogController {
        return LoadingDialogController(
            appCompatActivity,
            Handler(Looper.getMainLooper())
        )
    }

    private fun isLoggedIn(): Boolean {
        // Needs all three checks: the login flag, a non-null user and a non-empty userId.
        return (AccountManager.getDelegate().isLogin()
                && AccountManager.getDelegate().getUser() != null
                && !TextUtils.isEmpty(AccountManager.getDelegate().getUser()?.userId))
    }

    /**
     * isPaused is true on pause and false on resume. On resume, a tab rebuild returns early because the
     * fresh fragments have no selection to clear. Otherwise only the visible page is cleared.
     */
    private fun onPlaybackChanged(isPaused: Boolean) {
        updateVipState()
        if (!isPaused) {
            if (addRecentCategory()) {
                return
            }
            if (!CollectionUtils.isEmpty(typesetFragments)) {
                // The current item indexes typesetFragments directly because the adapter's getItem
                // returns typesetFragments[i].
                val index: Int = fragmentTypesetContentVp.currentItem
                typesetFragments[index].clearSelection()
                // Both sync timestamps are reset after the visible selection is cleared.
                TextSyncState.instance.run { resetChannelSyncTime(); resetLayoutSyncTime() }
            }
        }
    }

    /**
     * Example: categoryInfos [A(5), B(7)] with recentUpdated true and a non-empty preference
     * becomes [recent(-1001), A, B], the tabs are rebuilt and true is returned. With an empty
     * preference the tabs are still rebuilt from a copy. A list already starting with -1001
     * returns false, so no second recent entry is added.
     */
    private fun addRecentCategory(): Boolean {
        if (!CollectionUtils.isEmpty(categoryInfos)) {
            if (categoryInfos[0].id != -1001L) {
                if (recentUpdated) {
                    val categories: MutableList<TextCategoryInfo> = mutableListOf()
                    addRecentEntry(categories)
                    categories.addAll(categoryInfos)
                    setupTabs(categories)
                    // Assigned after setupTabs, which lets the page listener keep the same list
                    // object that is now stored here.
                    categoryInfos = categories
                    return true
                }
            }
        }
        return false
    }

    private fun addRecentEntry(categories: MutableList<TextCategoryInfo>) {
        // Only whether the stored value is empty matters; its content is never parsed.
        val value = PrefsUtils.getValue(
            appCompatActivity,
            "download_typeset",
            "") as String
        if (!TextUtils.isEmpty(value)) {
            // -1001 is the id of the local "recent" category
            val recentInfo = TextCategoryInfo()
            recentInfo.id = -1001L
            recentInfo.name = "最近"
            categories.add(recentInfo)
        }
    }

    private fun updateVipState() {
        // Holds the negation of isVIP. Example: the user becomes VIP, so this is false while
        // notVip is true; notVip becomes false and every fragment gets setEditable(false).
        val vip: Boolean = !AccountManager.getDelegate().isVIP()
        if (vip != notVip) {
            notVip = vip
            refreshFragments()
        }
    }

    private fun refreshFragments() {
        applyVipState()
    }

    private fun applyVipState() {
        for (fragment in typesetFragments) {
            fragment.setEditable(notVip)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // Expects "selectChargeTypeset;<flag>", where only a flag equal to "1" sets
        // chargeSelected; a message with no ';' throws at split[1].
        if (msg.startsWith("selectChargeTypeset")) {
            val split = Regex(";").split(msg, 0)
            chargeSelected = split[1] == "1"
            setVipMode(chargeSelected && !(appCompatActivity as EditorActivity).isVip2())
        }
    }

    private fun initViews() {
        // Both lists are reassigned here, so anything gathered before initViews is discarded.
        volumeText.text = appCompatActivity.getText(R.string.menus_piantou)
        typesetPresenter =
            TextCategoryPresenter(this, materialViewModel)
        typesetFragments = mutableListOf()
        categoryInfos = mutableListOf()
        // The recent entry is added only when no current suit is set.
        if (materialViewModel.currentSuitLiveData.value == null) {
            addRecentEntry(categoryInfos)
        }
        btnSure.setOnClickListener {
            // Repeated taps inside the filter's window are dropped, so goNext is not started
            // twice.
            if (FastClickFilter.isFastClick(it)) {
                return@setOnClickListener
            }
            goNext()
        }
    }

    /**
     * Selecting a tab moves the pager, switches every fragment's list view to match simpleMode and
     * applies the selected-tab styling.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) tab.onTabUnselected(false)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            fragmentTypesetContentVp.setCurrentItem(tab.position)
            if (typesetFragments.size > 0) {
                for (typesetContentFragment in typesetFragments) {
                    typesetContentFragment.switchListView(simpleMode)
                }
            }
            tab.onTabSelected(false)
        }
    }

    private fun initTabs() {
        // Links the two views both ways: pager swipes select tabs through
        // TabLayoutOnPageChangeListener, and tab taps move the pager through tabSelectedListener.
        fragmentTypesetContentVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(fragmentTypesetTitleTl))
        fragmentTypesetTitleTl.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun loadContent() {
        if (!NetworkUtils.isAvailable(appCompatActivity)) {
            // Offline, this returns without hiding the error layout, so a retry tap leaves it
            // visible.
            return
        }
        networkErrorLayout.visibility = View.GONE
        typesetPresenter.loadCategories(0)
    }

    private fun showNetworkError2() {
        networkErrorLayout.visibility = View.VISIBLE
        // Each retry tap calls loadContent, which hides the layout and requests categories only
        // once the network is back.
        networkErrorLayout.setOnClickListener { loadContent() }
    }

    private fun clearViews() {
        // Detaches the adapter and both listener sets before dismissing the dialog; setupTabs
        // re-adds a page listener but not tabSelectedListener, which only initTabs adds.
        fragmentTypesetContentVp.removeAllViews()
        fragmentTypesetContentVp.adapter = null
        fragmentTypesetContentVp.clearOnPageChangeListeners()
        fragmentTypesetTitleTl.clearOnTabSelectedListeners()
        editorDialog.dismiss()
        if ((appCompatActivity as EditorActivity).mode == 14) {
            (appCompatActivity as EditorActivity).startPlayback()
        }
    }

    fun setVipMode(setVip: Boolean) {
    }

    fun onDismiss() {
    }

    fun onDataReady() {
        if (!firstLoad) {
            firstLoad = true
        } else {
            (appCompatActivity as EditorActivity).typesetManager.needRefresh = true
        }
    }

    fun resetFirstLoad() {
        firstLoad = false
    }

    /**
     * EditorActivity receives the DECORATE step and chargeSelected and decides whether to
     * continue.
     */
    fun goNext() {
        (appCompatActivity as EditorActivity).checkVipAndContinue(
            EditorActivity.ValidNextType.DECORATE,
            chargeSelected
        )
    }

    /**
     * Rebuilds everything from newList: one tab and one fragment per category, in the same order.
     * A category with a null name throws at category.name!!.
     */
    private fun setupTabs(newList: MutableList<TextCategoryInfo>) {
        fragmentTypesetTitleTl.removeAllTabs()
        typesetFragments.clear()
        fragmentTypesetTitleTl.removeAllTabs()
        for (category in newList) {
            val tab = fragmentTypesetTitleTl.newBadgeTab(category.name!!, false)
            fragmentTypesetTitleTl.addTab(tab)
            if (MaterialRedDotManager.hasRedDot(MaterialEntityType.TITLES.value, category.id.toString())) {
                tab.showNewBadge()
            } else {
                tab.removeNewBadge()
            }
            // Every category gets a new fragment in mode 2, with its id, name and simpleMode
            // passed in as arguments.
            currentFragment = TypesetContentFragment.newInstance(this)
            currentFragment?.setMode(2)
            val bundle = Bundle()
            bundle.putLong("id", category.id)
            bundle.putString("cateName", category.name)
            bundle.putString("typeset_type", category.name)
            bundle.putString("flag", "typeset")
            bundle.putBoolean("isSimple", simpleMode)
            currentFragment!!.setArguments(bundle)
            Log.e("tttttt22222", "" + category.id)
            typesetFragments.add(currentFragment!!)
            currentFragment?.setEditable(notVip)
        }
        // Keeps one page on each side of the current one alive, and the adapter reads
        // typesetFragments live so its count matches the rebuilt list.
        fragmentTypesetContentVp.offscreenPageLimit = 1
        fragmentTypesetContentVp.adapter = object :
            FragmentStatePagerAdapter(appCompatActivity.supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return typesetFragments[i]
            }

            override fun getCount(): Int {
                return typesetFragments.size
            }
        }
        // Removing the previous listener stops an old listener from calling refreshPage with an
        // outdated list.
        pageChangeListener?.let { fragmentTypesetContentVp.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                refreshPage(position, newList)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeListener = listener
        fragmentTypesetContentVp.addOnPageChangeListener(listener)
        // A default TITLES material that has not been shown yet selects the tab whose category id
        // matches its materialId, then is marked as shown so later rebuilds do not jump back to
        // it.
        val defaultMaterialEntity = materialViewModel.defaultMaterial
        if (defaultMaterialEntity.materialType == MaterialEntityType.TITLES.value) {
            if (!defaultMaterialEntity.isMaterialShowed) {
                val selectPos: Int = newList.indexOfFirst { it.id.toString() == defaultMaterialEntity.materialId }
                if (selectPos != -1) {
                    fragmentTypesetTitleTl.selectTab(fragmentTypesetTitleTl.getTabAt(selectPos))
                    defaultMaterialEntity.isMaterialShowed = true
                }
            }
        }
        // Applies the selected styling to whichever tab ended up selected, whether chosen by
        // default or by the TabLayout itself.
        fragmentTypesetTitleTl.getTabAt(fragmentTypesetTitleTl.selectedTabPosition)?.onTabSelected(false)
        updateTabMark(newList, fragmentTypesetTitleTl.selectedTabPosition)
    }

    /**
     * categories is the list captured when setupTabs ran, so positions line up with
     * typesetFragments; the recent page reloads id -1001 while other pages only refresh their
     * selection.
     */
    private fun refreshPage(position: Int, categories: MutableList<TextCategoryInfo>) {
        if (position < categories.size) {
            val categoryInfo: TextCategoryInfo = categories[position]
            val fragment: TypesetContentFragment = typesetFragments[position]
            if (categoryInfo.id == -1001L) {
                fragment.reload(-1001L)
            } else {
                fragment.refreshSelection()
            }
            updateTabMark(categories, position)
        }
    }

    /**
     * Visiting a tab consumes its marker: when a red dot exists for that category id, the badge is
     * removed and the record is deleted, so it does not come back on the next rebuild.
     */
    private fun updateTabMark(categories: MutableList<TextCategoryInfo>, position: Int) {
        if (position < categories.size) {
            val category: TextCategoryInfo = categories[position]
            if (MaterialRedDotManager.hasRedDot(MaterialEntityType.TITLES.value, category.id.toString())) {
                fragmentTypesetTitleTl.getTabAt(position)!!.removeNewBadge()
                MaterialRedDotManager.remove(MaterialEntityType.TITLES.value, category.id.toString())
            }
        }
    }

    /**
     * Only sets the flag; the tabs are rebuilt on the next resume through addRecentCategory.
     */
    override fun refresh() {
        recentUpdated = true
    }
}
