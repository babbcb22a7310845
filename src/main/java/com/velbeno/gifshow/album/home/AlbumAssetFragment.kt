/*
 * Shows one media tab of the album as a grid and pages it in from the AlbumAssetViewModel shared
 * through the parent AlbumFragment. The fragment binder and the cell binders come from the
 * parent's ViewBinderConfig through createBinder, with DefaultAlbumAssetFragmentViewBinder and
 * GridItemViewBinder as defaults. onViewCreated asks for the first page and observes the tab's
 * page stream and the selected count; onPage replaces or extends the adapter, and each selection
 * change redraws only the cells' selection through a payload. The fragment must sit inside an
 * AlbumFragment, since albumFragment casts parentFragment.
 */
package com.velbeno.gifshow.album.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.home.holder.AlbumViewHolder
import com.velbeno.gifshow.album.home.AlbumFragment.Companion.createBinder
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.preview.PreviewHelper
import com.velbeno.gifshow.album.util.loadImageThumbnail
import com.velbeno.gifshow.album.util.loadVideoThumbnail
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment
import com.velbeno.gifshow.base.repository.StatefulData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia

/**
 * One media tab of the album (0 video, 1 image, 2 all): a grid of the tab's media, paged from the
 * view model of the AlbumFragment above it. A tap on a cell is a media click (preview, or the pick
 * in single-select mode); the pick badge toggles the selection.
 */
