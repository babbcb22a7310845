/*
 * Shows recommended media in a grid, grouped under category labels, and sends taps either to
 * picking or to a preview screen. onBind finds the RecyclerView, sizes and attaches the adapter,
 * observes the view model's selected list and starts an asynchronous category load. Loaded
 * categories are annotated, then flattened into one list of labels and Media, and that list backs
 * both the adapter and the span lookup. Pick taps go to the view model, and selection changes come
 * back through the observer, which re-binds visible photo cells and sets the bottom padding.
 * Pausing the fragment marks the data for reload on the next resume.
 */
package com.kwai.photopick.album.mvp.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.photopick.R
import com.kwai.photopick.album.PhotoPickConfig
import com.kwai.photopick.album.PhotoPickManager
import com.kwai.photopick.album.PhotoPickPreviewActivity
import com.kwai.photopick.album.custom.getPickedItemTag
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.RecommendMediaCategory
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.RequestOption
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.ui.CustomGridLayoutManager
import com.kwai.photopick.album.ui.PhotoPickRecyclerViewAdapter
import com.kwai.photopick.album.ui.favorite.FavoritePhotoLabel
import com.kwai.photopick.album.util.ToastUtil
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.models.EmptyQMedia
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Recommend photo panel - displays recommended photos organized by categories.
 * Supports preview and selection.
 */
class AlbumPickPresenter(fragment: Fragment) : FragmentLifecyclePresenter(fragment) {

    companion object {
        /**
         * Column count shared by the span lookup, margin handling and item-width math; the
         * branches that test for 4 run only if this value is 4.
         */
        private var spanCount = 3
    }

    /**
     * Set only in initRecyclerView and only when the fragment's view exists; any later use before
     * that throws.
     */
    lateinit var mRecyclerView: RecyclerView
    private var adapter: PhotoPickRecyclerViewAdapter? = null
    
    @JvmField
    var viewModel: AlbumAssetViewModel? = null
    /**
     * Read once in onBind and used by applyCategories to decide per media whether to replace its
     * path.
     */
    private var recommendData: PhotoPickConfig.RecommendData? = null
    @JvmField
    var sourceTag: String? = null
    
    // Lifecycle flag
    private var needsReload: Boolean = false
    
    // Navigation/UI params
    @JvmField
    var categoryId: Int = -1
    @JvmField
    var pickMode: PickMode = PickMode.NORMAl
    @JvmField
    var selectMode: SelectMode = SelectMode.MULTI_SELECT
    @JvmField
    var requestOptions: List<RequestOption> = mutableListOf()
    @JvmField
    var initialTab: Int = 1
    @JvmField
    var targetMediaId: String = ""
    
    /**
     * Holds the category load subscriptions so that onDestroy can cancel any still pending.
     */
    private val disposables = CompositeDisposable()
    
    // Selection data
    private var selectedMedia: Set<Media> = linkedSetOf()
    
    // Displayed items (categories + media)
    private var displayItems: List<Any> = mutableListOf()
    /**
     * Flattened together with labels into displayItems, which must match the adapter's list,
     * because spanSizeAt indexes it by adapter position.
     */
    private var recommendCategories: List<RecommendMediaCategory> = mutableListOf()

    override fun onBind() {
        super.onBind()
        
        // Initialize components
        initRecyclerView()
        setupAdapter()
        
        // Watch selection changes
        viewModel?.getSelectedList()?.observe(fragment as LifecycleOwner, object : Observer<ListHolder<ViewData>> {
            override fun onChanged(listHolder: ListHolder<ViewData>) {
                handle(listHolder)
            }
            fun handle(listHolder: ListHolder<ViewData>) {
                
                // Calculate video duration limit for template mode
                if (pickMode == PickMode.TEMPLATE) {
                    // In template mode the first EmptyQMedia marks the next empty slot, and its
                    // clipDuration becomes the minimum video length shown by the adapter.
                    var emptyQObjectIndex = -1
                    for (i in listHolder.items.indices) {
                        val obj = listHolder.items[i]
                        if (obj is EmptyQMedia) {
                            emptyQObjectIndex = i
                            break
                        }
                    }
                    
                    // With no empty slot left the limit is Long.MAX_VALUE; otherwise it is that
                    // slot's clipDuration.
                    val limit = if (emptyQObjectIndex < 0) {
                        Long.MAX_VALUE
                    } else {
                        listHolder.items[emptyQObjectIndex].clipDuration
                    }
                    adapter?.setLimit(limit.toDouble(), getString(R.string.video_too_short_tips))
                }
                
                // Refresh visible items state
                val lm = mRecyclerView.layoutManager
                val childCount = lm?.childCount ?: 0

                // Only attached children are re-bound, so off-screen rows pick up the new
                // selection state when they are next bound.
                for (i in 0 until childCount) {
                    val child = lm?.getChildAt(i)
                    val avh = if (child != null) {
                        mRecyclerView.getChildViewHolder(child)
                    } else {
                        null
                    }
                    if (avh is PhotoPickRecyclerViewAdapter.PhotoViewHolder) {
                        adapter?.rebindHolder(avh)
                    }
                }
                
                // Update select layout padding
                if (listHolder.items.size > 0) {
                    // While anything is selected, bottom padding equals the
                    // ksa_photo_select_panel_height dimension; an empty selection resets it to
                    // zero.
                    mRecyclerView.setPadding(0, 0, 0, 
                        getContext().resources.getDimension(R.dimen.ksa_photo_select_panel_height).toInt())
                } else {
                    mRecyclerView.setPadding(0, 0, 0, 0)
                }
            }
        })
        
        // Load recommend data
        recommendData = PhotoPickManager.recommendData
        loadRecommend()
    }

