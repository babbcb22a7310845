/*
 * Hosts the album: restores its options from the arguments, shares one AlbumAssetViewModel with
 * the activity, and builds a pager of AlbumAssetFragment pages, one per tab type, followed by
 * pages the host adds through setExtraTabs. The screen binder and the selected-strip binders come
 * from the ViewBinderConfig through createBinder. onViewCreated wires the pager, tab strip and
 * selected container, and loading starts once storage permission is granted. Media clicks and
 * results reach HostListener, which hands them to the host listeners or opens the preview; an
 * album list fragment can be toggled over the tabs.
 */
package com.velbeno.gifshow.album.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.kwai.moved.ks_page.fragment.FragmentLifecycleCallback
import com.velbeno.gifshow.album.AlbumListener
import com.velbeno.gifshow.album.FragmentFactory
import com.velbeno.gifshow.album.ITabStripFactory
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.AlbumSelectListener
import com.velbeno.gifshow.album.IAlbumFragment
import com.velbeno.gifshow.album.selected.SelectedPanel
import com.velbeno.gifshow.album.selected.interact.SelectionService
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultSelectedContainerViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultSelectedItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.AlbumViewModelFactory
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.album.util.loadImageThumbnail
import com.velbeno.gifshow.album.util.loadVideoThumbnail
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment
import com.velbeno.gifshow.base.fragment.ViewBinderConfig
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log

/**
 * The album screen: a pager with one AlbumAssetFragment per media tab of the options (all, video,
 * image), the selected items' strip with its confirm button, and the preview on a media click.
 * Options come from the arguments bundle (AlbumOptionHolder.restoreFromBundle); the view binders
 * are the ones the ViewBinderConfig names, or the defaults.
 */
open class AlbumFragment : AlbumBaseFragment(), IAlbumFragment {

    /**
     * Public so tab pages and binders read the same options; filled from the arguments in
     * onCreate, so its values mean nothing before that.
     */
    val albumOptionHolder = AlbumOptionHolder()
    /**
     * Set in onCreate; getViewModel throws UninitializedPropertyAccessException before then, which
     * selectionController avoids with isInitialized.
     */
    private lateinit var model: AlbumAssetViewModel

    private var viewBinder: AbsAlbumFragmentViewBinder? = null
    private var selectListener: AlbumSelectListener? = null
    /**
     * Exists only between setupSelectedContainer and onDestroyView, and only when the container
     * binder has a pick recycler view.
     */
    private var selectedAdapter: SelectedAdapter? = null

    override fun getViewModel(): AlbumAssetViewModel = model

    override fun getBaseFragment(): AlbumFragment = this

    private var albumSelectListener: FragmentFactory.OnAlbumSelectListener? = null
    private var pageChangeListener: FragmentFactory.OnPageChangeListener? = null
    /**
     * Host pages shown after the media tabs; positions at or past the media tab count index into
     * this list.
     */
    private var extraTabs: List<ITabStripFactory> = emptyList()

    /** The selection the picker reads and changes; null before onCreate. */
    val selectionController: SelectionService?
        get() = if (::model.isInitialized) model else null

    /** The strip of selected items, once the view is made. */
    var selectedPanel: SelectedPanel? = null
        private set

    fun setOnAlbumSelectListener(listener: FragmentFactory.OnAlbumSelectListener?) {
        albumSelectListener = listener
    }