class AlbumAssetFragment : AlbumBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that runs later, such as a page
     * arriving after the view is gone, returns early while it is null.
     */
    private var viewBinder: AbsAlbumAssetFragmentViewBinder? = null
    /**
     * Created with the fragment, not the view, so its items outlive a destroyed view and come back
     * with the next one.
     */
    private val adapter = AssetAdapter()
    /**
     * The last page handed to onPage, compared by identity. LiveData gives a new observer its
     * current value, so after the view is recreated the same page arrives again; without this
     * check a later page would be appended a second time to the adapter, which kept its items.
     */
    private var lastPage: StatefulData<Pair<Boolean, List<QMedia>>>? = null

    /**
     * Throws ClassCastException when the parent is missing or is not an AlbumFragment.
     */
    private val albumFragment: AlbumFragment
        get() = parentFragment as AlbumFragment

    override fun getViewModel(): AlbumAssetViewModel = albumFragment.getViewModel()

    /**
     * Tab type from the arguments; 2 (all) when there are no arguments or no entry, so a video (0)
     * or image (1) tab needs newInstance.
     */
    fun getTabType(): Int = arguments?.getInt(KEY_TAB_TYPE, 2) ?: 2

    /** The number of items picked (empty template slots not counted). */
    val selectedCount: Int
        get() = getViewModel().getSelectedItems().count { it !is EmptyQMedia }

    /** Redraws the cells' selection after a cell changed the selection itself. */
    fun onSelectItemChanged() {
        // The payload sends each cell down the short bind path that redraws pick numbers and masks
        // and keeps the thumbnail.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, PAYLOAD_SELECTION)
    }

    /** The add button of a cell: the same as a click on the media. */
    fun onItemAddClicked(position: Int) {
        // NO_POSITION is skipped so a cell that is removed or not yet laid out reports nothing.
        if (position != RecyclerView.NO_POSITION) getViewModel().notifyMediaClick(getTabType(), position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The default is built only when the config names no AbsAlbumAssetFragmentViewBinder or
        // its class cannot be constructed.
        val binder = createBinder(albumFragment.albumOptionHolder.viewBinderOption.viewBinderConfig,
            AbsAlbumAssetFragmentViewBinder::class.java) { DefaultAlbumAssetFragmentViewBinder(this) }
        viewBinder = binder
        val view = binder.createView(inflater, container, savedInstanceState)
        binder.initViews(view)
        binder.bindViews(view)
        binder.isModelAccepted(getViewModel())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = viewBinder ?: return
        binder.onViewCreated(view)
        // Clamped to at least 1, since GridLayoutManager rejects a span count below 1; a
        // configured 0 gives one column.
        val columns = Math.max(1, albumFragment.albumOptionHolder.uiOption.listColumnCount)
        binder.recyclerView?.let { list ->
            list.layoutManager = GridLayoutManager(list.context, columns)
            list.adapter = adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    // Only downward scrolls near the end ask for more: with 3 columns and 30
                    // items, a last visible position of 27 or more, the last row, calls
                    // loadNextPage.
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - columns) {
                        getViewModel().loadNextPage(getTabType())
                    }
                }
            })
        }
        val model = getViewModel()
        // Observed with viewLifecycleOwner, so the observer goes with the view; a new view
        // re-observes and receives the current page again, which lastPage filters.
        liveDataOf(model).observe(viewLifecycleOwner) { onPage(it) }
        // Any change of the selected count, from this tab, another tab or the selected strip,
        // redraws every cell's selection.
        model.getSelectedCount().observe(viewLifecycleOwner) { adapter.notifyItemRangeChanged(0, adapter.itemCount, PAYLOAD_SELECTION) }
        // The first page is requested here; later pages come from the scroll listener.
        model.loadNextPage(getTabType())
    }

    private fun liveDataOf(model: AlbumAssetViewModel) = when (getTabType()) {
        0 -> model.videoLiveData
        1 -> model.imageLiveData
        else -> model.allLiveData
    }

    /** A first page replaces the grid, later pages append; the empty view shows for an empty end. */
    private fun onPage(data: StatefulData<Pair<Boolean, List<QMedia>>>) {
        if (data === lastPage) return
        lastPage = data
        val binder = viewBinder ?: return
        when (data.getState()) {
            // The loading view shows only while the grid is empty, so loading a later page does
            // not cover items already shown.
            StatefulData.DataState.LOADING -> if (adapter.itemCount == 0) binder.loadingView?.visibility = View.VISIBLE
            StatefulData.DataState.SUCCESS -> {
                // A success without data returns before the loading view is hidden. The pair's
                // first value marks a first page, which replaces the items; otherwise the page is
                // appended.
                val (first, items) = data.getData() ?: return
                if (first) adapter.setItems(items) else adapter.addItems(items)
                binder.loadingView?.visibility = View.GONE
                showEmpty(adapter.itemCount == 0)
            }
            else -> if (data.getExtraMsg() == NO_MORE_DATA) {
                // Any other state acts only when its message is NO_MORE_DATA: the loading view
                // goes and the empty view shows if no item arrived; other failures leave the views
                // unchanged.
                binder.loadingView?.visibility = View.GONE
                showEmpty(adapter.itemCount == 0)
            }
        }
    }

    private fun showEmpty(empty: Boolean) {
        val binder = viewBinder ?: return
        // The binder can refuse the empty view; a refusal returns before anything changes, so the
        // empty layout keeps its current visibility.
        if (empty && !binder.shouldShowEmpty(getViewModel())) return
        binder.linearLayout?.visibility = if (empty) View.VISIBLE else View.GONE
        // The host's empty text replaces the layout's text only when set and not empty; a
        // non-empty grid just hides the empty layout.
        if (empty) albumFragment.albumOptionHolder.albumErrorInfo?.emptyText?.takeIf { it.isNotEmpty() }?.let {
            binder.textView?.text = it
        }
    }

    override fun onDestroyView() {
        // The binder releases its views and itself before the view goes, then is dropped so late
        // callbacks find no binder.
        viewBinder?.releaseViews()
        viewBinder?.release()
        viewBinder = null
        super.onDestroyView()
    }

    private inner class AssetAdapter : KsAlbumBaseRecyclerAdapter<QMedia, AssetAdapter.Holder>() {

        override fun setItems(list: List<QMedia>) {
            super.setItems(list)
            notifyDataSetChanged()
        }

        fun addItems(list: List<QMedia>) {
            // The start is read before adding, so 40 items plus a page of 20 reports an insert at
            // positions 40 to 59 and existing cells are not rebound.
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        /**
         * viewType is passed on so a configured binder with a (Fragment, Int) constructor receives
         * it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binder = createBinder(albumFragment.albumOptionHolder.viewBinderOption.viewBinderConfig,
                AbsAlbumAssetItemViewBinder::class.java, viewType) { GridItemViewBinder(this@AlbumAssetFragment, viewType) }
            val view = binder.createView(LayoutInflater.from(parent.context), parent, null)
            // square cells of the grid's column width
            view.layoutParams?.height = PreviewHelper.getGridInfo(albumFragment.albumOptionHolder.uiOption.listColumnCount).itemSize
            binder.initViews(view)
            binder.bindViews(view)
            val holder = Holder(view, binder)
            binder.onBindViewHolder(holder)
            // The fragment wires the image and pick badge clicks only when the binder neither
            // accepts nor binds the model; otherwise the binder handles its own clicks.
            if (!binder.isModelAccepted(getViewModel()) && !binder.bindViewModel(getViewModel())) {
                binder.compatImageView?.setOnClickListener {
                    // The position is read at click time, not bind time, so a recycled or shifted
                    // holder reports the item it now shows.
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) getViewModel().notifyMediaClick(getTabType(), position)
                }
                binder.badgeView?.setOnClickListener {
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) getViewModel().toggleSelect(getTabType(), position)
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            // A full bind without payload; any payload, here only PAYLOAD_SELECTION, redraws the
            // selection alone.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                bindSelection(holder, position)
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val media = items[position]
            val binder = holder.binder
            binder.onBindViewHolder(holder)
            binder.compatImageView?.let { view ->
                view.setTag(AlbumR.Id.ksa_media_item, media)
                val size = PreviewHelper.getGridInfo(albumFragment.albumOptionHolder.uiOption.listColumnCount).itemSize
                if (media.isVideo) loadVideoThumbnail(view, media.path, 0, size, size, media.mRatio, media.mThumbnailFile, null, null)
                else loadImageThumbnail(view, media.path, 0, size, size, media.mRatio, media.mThumbnailFile, null)
            }
            binder.bindDuration(if (media.isVideo) media.duration else -1)
            bindSelection(holder, position)
            binder.bindAdapterItem(this, position, emptyList(), getViewModel())
        }

        /** The pick number of a selected item, and the mask over one the limits refuse. */
        private fun bindSelection(holder: Holder, position: Int) {
            val media = items[position]
            val model = getViewModel()
            // Selection is looked up by item, not position, so the pick number follows the item
            // across tabs and pages; -1 means not selected.
            val index = model.indexOfItem(media as ViewData)
            val binder = holder.binder
            // Pick numbers are 1-based: the first item picked, index 0, shows 1; an unselected
            // item shows empty text.
            binder.sizeAdjustableTextView?.text = if (index >= 0) (index + 1).toString() else ""
            binder.overlayView?.visibility = if (index >= 0) View.VISIBLE else View.GONE
            // The unable-select mask covers only unselected items whose select state for this tab
            // and position is not stateNormal, so a selected item never gets it.
            binder.contentView?.visibility =
                if (index < 0 && model.getSelectState(getTabType(), position) != ViewData.stateNormal) View.VISIBLE else View.GONE
        }

        inner class Holder(view: View, binder: AbsAlbumAssetItemViewBinder) : AlbumViewHolder(view, binder)
    }

    /** The grid cell the album uses when the config names none. */
    class GridItemViewBinder(fragment: Fragment, viewType: Int) : AbsAlbumAssetItemViewBinder(fragment, viewType) {
        override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(AlbumR.Layout2.ksa_list_item_album_img_video, parent, false)

        override fun initViews(rootView: View) {
            compatImageView = rootView.findViewById<CompatImageView>(AlbumR.Id.media_preview)
            durationView = rootView.findViewById<TextView>(AlbumR.Id.media_duration)
            sizeAdjustableTextView = rootView.findViewById(AlbumR.Id.media_pick_num)
            badgeView = rootView.findViewById(AlbumR.Id.media_pick_num_area)
            overlayView = rootView.findViewById(AlbumR.Id.selected_mask)
            contentView = rootView.findViewById(AlbumR.Id.unable_select_mask)
        }

        /**
         * Drops every view reference initViews set, so the binder holds no views once released.
         */
        override fun releaseViews() {
            compatImageView = null
            durationView = null
            sizeAdjustableTextView = null
            badgeView = null
            overlayView = null
            contentView = null
        }
    }

    companion object {
        private const val KEY_TAB_TYPE = "album_asset_tab_type"
        /**
         * Matched against the extra message of a non-success page to tell the end of the media
         * from other outcomes.
         */
        private const val NO_MORE_DATA = "NO_MORE_DATA"
        private const val PAYLOAD_SELECTION = "selection"

        @JvmStatic
        fun newInstance(tabType: Int): AlbumAssetFragment = AlbumAssetFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TAB_TYPE, tabType) }
        }
    }
}
