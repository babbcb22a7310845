/*
 * Lets an Activity host photo picking through an album fragment. The companion create builds the
 * picker, its album fragment and an optional favorite tab, and routes the fragment's finish and
 * preview callbacks back into the picker. Previews open a separate activity under REQUEST_CODE,
 * and the host must forward onActivityResult so that handleResult can apply the preview's changes
 * to the shared selection. After the fragment's view is created, bindAssetViewModel caches the
 * selection service and the activity-scoped asset view model. Submitted items are turned into
 * Media, and in template mode each one gets a clip range built from start times stored in
 * CustomAlbumViewModel.
 */
package com.kwai.photopick.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.kwai.moved.ks_page.fragment.FragmentLifecycleCallback
import com.kwai.photopick.album.custom.CustomAlbumViewModel
import com.kwai.photopick.album.custom.KSFavoriteAllFragment
import com.kwai.photopick.album.custom.getAllMedia
import com.kwai.photopick.album.custom.getPickedItemTag
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.MediaExp
import com.kwai.photopick.album.entity.TimeRange
import com.kwai.photopick.album.entity.fromSelectableData
import com.kwai.photopick.album.entity.params.AlbumInitParams
import com.kwai.photopick.album.entity.params.FavoriteInitParams
import com.kwai.photopick.album.entity.params.PhotoPickInitParams
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.ui.widget.TipsDialogs
import com.kwai.photopick.album.util.MediaValidator
import com.kwai.photopick.album.util.ToastUtil
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.gifshow.album.AlbumPickCallback
import com.velbeno.gifshow.album.AlbumFragmentFactory
import com.velbeno.gifshow.album.AlbumOptions2
import com.velbeno.gifshow.album.ITabStripFactory
import com.velbeno.gifshow.album.FragmentFactory
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.selected.interact.SelectionService
import com.kwai.photopick.album.custom.updateItem
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment
import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

/**
 * 相册提供的可以独立于Activity的组件
 */
class AlbumPicker(private val initParams: AlbumInitParams) {

    /**
     * Set to true by addFavoriteFragment and set back to false by the close callback that create
     * installs.
     */
    private var favoriteAdded = false;
    /**
     * Activity-scoped view model that holds the selected list. It is assigned in both
     * bindAssetViewModel and handleResult, so it is null until one of them has run.
     */
    private var assetViewModel: AlbumAssetViewModel? = null
    /**
     * Time in milliseconds of the last submit that was accepted; it is compared against
     * clickInterval to drop repeated taps.
     */
    private var lastClickTime = 0L
    /**
     * Base fragment returned by createAlbumFragment; create stores it here.
     */
    private var fragment: Fragment? = null
    /**
     * Extra tabs given to the album fragment. Each addFavoriteFragment call appends to this list
     * and sends the whole list again, so it keeps growing until clearFragments is called.
     */
    private val fragments = mutableListOf<ITabStripFactory>()

    /**
     * Name of the album last chosen in the album list; it is updated only when the name differs.
     */
    private var albumName: String = ""

    /**
     * Assigned by createAlbumFragment and null before that call.
     */
    var albumFragment: AlbumFragment? = null
        private set

    val mainFragment: Fragment?
        get() = albumFragment?.getBaseFragment()

    /**
     * Checked together with template mode before the single-pick clip-time tip is shown.
     */
    private var enableSelection = true

    private val disposables = CompositeDisposable()

    /**
     * Minimum gap in milliseconds between two accepted submits; for example, a tap 400 ms after
     * the previous accepted one is ignored.
     */
    private val clickInterval = 1000

    /**
     * True while the album pager shows tab 0; the page change listener updates it.
     */
    private var firstTab = true

    /**
     * Selection controller of the album fragment, fetched in bindAssetViewModel. Until then, every
     * call made through it is skipped by the safe calls.
     */
    private var selectedInteract: SelectionService? = null

    fun setFavoriteAdded(favoriteAdded: Boolean) {
        this.favoriteAdded = favoriteAdded
    }

    /**
     * Ensures the clip-time tip is shown at most once per picker.
     */
    private var singlePickHintPending = true

    fun setEnableSelection(enable: Boolean) {
        enableSelection = enable
    }

    fun isEnableSelection(): Boolean {
        return enableSelection
    }