    private fun initRecyclerView() {
        val vv = fragment.view
        if (vv != null) {
            // Precondition: the fragment's view must contain favorite_list and its parent must be
            // a LinearLayout, because the layout params are cast to LinearLayout.LayoutParams.
            mRecyclerView = vv.findViewById<View>(R.id.favorite_list) as RecyclerView
            val customGridLayoutManager = CustomGridLayoutManager(appCompatActivity as Context, spanCount)
            class AnonymousContext : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return spanSizeAt(position)
                }
            }
            customGridLayoutManager.setSpanSizeLookup(AnonymousContext())
            mRecyclerView.layoutManager = customGridLayoutManager
            var layoutParams = mRecyclerView.layoutParams as LinearLayout.LayoutParams
            if (spanCount == 4) {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                mRecyclerView.layoutParams = layoutParams
            }
        }
    }

    /**
     * A Media cell takes one column and any other item, such as a category label, fills the whole
     * row; with spanCount 3 a label spans 3.
     */
    private fun spanSizeAt(position: Int): Int {
        if (displayItems[position] is Media) {
            return 1
        }
        return spanCount
    }

    private fun setupAdapter() {
        val context = getContext()
        var resources = context?.resources
        var size = 0
        if (resources != null) {
            size = resources.getDimensionPixelSize(R.dimen.photo_item_space_size)
        }
        if (spanCount == 4) {
            resources = getContext()?.resources
            size = resources?.getDimensionPixelSize(R.dimen.photo_item_space_size_small) ?: 0
        }
        val screenWidth = ViewUtils.getScreenWidth(getContext()!!.applicationContext)
        var gapCount = spanCount + 1
        // For 3 or 4 columns only spanCount - 1 gaps are counted. With 3 columns, a 1080 px screen
        // and a 6 px gap, itemWidth = (1080 - 2 * 6) / 3 = 356.
        if (spanCount == 4 || spanCount == 3) {
            gapCount -= 2
        }
        val itemWidth = (screenWidth - gapCount * size) / spanCount
        adapter = PhotoPickRecyclerViewAdapter(
            appCompatActivity as Context, 
            itemWidth, 
            pickMode, 
            selectMode, 
            3
        )
        mRecyclerView.adapter = adapter
        
        if (requestOptions.isNotEmpty()) {
            adapter?.setLimit(requestOptions[0].duration, getString(R.string.video_too_short_tips))
        }
        bindListeners()
    }
    
    private fun bindListeners() {
        adapter?.setPickCallback(object : PhotoPickRecyclerViewAdapter.OnMediaPickListener {
            override fun getPickedIndex(media: Media): Int {
                return getSelectedIndex(media)
            }
            override fun onMediaPicked(media: Media) {
                
                if (pickMode == PickMode.TEMPLATE) {
                    // Template picks fill the first EmptyQMedia slot; if none exists, index stays
                    // -1 and is passed on as is.
                    var index = -1
                    val items = viewModel?.getSelectedItems()
                    if (items != null) {
                        for (i in items.indices) {
                            val obj = items[i]
                            if (obj is EmptyQMedia) {
                                index = i
                                break
                            }
                        }
                    }
                    viewModel?.changeSelectItem(media, index, true)
                } else if (getSelectedIndex(media) != 0) {
                    // Already selected: the tap unpicks it
                    viewModel?.toggleSelect(media)
                } else {
                    viewModel?.selectItem(media)
                }
            }
        })
        
        adapter?.setSelectListener(object : PhotoPickRecyclerViewAdapter.OnMediaSelectListener<RecyclerView.ViewHolder> {
            override fun onMediaSelected(media: Media) {
                openPreview(media)
            }
        })
    }
    
    /**
     * Converts the view model's zero-based tag into a one-based position, so 0 means not picked:
     * tag 0 gives 1, and tag -1 or null gives 0.
     */
    private fun getSelectedIndex(media: Media): Int {
        val tag = viewModel?.getPickedItemTag(media)
        return if (tag != null && tag != -1) {
            tag + 1
        } else {
            0
        }
    }
    
    private fun fetchRecommend(): Observable<List<RecommendMediaCategory>> {
        val provider = PhotoPickManager.getCategoryProvider()
        // A null provider result becomes an empty Observable, which completes without emitting, so
        // no categories are applied.
        return provider.loadCategories(categoryId) ?: Observable.empty()
    }
    
    fun loadRecommend() {
        disposables.add(
            fetchRecommend()
                .takeLast(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(result: Any) {
                        // The unchecked cast assumes the provider emits
                        // List<RecommendMediaCategory>; any other type throws ClassCastException
                        // here.
                        handle(result as List<RecommendMediaCategory>)
                    }
                    fun handle(categories: List<RecommendMediaCategory>) {
                        applyCategories(categories.toMutableList())
                        refreshList()
                    }
                }, object : Consumer<Any> {
                    override fun accept(error: Any) {
                        handle(error as Throwable)
                    }
                    // A failed load leaves the current list unchanged; it only logs the error and
                    // shows a retry toast.
                    fun handle(throwable: Throwable) {
                        throwable.printStackTrace()
                        val context = getContext()
                        val message = context?.getString(R.string.net_error_retry)
                        ToastUtil.showToastForDuration(message, Toast.LENGTH_SHORT)
                    }
                })
        )
    }

    private fun applyCategories(categories: MutableList<RecommendMediaCategory>) {
        // Process categories and set metadata
        for (category in categories) {
            for (media in category.mediaList) {
                // Each media object is changed in place, so these flags and the category title
                // stay on the instances the adapter displays.
                media.isFavorite = true
                media.favoriteType = 2
                media.categoryTitle = category.categoryTitle
                
                val data = recommendData
                // A null recommendData or a false shouldDownload keeps the media's existing path.
                if (data?.shouldDownload(media) == true) {
                         media.path = data.resolvePath(media)
                }
            }
        }
        recommendCategories = categories
    }
    
    private fun refreshList() {
        val resultList = buildItems(selectedMedia, recommendCategories)
        adapter?.setItems(resultList)
        displayItems = resultList
        
        // Scroll to the target item when this is the initial tab
        if (initialTab == categoryId) {
            // Matches targetMediaId against label ids as well as media ids and takes the first hit
            // in list order.
            var searchIndex = -1
            for (i in displayItems.indices) {
                val obj = displayItems[i]
                if ((obj is FavoritePhotoLabel && obj.id == targetMediaId) ||
                    (obj is Media && obj.id == targetMediaId)) {
                    searchIndex = i
                    break
                }
            }
            // Only a match beyond position 0 triggers a scroll.
            if (searchIndex > 0) {
                mRecyclerView.scrollToPosition(searchIndex)
            }
        }
    }
    
    private fun buildItems(selected: Set<Media>, categories: List<RecommendMediaCategory>): List<Any> {
        val result = mutableListOf<Any>()
        for (category in categories) {
             // Categories with no media are dropped entirely, so no label appears without items
             // under it.
             if (!category.mediaList.isEmpty()) {
                result.add(FavoritePhotoLabel(category.categoryTitle, 2, category.categoryId))
                result.addAll(category.mediaList)
            }
        }
        return result
    }
    
    /**
     * The request option is chosen by slot index. In template mode it is the first EmptyQMedia
     * position; otherwise it is the number of selected items, so with 2 selected,
     * requestOptions[2].duration is passed. If there is no such entry, duration stays null.
     */
    private fun openPreview(media: Media) {
        var duration: Double? = null
        var selectIndex = -1
        
        if (pickMode == PickMode.TEMPLATE) {
            val items = viewModel?.getSelectedItems()
            if (items != null) {
                for (i in items.indices) {
                    val obj = items[i]
                    if (obj is EmptyQMedia) {
                        selectIndex = i
                        break
                    }
                }
            }
        } else {
            val selectedItems = viewModel?.getSelectedItems()
            // If the view model or its selected list is null, slot 1 is used.
            selectIndex = if (selectedItems != null) selectedItems.size else 1
        }
        
        if (selectIndex >= 0 && selectIndex < requestOptions.size) {
            duration = requestOptions[selectIndex].duration
        }
        
        // Template mode always passes -1; other modes pass the one-based picked position, or 0
        // when the media is not picked.
        val selectedPosition = if (pickMode == PickMode.TEMPLATE) -1 else getSelectedIndex(media)
        val activity = appCompatActivity as Activity
        val size = viewModel?.getSelectedItems()?.size ?: 0
        
        PhotoPickPreviewActivity.launch(
            activity, 
            101, 
            media, 
            selectedPosition, 
            size, 
            selectMode, 
            sourceTag, 
            true, 
            pickMode, 
            duration
        )
    }
    
    override fun onFragmentResume() {
        super.onFragmentResume()
        // needsReload is never cleared here, so after the first pause every resume reloads the
        // categories.
        if (needsReload) {
            loadRecommend()
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        needsReload = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the CompositeDisposable also disposes anything added later, so a
        // loadRecommend call after this point never delivers results.
        disposables.dispose()
    }

    override fun onUnbind() {
        super.onUnbind()
        adapter?.release()
    }
}
