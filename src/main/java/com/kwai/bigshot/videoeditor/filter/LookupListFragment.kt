/*
 * Shows filter lookups as a horizontal list beneath a row of category tabs and keeps the two in
 * step. Tapping a tab smooth-scrolls the list to that category's first item. Scrolling the list
 * selects the tab for the first visible item's category, and pendingScrollPosition holds back
 * scroll-driven tab changes until a tab-triggered scroll reaches its target. After data loads, the
 * host's current effect is found by id or name, selected and scrolled into view. The host receives
 * selections through LookupCallback, and tab badges are cleared as categories are viewed.
 */
package com.kwai.bigshot.videoeditor.filter

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.model.BaseModel
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.getNoneModel
import com.kwai.bigshot.model.selectModel
import com.kwai.bigshot.ui.newBadgeTab
import com.kwai.bigshot.ui.onTabSelected
import com.kwai.bigshot.ui.onTabUnselected
import com.kwai.bigshot.ui.removeNewBadge
import com.kwai.bigshot.ui.showNewBadge
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.common.android.MainThreadPoster
import com.kwai.common.util.CollectionUtils
import com.kwai.common.lang.StringUtils
import com.kwai.module.component.widget.fresco.RecyclingImageView
import com.kwai.module.data.model.IModel
import com.kwai.modules.log.LogFacade
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.drarotro.R
import com.drarotro.videostudio.ui.editor.VideoEditViewModel
import com.kwai.common.android.DensityUtils

@LayoutId(R.layout.frg_lookup_list)
class LookupListFragment : ContentListFragment(), LookupEditContract.LookupView {
    /**
     * Set through attach(). createAdapter reads it with !!, so attach must run before the adapter
     * is built.
     */
    private var lookupEditPresenter: LookupEditContract.LookupListPresenter? = null
    /**
     * Kept in tab order, so an index here is also a tab index; findTabByCategory and
     * clearNewMarkAt rely on that.
     */
    private var categories: List<LookupCategory>? = null
    /**
     * Category of the first visible list item as last seen by syncTabWithScroll; a change here is
     * what triggers a tab switch.
     */
    private var selectedCategoryId: String? = null
    private lateinit var mLookupEditModel: LookupEditViewModel
    private lateinit var mEditViewModel: VideoEditViewModel

    /**
     * Set explicitly by setCallback or taken from the parent fragment in onAttach; every host call
     * is skipped while it is null.
     */
    private var callback: LookupCallback? = null

    fun setCallback(callback: LookupCallback) {
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that implements the callback replaces any callback set earlier through
        // setCallback.
        if (parentFragment is LookupCallback) {
            callback = parentFragment as LookupCallback
        }
    }

    /**
     * Starts at 0, so a scroll that keeps position 0 as the first visible item never counts as a
     * category change.
     */
    private var lastFirstVisiblePosition: Int = 0
    /**
     * -1 means no tab-triggered scroll is in progress; any other value is the list position the
     * tapped tab asked for.
     */
    private var pendingScrollPosition = -1

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TabLayout>(R.id.tab_layout)!!.addOnTabSelectedListener(tabListener)