    /**
     * Opens the preview activity for item. Its result returns through onActivityResult under
     * REQUEST_CODE.
     */
    private fun startPreview(activity: Activity, item: Media) {
        // 当前点击的条目的索引
        val itemPosition = selectedInteract?.getPickedItemTag(item)
        // Position sent to the preview. It is -1 in template mode; otherwise it is the picked tag
        // plus one, or 0 when the item is not picked. For example, tag 2 is sent as 3.
        val position = if (isTemplatePick()) {
            -1
        } else {
            if (itemPosition == null || itemPosition == -1) 0 else (itemPosition + 1)
        }
        // Index of the first EmptyQMedia placeholder in the selection, or -1 when there is none or
        // no selection service.
        val index = selectedInteract?.getSelectedItems()?.indexOfFirst { it is EmptyQMedia } ?: -1

        var specificDuration: Double? = null
        // The duration requested for that empty slot is passed to the preview as the clip
        // duration; when there is no empty slot it stays null.
        if (index >= 0) {
            specificDuration =
                initParams.photoPickInitParams.requestOptionList?.get(index)?.duration
        }
        PhotoPickPreviewActivity.launch(
            activity,
            REQUEST_CODE,
            item,
            position,
            selectedInteract?.getAllMedia()?.size ?: 0,
            initParams.photoPickInitParams.selectMode,
            initParams.photoPickInitParams.source,
            pickMode = initParams.photoPickInitParams.pickMode,
            clipDuration = specificDuration
        )
    }

    /**
     * 点击完成按钮，选择结果直接回调
     */
    fun submitSelection(activity: Activity, items: List<ViewData>?) {
        // Debounce: a second submit within clickInterval of the last accepted one returns without
        // delivering anything.
        if (abs(System.currentTimeMillis() - lastClickTime) < clickInterval) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        val mediaItems: MutableList<Media> = ArrayList()
        // A null items list gives an empty list, and that empty list is still delivered.
        items?.forEach {
            val qMedia =
                Media.create().fromSelectableData(
                    it,
                )
            mediaItems.add(qMedia)
        }
        deliverResult(mediaItems, activity)
    }

    /**
     * Its durations map holds clip start times keyed by slot index followed by media path, for
     * example "0" + "/a.mp4". The cast throws if the activity is not a FragmentActivity.
     */
    private fun getCustomViewModel2(activity: Activity?): CustomAlbumViewModel {
        return ViewModelProviders.of(activity as FragmentActivity)[CustomAlbumViewModel::class.java]
    }

    private fun isTemplatePick(): Boolean {
        return initParams.photoPickInitParams.pickMode == PickMode.TEMPLATE
    }