    fun setOnPageChangeListener(listener: FragmentFactory.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    /** Hands the host the fragment's lifecycle events (CREATE_VIEW and the rest), as they come. */
    fun setLifecycleCallback(callback: FragmentLifecycleCallback) {
        callback.onLifecycleReady(lifecycle())
    }

    /** Tabs of the host's own (e.g. favourites) shown after the media tabs. */
    fun setExtraTabs(tabs: List<ITabStripFactory>) {
        // Copied so later changes to the caller's list do not change the page count behind the
        // pager.
        extraTabs = ArrayList(tabs)
        // The pager is told first so its count includes the new tabs before the strip rebuilds
        // from that count.
        viewBinder?.viewPager?.adapter?.notifyDataSetChanged()
        bindTabStrip()
    }

    /** Fills the binder's tab strip, when it has one, with a tab per page: the media tabs, then the host's. */
    private fun bindTabStrip() {
        val binder = viewBinder ?: return
        // The strip is the binder's loadingView cast to PagerSlidingTabStrip; any other view, or a
        // missing pager or adapter, leaves the tabs unbuilt.
        val strip = binder.loadingView as? PagerSlidingTabStrip ?: return
        val pager = binder.viewPager ?: return
        val adapter = pager.adapter ?: return
        (strip.getChildAt(0) as? ViewGroup)?.removeAllViews()
        // Old tab views under the strip's first child were just removed, so repeated calls do not
        // duplicate tabs.
        val tabs = getTabTypes()
        for (position in 0 until adapter.count) {
            // Positions past the media tabs map to host tabs: with media tabs [2, 0] and one host
            // tab, position 2 uses extraTabs[0]. Media tabs are keyed by their tab type as a
            // string.
            strip.addTab(if (position >= tabs.size) extraTabs[position - tabs.size].createTabStrip(requireContext()).tab
                else PagerSlidingTabStrip.Tab(tabs[position].toString(), adapter.getPageTitle(position)))
        }
        strip.setViewPager(pager)
    }

    /** A tap on a host tab: the album list over the grid closes. */
    fun onTabClick() {
        // Only closes: the list is toggled just when it is already open.
        if (childFragmentManager.findFragmentByTag(ALBUM_LIST_TAG) != null) toggleAlbumList()
    }

    /** Redraws the grids and the selected strip after the selection was changed from outside. */
    fun refreshAlbum() {
        val count = model.getSelectedCount()
        // Setting the same value again makes every observer of the count run, redrawing the grid
        // selection and the selected strip without changing the selection.
        count.value = count.value
    }

    fun refreshTemplate() = refreshAlbum()

    fun onTemplatePageSelected() = refreshAlbum()

    /** Shows (or hides) the strip of selected items, scrolled to the given item. */
    fun showSelectedPanel(show: Boolean, scrollPosition: Int = -1, animate: Boolean = true) {
        selectedPanel?.show(show, scrollPosition, animate)
    }

    override fun setSelectListener(listener: AlbumSelectListener?) {
        selectListener = listener
    }

    /** The tabs shown, in order: 0 video, 1 image, 2 all. */
    fun getTabTypes(): IntArray = albumOptionHolder.fragmentOption.tabList?.takeIf { it.isNotEmpty() }
        ?: intArrayOf(albumOptionHolder.loadType)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Options are restored first because the model factory below is built from this holder.
        albumOptionHolder.restoreFromBundle(arguments)
        // Without a listener from the arguments, HostListener routes clicks and results to the
        // host.
        if (albumOptionHolder.listener == null) {
            albumOptionHolder.listener = HostListener()
        }
        // activity-scoped, so that a host (the photo picker) and the binders reach the same model
        model = ViewModelProvider(requireActivity(), AlbumViewModelFactory(albumOptionHolder)).get(AlbumAssetViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val config = albumOptionHolder.viewBinderOption.viewBinderConfig
        // The default is used when the config names no binder or its class cannot be constructed.
        val binder = createBinder(config, AbsAlbumFragmentViewBinder::class.java) { DefaultAlbumFragmentViewBinder(this) }
        viewBinder = binder
        // The selected container binder is attached before the view is made, then binds against
        // the same root view.
        binder.bindSelectedContainerViewBinder(
            createBinder(config, AbsSelectedContainerViewBinder::class.java) { DefaultSelectedContainerViewBinder(this) })
        val view = binder.createView(inflater, container, savedInstanceState)
        binder.initViews(view)
        binder.bindViews(view)
        binder.selectedContainerViewBinder?.bindViews(view)
        binder.isModelAccepted(model)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = viewBinder ?: return
        binder.onViewCreated(view)
        // The header acts as back; the container view opens or closes the album list.
        binder.headerView?.setOnClickListener { activity?.onBackPressed() }
        binder.containerView?.setOnClickListener { toggleAlbumList() }
        binder.viewPager?.let { pager ->
            val tabs = getTabTypes()
            // An offscreen limit equal to the media tab count keeps every media tab page alive
            // while the user switches tabs.
            pager.offscreenPageLimit = tabs.size
            pager.adapter = TabAdapter(tabs)
            // A default tab that is not among the tabs leaves the pager on its first page.
            val defaultIndex = tabs.indexOf(albumOptionHolder.fragmentOption.defaultTab)
            if (defaultIndex >= 0) pager.currentItem = defaultIndex
            // Set after the current item so the model starts with the tab actually shown.
            model.currentTabType.value = currentTabType()
            bindTabStrip()
            pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Host pages leave the model's tab type as it was; the page listener still
                    // hears of them, by position rather than tab type.
                    if (position < tabs.size) model.currentTabType.value = tabs[position]
                    pageChangeListener?.onTabChanged(position)
                }
            })
        }
        setupSelectedContainer(binder.selectedContainerViewBinder)
        // The media load waits for the storage permission; a refusal leaves the grid empty.
        model.permissionLiveData.observe(viewLifecycleOwner) { granted ->
            if (granted == true) model.startLoad()
        }
        // Observation starts before the request, so a grant that arrives later through
        // permissionLiveData still starts loading; a true return starts it at once.
        if (model.requestStoragePermission(activity)) {
            model.startLoad()
        }
    }

    private fun setupSelectedContainer(container: AbsSelectedContainerViewBinder?) {
        container ?: return
        container.confirmButton?.setOnClickListener { model.confirmSelect(this) }
        container.previewImage?.setOnClickListener {
            val selected = model.getSelectedItems().filter { it !is EmptyQMedia }
            // The preview opens at the first real selected item with tab type 2; empty template
            // slots are left out and an empty selection opens nothing.
            if (selected.isNotEmpty()) model.openSelect(this, 0, selected, 2, null, null)
        }
        // Unset lateinit fields of a custom container binder give a panel without those parts
        // instead of a crash.
        val recyclerView = if (isPickRecyclerViewSet(container)) container.mPickRecyclerView else null
        selectedPanel = SelectedPanel(if (isPickLayoutSet(container)) container.mPickLayout else null, recyclerView)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            selectedAdapter = SelectedAdapter().also { adapter -> it.adapter = adapter }
        }
        model.getSelectedCount().observe(viewLifecycleOwner) { count ->
            val selected = model.getSelectedItems().filter { it !is EmptyQMedia }
            // With a next-step text of Next and 3 items the title reads Next (3); without one it
            // is just 3.
            container.titleText?.text = albumOptionHolder.uiOption.nextStepButtonText?.let { "$it ($count)" }
                ?: count.toString()
            container.subtitleText?.text = MediaUtils.formatDuration(model.getSelectedTotal())
            if (isPickLayoutSet(container)) {
                // The pick layout hides when only empty slots remain, though the strip still
                // receives every item, slots included.
                container.mPickLayout.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
            }
            selectedAdapter?.setItems(model.getSelectedItems())
        }
    }

    /**
     * Reading an unset lateinit property throws UninitializedPropertyAccessException, which is how
     * these tell whether the binder set the field.
     */
    private fun isPickLayoutSet(c: AbsSelectedContainerViewBinder) = try { c.mPickLayout; true } catch (e: UninitializedPropertyAccessException) { false }

    private fun isPickRecyclerViewSet(c: AbsSelectedContainerViewBinder) = try { c.mPickRecyclerView; true } catch (e: UninitializedPropertyAccessException) { false }

    /** Opens the list of albums over the grid, or closes it when open. */
    fun toggleAlbumList() {
        val open = childFragmentManager.findFragmentByTag(ALBUM_LIST_TAG)
        val transaction = childFragmentManager.beginTransaction()
        if (open != null) {
            // An open list is removed; otherwise a new AlbumListFragment goes into the tab view's
            // container under ALBUM_LIST_TAG, so findFragmentByTag tells the state.
            transaction.remove(open)
        } else {
            val container = viewBinder?.tabView ?: return
            transaction.add(container.id, AlbumListFragment(), ALBUM_LIST_TAG)
        }
        // commitAllowingStateLoss lets the toggle run after the state is saved without throwing;
        // the change can then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /** Shows the album's media in every tab, from the media already loaded, and closes the list. */
    fun selectAlbum(album: AlbumItem) {
        // The host hears first, then the model switches album and reloads before the list is
        // toggled closed.
        albumSelectListener?.onAlbumSelected(album)
        model.setCurrentAlbum(album)
        model.reload(true)
        toggleAlbumList()
    }

    /** Closes an open preview, then an open album list; otherwise the host handles the back press. */
    override fun handleBackPressed(): Boolean {
        if (!isAdded) return false
        // The order matters: albumListener first, then an open album list, only when the activity
        // has no back stack entries, then a fragment in the content view with a back stack to pop.
        if (albumListener?.onBackPressed() == true) return true
        if (childFragmentManager.findFragmentByTag(ALBUM_LIST_TAG) != null &&
            activity?.supportFragmentManager?.backStackEntryCount == 0) {
            toggleAlbumList()
            return true
        }
        val manager = activity?.supportFragmentManager ?: return false
        if (manager.findFragmentById(android.R.id.content) != null && manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        viewBinder?.releaseViews()
        viewBinder?.release()
        viewBinder = null
        // Both hold views of the destroyed view, so they go with it.
        selectedAdapter = null
        selectedPanel = null
        super.onDestroyView()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; the other pages stay
     * started.
     */
    private inner class TabAdapter(private val tabs: IntArray) :
        FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Reads extraTabs live, which is why setExtraTabs notifies the pager.
         */
        override fun getCount() = tabs.size + extraTabs.size

        /**
         * Host pages come from a newly created tab strip item and its page is cast to Fragment,
         * which throws if it is not one.
         */
        override fun getItem(position: Int): Fragment = if (position >= tabs.size)
            extraTabs[position - tabs.size].createTabStrip(requireContext()).createPage() as Fragment
        else AlbumAssetFragment.newInstance(tabs[position])

        /**
         * A host tab without text gets an empty title; media tab 0 is video, 1 image, any other
         * value all.
         */
        override fun getPageTitle(position: Int): CharSequence = if (position >= tabs.size)
            extraTabs[position - tabs.size].createTabStrip(requireContext()).tab.text ?: ""
        else getString(when (tabs[position]) {
            0 -> AlbumR.StringResources.ksalbum_tab_video
            1 -> AlbumR.StringResources.ksalbum_tab_image
            else -> AlbumR.StringResources.ksalbum_tab_all
        })
    }

    /**
     * Hands the album's results to the host activity: the confirmed list as the selection
     * result, a click in single-select mode as the single pick; other clicks open the preview.
     */
    private inner class HostListener : AlbumListener {
        override fun onMediaClick(media: QMedia, extraData: Bundle?) {
            // An albumListener takes every click as a preview request, with the current tab type
            // as a string.
            albumListener?.let {
                it.onPreview(media, currentTabType().toString())
                return
            }
            // In single-select mode a click is the pick and goes to the host with the activity id.
            if (model.isSingleMode()) {
                selectListener?.onSingleSelect(media, albumOptionHolder.activityOption.activityId)
                return
            }
            val list = model.getFilteredList(currentTabType())
            // The item is found by path in the current tab's filtered list; no match opens
            // nothing.
            val position = list.indexOfFirst { (it as ViewData).path == (media as ViewData).path }
            if (position >= 0) model.openSelect(this@AlbumFragment, position, list, currentTabType(), null, null)
        }

        override fun onSelectResult(selectedList: List<ViewData>, activity: Activity?) {
            deliver(selectedList)
        }

        override fun onPushToNext(selectedList: List<ViewData>, notFull: Boolean, extraData: Bundle?,
                                  nextPageParams: Bundle?, sessionId: String) {
            deliver(selectedList)
        }

        private fun deliver(selectedList: List<ViewData>) {
            // Both result callbacks end here; an albumListener wins, with back false and tag and
            // filters null.
            albumListener?.let {
                it.onSelectFinished(selectedList.toMutableList(), false, null, null, null)
                return
            }
            val listener = selectListener
            if (listener == null) {
                // Without any listener the result is dropped after a warning.
                Log.w(TAG, "no select listener for ${selectedList.size} items")
                return
            }
            listener.onSelectResult(selectedList.toMutableList(), false,
                albumOptionHolder.activityOption.tag, null, null)
        }
    }

    fun currentTabType(): Int {
        val tabs = getTabTypes()
        // Maps the pager page to its tab type; on a host page or without a pager it falls back to
        // the first tab: with tabs [2, 0, 1] and a host page at position 3, the answer is 2.
        return tabs.getOrNull(viewBinder?.viewPager?.currentItem ?: 0) ?: tabs[0]
    }

    /** The strip of selected items, each cell made by the selected item binder. */
    private inner class SelectedAdapter : KsAlbumBaseRecyclerAdapter<ViewData, SelectedAdapter.Holder>() {

        override fun setItems(list: List<ViewData>) {
            super.setItems(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binder = createBinder(albumOptionHolder.viewBinderOption.viewBinderConfig,
                AbsSelectedItemViewBinder::class.java, viewType) { DefaultSelectedItemViewBinder(this@AlbumFragment, viewType) }
            val view = binder.createView(LayoutInflater.from(parent.context), parent, null)
            binder.initViews(view)
            binder.bindViews(view)
            val holder = Holder(view, binder)
            binder.onBindViewHolder(holder)
            // Binders that accept the model keep their own clicks; for the rest, onBindViewHolder
            // wires the select mask.
            holder.ownClicks = binder.isModelAccepted(model)
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val binder = holder.binder
            binder.onBindViewHolder(holder)
            // Empty template slots show no label; other items show their formatted duration.
            binder.label?.text = if (item is EmptyQMedia) "" else MediaUtils.formatDuration(item.duration)
            val size = ScreenSize.thumb(holder.itemView)
            val path = item.path
            binder.thumbnail?.let { view ->
                if (item is QMedia && item !is EmptyQMedia) {
                    // Thumbnails load only for real media, not for empty slots or items that are
                    // not QMedia.
                    if (item.isVideo) loadVideoThumbnail(view, path, 0, size, size, item.mRatio, item.mThumbnailFile, null, null)
                    else loadImageThumbnail(view, path, 0, size, size, item.mRatio, item.mThumbnailFile, null)
                }
            }
            // Set again on each bind; it reads the holder's position at click time and ignores
            // positions outside the items.
            if (!holder.ownClicks) binder.selectMask?.setOnClickListener {
                val index = holder.adapterPosition
                if (index in items.indices) model.toggleSelect(items[index])
            }
            binder.bindAdapterItem(this, position, emptyList(), model)
        }

        inner class Holder(view: View, val binder: AbsSelectedItemViewBinder) : RecyclerView.ViewHolder(view) {
            /** True when the binder handles its own clicks (isModelAccepted). */
            var ownClicks = false
        }
    }

    private object ScreenSize {
        /**
         * The cell's layout width when positive, otherwise 56 dp in pixels: density 3 gives 168.
         * MATCH_PARENT and WRAP_CONTENT are negative and fall back.
         */
        fun thumb(view: View): Int = view.layoutParams?.width?.takeIf { it > 0 }
            ?: (view.resources.displayMetrics.density * 56).toInt()
    }

    companion object {
        private const val TAG = "AlbumFragment"
        private const val ALBUM_LIST_TAG = "album_list"

        /**
         * Makes the binder class the config names for the abstract binder, with the binder's
         * constructor of (Fragment) or (Fragment, Int); without an entry, or when that fails, the
         * default.
         */
        @JvmStatic
        fun <T> Fragment.createBinder(config: ViewBinderConfig?, abstractClass: Class<T>, viewType: Int = 0,
                                      default: () -> T): T {
            // No config, or no class for this abstract binder, gives the default at once.
            val impl = config?.getViewBinder(abstractClass) ?: return default()
            return try {
                try {
                    // The (Fragment) constructor is tried first; only when it is missing is
                    // (Fragment, int) tried with the view type.
                    impl.getConstructor(Fragment::class.java).newInstance(this)
                } catch (e: NoSuchMethodException) {
                    impl.getConstructor(Fragment::class.java, Int::class.javaPrimitiveType).newInstance(this, viewType)
                }
            } catch (e: ReflectiveOperationException) {
                // Any reflective failure, including a missing second constructor or one that
                // throws, is logged and the default used.
                Log.e(TAG, "cannot create ${impl.name}", e)
                default()
            }
        }

        /**
         * The bundle carries the options that onCreate restores.
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?): AlbumFragment = AlbumFragment().apply { this.arguments = arguments }
    }
}