        // Both view models come from the activity's provider, so the same instances are shared
        // with other fragments of that activity.
        mEditViewModel = ViewModelProvider(activity!!).get(VideoEditViewModel::class.java)
        mLookupEditModel =
            ViewModelProvider(activity!!).get(LookupEditViewModel::class.java)
        // The emitted mode value is ignored. Selection is enabled or disabled from the host's
        // isFilterEnabled, and nothing happens without a callback.
        mLookupEditModel.adjustModeLiveData.observe(viewLifecycleOwner) {
            val listAdapter = adapter as? LookupListAdapter
            val enabled = callback?.isFilterEnabled() ?: return@observe
            listAdapter?.setSelectionEnabled(enabled)
        }
        mLookupEditModel.enabledLiveData.observe(viewLifecycleOwner) {
            (adapter as? LookupListAdapter)?.setSelectionEnabled(it ?: return@observe)
        }
    }

    /**
     * Returns the adapter position of the first lookup in the category, or -1 when no loaded item
     * belongs to it; the tab listener uses this as its scroll target.
     */
    private fun findItemPositionByCategory(categoryId: String): Int {
        val items = adapter.items
        val item = items.firstOrNull { it is LookupModel && it.categoryId == categoryId } ?: return -1
        return adapter.indexOfItem(item)
    }

    override fun createPresenter(): BaseListContract.Presenter {
        return LookupListPresenter(this, this)
    }

    override fun createAdapter(): BaseAdapter<*> {
        // Throws if attach() has not supplied the presenter yet.
        return LookupListAdapter(lookupEditPresenter!!)
    }

    fun getLookupModels(): List<LookupModel> {
        val items = adapter?.items
        return items?.filterIsInstance<LookupModel>() ?: emptyList()
    }

    /**
     * When the host's effect has an empty id but a name, the id is recovered by matching names in
     * the freshly loaded list. For example, an empty id with the name "Warm" picks the first
     * loaded lookup named "Warm". Once an id is known, the lookup is selected, editing is turned
     * off, and the list scrolls to it after 500 ms.
     */
    override fun onDataLoaded(list: List<IModel>, reload: Boolean, hasMore: Boolean) {
        super.onDataLoaded(list, reload, hasMore)
        callback?.getLookupEffect()?.also {
            var id = it.filterId
            val name = it.filterName
            if (StringUtils.isEmpty(id)) {
                if (StringUtils.isNotEmpty(name)) {
                    id = list.filterIsInstance<LookupModel>().firstOrNull { lookup -> TextUtils.equals(lookup.name, name) }?.id
                }
            }
            if (id != null) {
                applyLookupInList(id, list)
                mEditViewModel.editable = false
                postDelayedSafely(ScrollToLookupTask(list, id), 500)
            }
        }
    }

    /**
     * Builds one tab per category and shows a badge while the category still has a red dot. Each
     * tab is tagged with its category so the tab listener can map back to it.
     */
    override fun showLookupList(lookupList: List<LookupCategory>) {
        this.categories = lookupList
        lookupList.forEach {
            val tab = view!!.findViewById<TabLayout>(R.id.tab_layout)!!.newBadgeTab(it.name, true)
            if (MaterialRedDotManager.instance.hasRedDot(
                    MaterialEntityType.FILTER.value,
                    it.id
                )
            ) {
                tab.showNewBadge()
            } else {
                tab.removeNewBadge()
            }
            tab.tag = it
            view!!.findViewById<TabLayout>(R.id.tab_layout)!!.addTab(tab)
        }
        adjustTabPadding()
        // lookupList must not be empty here, since first() throws on an empty list.
        selectedCategoryId = lookupList.first().id

        val defaultMaterial =
            ViewModelProvider(requireActivity()).get(MaterialViewModel::class.java).defaultMaterial
        // A filter material set as the default is shown only once. Its category's tab is selected
        // on the main thread, and the material is flagged as shown so later calls skip it.
        if (defaultMaterial.materialType == MaterialEntityType.FILTER.value && !defaultMaterial.isMaterialShowed) {
            var defaultIndex = -1
            run {
                var i = 0
                val len = lookupList.size
                while (i < len) {
                    if (lookupList[i].id == defaultMaterial.materialId) {
                        defaultIndex = i
                        break
                    }
                    i++
                }
            }
            if (defaultIndex != -1) {
                val post = defaultIndex
                // Posted rather than run at once, so selectedTabPosition below still reports the
                // tab that was selected before this switch.
                MainThreadPoster.post(Runnable { view!!.findViewById<TabLayout>(R.id.tab_layout)!!.selectTab(view!!.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(post)) })
                defaultMaterial.isMaterialShowed = true
            }
        }

        clearNewMarkAt(lookupList, view!!.findViewById<TabLayout>(R.id.tab_layout)!!.selectedTabPosition)
    }

    /**
     * Runs after layout via post. It uses reflection on TabLayout's internal tab strip and each
     * tab's customView field to strip the default tab padding. Each tab gets its title width plus
     * 14 dp on both sides; a 40 px title with 14 dp equal to 42 px gives 40 + 84 = 124 px. Every
     * tab gets a 6 dp left margin, and the last also a 16 dp right margin. If a field is missing,
     * the exception is printed and the tabs keep their default size.
     */
    private fun adjustTabPadding() {
        view!!.findViewById<TabLayout>(R.id.tab_layout)!!.post {
            // 去除TabLayout内部padding，实现nav样式
            // 添加兼容处理，当子控件textpadding过大时，扩大子控件，避免子控件文字被截断
            try {
                val slidingTabStrip: LinearLayout = view!!.findViewById<TabLayout>(R.id.tab_layout)!!
                    .javaClass.getDeclaredField("slidingTabIndicator")
                    .apply { isAccessible = true }
                    .get(view!!.findViewById(R.id.tab_layout)) as LinearLayout
                val leftMargin: Int = DensityUtils.dpToPx(context, 6f)
                val padding: Int = DensityUtils.dpToPx(context, 14f)
                val rightMargin = DensityUtils.dpToPx(context, 16f)
                for (i in 0 until slidingTabStrip.childCount) {
                    val tabView = slidingTabStrip.getChildAt(i)
                    val mCustomViewField =
                        tabView.javaClass.getDeclaredField("customView").apply { isAccessible = true }
                    val customView = mCustomViewField[tabView] as View
                    tabView.setPadding(0, 0, 0, 0)
                    var width = customView.findViewById<TextView>(R.id.tab_title)!!.width
                    // A width of 0 means the title has not been laid out yet, so the custom view
                    // is measured unconstrained to get its natural width.
                    if (width == 0) {
                        customView.measure(0, 0)
                        width = customView.findViewById<TextView>(R.id.tab_title)!!.measuredWidth
                    }
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    params.width = width + padding * 2
                    params.leftMargin = leftMargin
                    if (i == slidingTabStrip.childCount - 1) {
                        params.rightMargin = rightMargin
                    }
                    tabView.layoutParams = params
                    tabView.invalidate()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the badge from the tab at position and clears the stored red dot for its category.
     * Positions at or past the list size are ignored.
     */
    private fun clearNewMarkAt(lookupList: List<LookupCategory>, position: Int) {
        if (position < lookupList.size) {
            val category = lookupList[position]
            if (MaterialRedDotManager.instance.hasRedDot(
                    MaterialEntityType.FILTER.value,
                    category.id
                )
            ) {
                view!!.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(position)?.let { it.removeNewBadge() }
                MaterialRedDotManager.instance.remove(
                    MaterialEntityType.FILTER.value,
                    category.id
                )
            }
        }
    }

    override fun onScrolled2(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled2(recyclerView, dx, dy)
        syncTabWithScroll()
    }

    /**
     * While a tab-triggered scroll is heading to pendingScrollPosition, intermediate positions are
     * skipped so that tabs passed on the way are not selected. For example, after tapping a tab
     * whose first item is at 12, frames with 5 or 8 as the first visible item return early. Once
     * 12 is first, its category is compared with selectedCategoryId and the matching tab is
     * selected.
     */
    private fun syncTabWithScroll() {
        var categoryChanged = false
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (pendingScrollPosition != -1 && firstVisiblePosition != pendingScrollPosition) {
            return
        }

        // 使用visible position来定位Tab
        if (lastFirstVisiblePosition != firstVisiblePosition && firstVisiblePosition >= 0) {
            lastFirstVisiblePosition = firstVisiblePosition
            // A non-lookup row ends the sync here, though lastFirstVisiblePosition has already
            // been updated.
            val item = adapter.getItem(firstVisiblePosition) as? LookupModel ?: return
            val category = item.categoryId
            if (TextUtils.isEmpty(selectedCategoryId) || selectedCategoryId != category) {
                selectedCategoryId = category
                categoryChanged = true
            }
        }

        // 当完全滚动到显示某个分类对应的item时，改变Tab选中项
        if (categoryChanged) {
            val tab = findTabByCategory(selectedCategoryId!!)
            LogFacade.d(
                "onRecyclerViewScrolled => tab=%s",
                tab
            )
            if (tab != null) {
                view!!.findViewById<TabLayout>(R.id.tab_layout)!!.selectTab(tab)
            }
            // Clearing the pending target lets ordinary scrolling drive the tabs again.
            pendingScrollPosition = -1
        }
    }

    /**
     * On idle the sync runs first, while any pending target still applies. The target is dropped
     * afterwards, so the next scroll syncs normally.
     */
    override fun onScrollStateChanged2(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged2(view, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            syncTabWithScroll()
            pendingScrollPosition = -1
        }
    }

    /**
     * Maps a category id to the tab at the same index in categories. Returns null if categories is
     * empty or the id is unknown.
     */
    private fun findTabByCategory(id: String): Tab? {
        if (CollectionUtils.isEmpty(categories)) {
            return null
        }
        val index = categories!!.indexOfFirst { StringUtils.equals(id, it.id) }
        return if (index > -1) view!!.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(index) else null
    }

    private val tabListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // Tabs without a category tag, and categories with no loaded item, are ignored.
            // Otherwise the list scrolls to the category's first item. That position is recorded
            // so the scroll callbacks leave the tab selection alone until the position is reached.
            override fun onTabSelected(tab: Tab) {
                val category = tab.tag as? LookupCategory ?: return
                val position = findItemPositionByCategory(category.id)
                if (position == -1) return
                recyclerView.smoothScrollToPosition(position)
                pendingScrollPosition = position
                categories?.let { clearNewMarkAt(it, tab.position) }
                tab.onTabSelected(true)
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.apply { tab.onTabUnselected(true) }
            }

            override fun onTabReselected(tab: Tab) {}
        }

    override fun showLookup(lookupModel: LookupModel) {
        selectModel(lookupModel, true, adapter as BaseRecyclerAdapter<IModel, BaseAdapter.ItemViewHolder>)
    }

    /**
     * An empty id selects the model returned by getNoneModel; an id with no loaded lookup leaves
     * the selection unchanged.
     */
    fun selectLookupById(lookupId: String) {
        val lookupModel = if (StringUtils.isEmpty(lookupId)) getNoneModel()
        else adapter?.items?.firstOrNull { it is LookupModel && it.id == lookupId } as? LookupModel
        lookupModel?.also { showLookup(it) }
    }

    /**
     * Searches the freshly loaded list rather than the adapter, and an unknown id does nothing. A
     * found lookup is selected and then passed to markVip.
     */
    private fun applyLookupInList(lookupId: String, list: List<IModel>) {
        val lookupModel = list.firstOrNull { it is LookupModel && it.id == lookupId } as? LookupModel
        if (lookupModel != null) {
            showLookup(lookupModel)
            markVip(lookupModel)
        }
    }

    override fun markSelected(lookupModel: LookupModel) {
        callback?.onLookupSelected(lookupModel)
    }

    override fun markVip(lookupModel: LookupModel) {
        callback?.onLookupDeselected(lookupModel)
    }

    /**
     * Shows the track's first frame as the cover. Without a callback, track data or frame, the
     * image view is left unchanged.
     */
    override fun showCover(imageView: ImageView) {
        val frame: Bitmap = callback?.getTrackData()?.firstFrame ?: return
        if (imageView is RecyclingImageView) {
            imageView.setActualImageBitmap(frame)
        } else imageView.setImageBitmap(frame)
    }

    /**
     * Reports the shared editable flag, which onDataLoaded clears after restoring a lookup.
     */
    override fun hasSelection(): Boolean {
        return mEditViewModel.editable
    }

    /**
     * Throws if the fragment is not attached to a context.
     */
    override fun getContext2(): Context {
        return context!!
    }

    fun refreshFirstItem() {
        adapter?.notifyItemChanged(0)
    }

    override fun attach(presenter: LookupEditContract.LookupListPresenter) {
        lookupEditPresenter = presenter
    }

    override fun shouldLoadOnCreate(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delayed scroll to the restored lookup. When it runs, it finds the lookup in the loaded list
     * and asks the adapter for its current position. The scroll is skipped if the item is not in
     * the adapter.
     */
    private inner class ScrollToLookupTask(
        private val list: List<IModel>,
        private val lookupId: String?
    ) : AddedOnlyTask() {
        override fun doRun() {
            val lookup =
                list.filterIsInstance<LookupModel>().firstOrNull { TextUtils.equals(it.id, lookupId) }
            if (lookup != null) {
                val position = adapter.indexOfItem(lookup)
                if (position >= 0) recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Contract for the host. It receives selection events and supplies the track's first frame,
     * the current lookup effect and whether the filter is enabled.
     */
    interface LookupCallback {
        fun onLookupSelected(lookupModel: LookupModel)

        fun onLookupDeselected(lookupModel: LookupModel)

        fun getTrackData(): VideoTrackData?

        fun getLookupEffect(): LookupEffect?

        fun isFilterEnabled(): Boolean
    }

    companion object FACTORY {
        fun newInstance(): LookupListFragment {
            return LookupListFragment()
        }
    }
}