    /**
     * Creates the album fragment from options and wires the album, page and lifecycle listeners.
     * It must run before addFavoriteFragment, because the extra tabs are only pushed to an
     * existing albumFragment.
     */
    fun createAlbumFragment(context: Context, options: AlbumOptions2): AlbumBaseFragment {
        albumFragment = AlbumFragmentFactory.create(context, options) as AlbumFragment
        albumFragment!!.setOnAlbumSelectListener(object : FragmentFactory.OnAlbumSelectListener {
            override fun onAlbumSelected(albumInfo: AlbumItem?) {
                if (albumInfo != null && albumName != albumInfo.name) {
                    albumName = albumInfo.name
                }
            }
        })
        // 是否首个Tab
        albumFragment!!.setOnPageChangeListener(object : FragmentFactory.OnPageChangeListener {
            override fun onTabChanged(tab: Int) {
                firstTab = tab == 0
            }

            override fun onScrollablePageSwitchedBegin(tab: Int) {
            }
        })
        albumFragment?.setLifecycleCallback(object : FragmentLifecycleCallback {
            override fun onLifecycleReady(lifecycle: Observable<FragmentEvent>) {
                disposables.add(
                    lifecycle.observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The selection controller and view model are bound only once the
                            // fragment's view exists, and every CREATE_VIEW event binds them
                            // again.
                            if (it == FragmentEvent.CREATE_VIEW) {
                                bindAssetViewModel()
                            }
                        })
            }
        })
        return albumFragment!!.getBaseFragment()
    }

    /**
     * 添加收藏Tab
     */
    fun addFavoriteFragment(context: Context, favoriteInitParams: FavoriteInitParams) {
        val fragment = KSFavoriteAllFragment.create(context, favoriteInitParams)
        // Gives the favorite fragment this picker as its host.
        fragment.setHost(this)
        fragments.add(fragment)
        favoriteAdded = true
        albumFragment?.setExtraTabs(fragments)
    }

    // 从预览页回调
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only OK results for REQUEST_CODE that carry data, and only when the activity
        // implements PickResultListener, which is where the results are finally delivered.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            val listener = activity
            if (data != null && listener is PickResultListener) {
                handleResult(activity, data)
            }
        }
    }

    private fun handleResult(activity: Activity, data: Intent?) {
        // Reads the extras returned by the preview: the current tag, whether the selection
        // changed, the media shown, and whether to finish at once. Casting the media extra throws
        // if it is missing.
        val currentPosition = data?.getIntExtra("data_current_tag", 0) ?: 0
        val isChange = data?.getBooleanExtra("data_is_change", false) ?: false
        val item = data?.getSerializableExtra(
            "data_current_media"
        ) as Media
        val isImmediateFinish =
            data.getBooleanExtra("data_is_singlepick", false)
        assetViewModel = ViewModelProviders.of(activity as FragmentActivity)[AlbumAssetViewModel::class.java]
        if (isChange) {
            if (isTemplatePick()) {
                val startTime =
                    data.getDoubleExtra("data_clip_start_time", 0.0)
                val items = assetViewModel?.getSelectedList()?.items ?: return
                // A positive position refers to a picked slot counted from one, so its slot index
                // is currentPosition - 1; for example, 3 stores the start time under "2" + path. A
                // position larger than the list size is ignored.
                if (currentPosition > 0) {
                    // 单击已选中选项
                    if (currentPosition > items.size) return
                    getCustomViewModel2(activity).durations[(currentPosition - 1).toString() + item.path] =
                        startTime
                } else {
                    // Otherwise the media fills the first empty placeholder, and its start time is
                    // keyed by that slot; when there is no empty slot, nothing changes.
                    val index = items.indexOfFirst { it is EmptyQMedia }
                    if (index < 0) return
                    selectedInteract?.changeSelectItem(
                        item,
                        index,
                        false
                    )
                    getCustomViewModel2(activity).durations[(index).toString() + item.path] =
                        startTime
                }
            } else {
                // 非编辑模式
                val tag = assetViewModel?.getSelectedList()?.items
                    ?.firstOrNull() { it.path == item.path }
                if (tag == null) {
                    // 没有添加过该条目，预览选择时先添加进去
                    if (item.isFavorite) {
                        selectedInteract?.let {
                            it.toggleSelect(
                                item,
                            )
                        }
                    } else {
                        val tabPosition = assetViewModel?.currentTabType?.value ?: 0
                        // When the path is not found, indexOfFirst returns -1; only a null list
                        // falls back to 0.
                        val itemPosition = assetViewModel?.getFilteredList(tabPosition)?.indexOfFirst {
                            it.path == item.path
                        } ?: 0
                        assetViewModel?.toggleSelect(tabPosition, itemPosition)
                    }
                } else {
                    // 已添加过该条目
                    if (currentPosition == 0) {
                        // 先更新该条目，再切换其选中状态
                        selectedInteract?.updateItem(
                            tag
                        )
                        selectedInteract?.toggleSelect(
                            tag,
                        )
                    } else {
                        // Any nonzero position only refreshes the entry and leaves its selection
                        // state unchanged.
                        selectedInteract?.updateItem(
                            tag
                        )
                    }
                }
            }
        }
        // A single-pick preview toggles the item and submits the whole selection at once, going
        // through the same debounce as the done button.
        if (isImmediateFinish) {
            selectedInteract?.toggleSelect(
                item,
            )
            submitSelection(
                activity, selectedInteract?.getAllMedia()
            )
        }
    }

    /**
     * When the fragment has no activity yet, only selectedInteract is assigned and no observer is
     * added.
     */
    fun bindAssetViewModel() {
        selectedInteract = albumFragment?.selectionController
        albumFragment?.let { f ->
            f.activity?.let { activity ->
                assetViewModel =
                    ViewModelProviders.of(activity)[AlbumAssetViewModel::class.java]
                assetViewModel?.getSelectedList()?.observe(activity, Observer<ListHolder<ViewData>> {
                    // Counts real items and ignores EmptyQMedia placeholders; for example, [A,
                    // empty, empty] gives 1, and since the first slot is filled, the clip-time tip
                    // is shown once.
                    val itemCount = it.items.count {
                        it !is EmptyQMedia
                    }
                    if (isTemplatePick() && isEnableSelection() && singlePickHintPending && itemCount == 1
                        && it.items[0] !is EmptyQMedia
                    ) {
                        TipsDialogs.showClipTimeTips(activity)
                        singlePickHintPending = false
                    }
                    // When no placeholder remains, every later change to the list shows the
                    // all-selected toast again.
                    if (isTemplatePick() && itemCount == it.items.size) {
                        ToastUtil.showToastOnActivity(activity, "已选全部内容 可开始编辑或重新选择")
                    }
                })
            }
        }

    }

    fun clearFragments() {
        fragments.clear()
    }

    interface PickerProvider {
        fun getPicker(): AlbumPicker
    }

    companion object Factory {
        const val REQUEST_CODE = 101

        /**
         * Registers the category loader globally; release resets it. It then builds the params,
         * the picker and the album fragment, and adds a favorite tab when
         * FavoriteInitParams.create returns a value.
         */
        fun create(
            activity: Activity,
            intent: Intent,
            photoPickInitParams: PhotoPickInitParams,
            onRecommendDataInterface: PhotoPickConfig.CategoryLoader
        ): AlbumPicker {
            PhotoPickManager.setCategoryProvider(onRecommendDataInterface)

            val initParams = AlbumInitParams.create(
                activity,
                intent,
                photoPickInitParams
            )
            val albumPicker = AlbumPicker(initParams)
            val fragment = albumPicker.createAlbumFragment(
                activity,
                initParams.albumOptions
            )

            val providerInitParams =
                FavoriteInitParams.create(activity, intent, photoPickInitParams)
            if (providerInitParams != null) {
                albumPicker.addFavoriteFragment(activity, providerInitParams)
            }
            // Finish submits the items, close clears favoriteAdded, and preview converts the
            // QMedia to Media first. A back press is never consumed.
            fragment.setAlbumListener(object : AlbumPickCallback {
                override fun onSelectFinished(
                    items: MutableList<ViewData>?,
                    isOrigin: Boolean,
                    uri: String?,
                    filePath: String?,
                    albumName: String?
                ) {
                    albumPicker.submitSelection(activity, items)
                }

                override fun onClose() {
                    albumPicker.setFavoriteAdded(false)
                }

                override fun onPreview(item: QMedia?, tab: String?) {
                    if (item != null) {
                        val mediaData = Media.create().fromSelectableData(
                            item,
                        )
                        albumPicker.startPreview(activity, mediaData)
                    }
                }

                override fun onBackPressed(): Boolean {
                    return false
                }
            })
            albumPicker.fragment = fragment
            return albumPicker
        }

    }

    /**
     * 调用发起页传递过来的选择结果，做格式转换并回调给调用发起页。
     */
    private fun deliverResult(
        mediaItems: MutableList<Media>,
        activity: Activity,
    ) {
        // Only APPEND pick mode marks the result as an append.
        val isAppend = initParams.photoPickInitParams.pickMode == PickMode.APPEND
        dispatchResult(mediaItems, isAppend, activity)
    }

    private fun dispatchResult(
        mediaItems: MutableList<Media>,
        isAppend: Boolean,
        activity: Activity,
    ) {
        (activity as? PickResultListener)?.let { listener ->
            val results: MutableList<MediaExp> = if (!isTemplatePick()) {
                // Outside template mode, each Media is wrapped with a null time range.
                val allItem: MutableList<MediaExp> = mutableListOf()
                mediaItems.forEach {
                    allItem.addAll(listOf(MediaExp(it, null)))
                }
                allItem
            } else {
                val clipItems = mutableListOf<MediaExp>()
                // In template mode, delivery stops and the listener is not called if there are no
                // request options.
                val requestItem =
                    initParams.photoPickInitParams.requestOptionList ?: return
                mediaItems.forEachIndexed { index, item ->
                    val startTime =
                        getCustomViewModel2(activity = activity).durations[index.toString() + item.path]
                            ?: 0.0
                    // The end time is the start time plus the slot's requested duration, clamped
                    // to the video's length for anything that is not an image. For example, start
                    // 8.0 and duration 5.0 on a 10.0 video give a range of 8.0 to 10.0. A missing
                    // start time defaults to 0.0.
                    var endTime = startTime + requestItem[index].duration
                    if (endTime > item.duration && !MediaValidator.isImagePath(item.path)) {
                        // 截取片段如果超过视频时长
                        endTime = item.duration
                    }
                    clipItems.add(
                        MediaExp(
                            item,
                            TimeRange(startTime, endTime)
                        )
                    )
                }
                clipItems
            }
            // The listener receives the pick mode, select mode and extra taken from the init
            // params.
            listener.onPicked(
                results,
                initParams.photoPickInitParams.pickMode,
                initParams.photoPickInitParams.selectMode,
                initParams.photoPickInitParams.extra
            )
        }
    }

    /**
     * Resets the global category provider set in create and tears down the album fragment's view.
     */
    fun release() {
        PhotoPickManager.resetCategoryProvider()
        albumFragment?.onDestroyView()
    }
}
