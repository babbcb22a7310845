/*
 * Backs the album picker screen: it pages media out of a shared QMediaRepository into three
 * LiveData streams (all, video, image) and forwards every selection call to a SelectionDelegate.
 * startLoad or reload subscribes to the repository load; each emission retries any tab whose last
 * page came up short, and the final emission marks the cache complete so short pages become the
 * last page. The three tabs keep parallel state (hasMore, first-page flag, leftover buffer,
 * auto-load flag), which resetState clears together before a new load. Grid position lookups map a
 * tab type and index onto the filtered media list, while confirmSelect, the permission request and
 * the file-existence check act on the current selection.
 */
package com.velbeno.gifshow.album.vm

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.library.widget.popup.toast.Toasts
import com.kwai.moved.components.util.PermissionHelper
import com.kwai.moved.utility.ExceptionReporter
import com.trello.rxlifecycle3.components.support.RxFragment
import com.velbeno.gifshow.album.AlbumInitManager
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.preview.MediaPreviewInfo
import com.velbeno.gifshow.album.preview.PreviewConfig
import com.velbeno.gifshow.album.preview.PreviewHelper
import com.velbeno.gifshow.album.repo.MediaListener
import com.velbeno.gifshow.album.repo.ProgressListener
import com.velbeno.gifshow.album.repo.QMediaRepository
import com.velbeno.gifshow.album.repo.ThumbnailCache
import com.velbeno.gifshow.album.selected.interact.SelectionDelegate
import com.velbeno.gifshow.album.selected.interact.SelectionService
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.AlbumStatLogger
import com.velbeno.gifshow.album.util.ScreenUtils
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.base.repository.StatefulData
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.CollectionUtils
import com.velbeno.utility.Log
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.io.Serializable

/**
 * Each SelectionService method below only forwards to selectControllerDelegate, which by default
 * is built from the same albumOptionHolder, so both see the same options.
 */
class AlbumAssetViewModel(
        var albumOptionHolder: AlbumOptionHolder,
        private val selectControllerDelegate: SelectionDelegate = SelectionDelegate(albumOptionHolder)
) : ViewModel(), SelectionService {

    /**
     * Handle of the running repository load; non-null and not disposed means a load is in progress
     * (see isLoading).
     */
    private var paginatedDisposable: Disposable? = null
    /**
     * Set once the repository reports its whole load is done; while false, a short page is treated
     * as "not ready yet" instead of "last page".
     */
    private var loadFinished: Boolean = false

    /**
     * Pending storage-permission request; non-null blocks a second concurrent request.
     */
    private var permissionDisposable: Disposable? = null

    // 是否需要自动加载本页全部数据
    private var needAutoLoadAllNextPage = false
    /**
     * Set when a tab asked for a page before the repository had enough items; loadPendingTypes
     * retries those tabs on the next emission.
     */
    private var needAutoLoadVideoNextPage = false
    private var needAutoLoadImageNextPage = false

    /**
     * Either the instance shared through AlbumInitManager or a private one created in init.
     */
    val mediaRepo: QMediaRepository
    /**
     * Progress listeners keyed by the identity hash code that the repository passes back in
     * MediaListener callbacks.
     */
    private val listeners = HashMap<Long, ProgressListener>()

    internal val positionLiveData = MutableLiveData<Int>()
    internal val indexSubject = PublishSubject.create<Int>()
    internal val shareViewSubject = PublishSubject.create<ShareViewInfo>()

    val currentAlbum: MutableLiveData<AlbumItem> by lazy { MutableLiveData<AlbumItem>() }

    /** The media type of the tab the album shows (0 video, 1 image, 2 all). */
    val currentTabType = MutableLiveData<Int>()

    /**
     * Equal to the configured column count of the grid.
     */
    private val pageSize: Int
    /**
     * Taken from PreviewHelper's grid info item size and used as the divisor for rows per screen.
     */
    private val spanCount: Int
    /**
     * Number of items that fill the longest screen side plus two spare rows; see init for the
     * arithmetic.
     */
    val preloadCount: Int
    /**
     * Size of the next page requested from the cache; normally preloadCount, temporarily larger
     * after refreshCurrentList.
     */
    var pageCount: Int

    /**
     * False once a tab has received its final short page after the cache finished; further
     * requests then report NO_MORE_DATA.
     */
    private var hasMoreAll = true
    private var hasMoreVideo = true
    private var hasMoreImage = true

    //first page
    private var firstAll = true
    /**
     * True until a tab posts its first success; the Boolean in the posted Pair carries this flag
     * so observers can replace their list instead of appending.
     */
    private var firstVideo = true
    private var firstImage = true

    /**
     * Payload is Pair(isFirstPage, items); failures carry the reason strings NO_MORE_DATA or
     * REPO_NOT_READY.
     */
    val allLiveData: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()
    val videoLiveData: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()
    val imageLiveData: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()

    //缓存不满一页的剩余数据
    private val allRemainList = ArrayList<QMedia>()
    /**
     * Items from a short page received before loading finished; they are prepended to the next
     * full page so none are shown twice or lost.
     */
    private val videoRemainList = ArrayList<QMedia>()
    private val imageRemainList = ArrayList<QMedia>()

    // select function
    override fun getSelectedCount(): MutableLiveData<Int> {
        return selectControllerDelegate.selectedCountLiveData
    }

    override fun getSelectedList(): ListLiveData<ViewData> {
        return selectControllerDelegate.selectedListLiveData
    }

    override fun setSelectList(list: MutableList<ViewData>?) {
        selectControllerDelegate.setSelectList(list)
    }

    override fun findSelectedPair(type: Int): Pair<Int, ViewData>? {
        return selectControllerDelegate.findSelectedPair(type)
    }

    override fun selectItem(item: ViewData): Boolean {
        return selectControllerDelegate.selectItem(item)
    }

    override fun changeSelectItem(item: ViewData, index: Int, notifyChanged: Boolean): Boolean {
        return selectControllerDelegate.changeSelectItem(item, index, notifyChanged)
    }

    override fun isSelectedItem(item: ViewData): Boolean {
        return selectControllerDelegate.isSelectedItem(item)
    }

    override fun isSelectedIndex(type: Int): Boolean {
        return selectControllerDelegate.isSelectedIndex(type)
    }

    override fun getSelectedItems(): MutableList<ViewData> {
        return selectControllerDelegate.selectedItems
    }

    override fun indexOfItem(item: ViewData): Int {
        return selectControllerDelegate.indexOfItem(item)
    }

    override fun swapItems(fromIndex: Int, toIndex: Int) {
        selectControllerDelegate.swapItems(fromIndex, toIndex)
    }

    override fun toggleSelect(item: ViewData): Boolean {
        return selectControllerDelegate.toggleSelect(item)
    }

    override fun getSelectedPath(): String? {
        return selectControllerDelegate.selectedPath
    }

    override fun isAllSelected(): Boolean {
        return selectControllerDelegate.isAllSelected
    }

    override fun isSelectEnabled(): Boolean {
        return selectControllerDelegate.isSelectEnabled
    }

    override fun getSelectedTotal(): Long {
        return selectControllerDelegate.selectedTotal
    }

    override fun isSelectedFull(): Boolean {
        return selectControllerDelegate.isSelectedFull
    }

    /**
     * Routes size and progress callbacks from the repository to the listener registered under the
     * same id; ids without a listener are ignored.
     */
    private val repositoryCallback = object : MediaListener {
        override fun onMediaSize(identityHashCode: Long, width: Int, height: Int) {
            listeners[identityHashCode]?.onSize(width, height)
        }

        override fun onMediaProgress(identityHashCode: Long, progress: Long) {
            listeners[identityHashCode]?.onProgress(progress)
        }
    }

    /**
     * The callback registered here is unregistered in onCleared, so the repository does not keep a
     * reference after the ViewModel dies.
     */
    init {
        mediaRepo = AlbumInitManager.instance().mediaRepository
                ?: QMediaRepository(AlbumComponent.appContext, albumOptionHolder.limitOption)
        mediaRepo.registerListener(repositoryCallback)
        pageSize = albumOptionHolder.uiOption.listColumnCount
        val config = PreviewHelper.getGridInfo(albumOptionHolder.uiOption.listColumnCount)
        spanCount = config.itemSize

        // 预加载数量
        preloadCount = (ScreenUtils.getMaxScreenSide() / spanCount + 2) * pageSize
        pageCount = preloadCount
    }

    /**
     * Does nothing while a load is already running, so a repeated call does not reset the page
     * state underneath it.
     */
    fun startLoad() {
        if (isLoading()) {
            Log.i(TAG, "startLoadPaginatedData is loading")
            return
        }
        Log.d(TAG, "startLoadPaginatedData, load begin")
        resetState()
        paginatedDisposable = loadPaginatedData()
    }

    /**
     * @param useCurrentCache 是否使用当前内存缓存
     */
    fun reload(useCurrentCache: Boolean) {
        // With the cache: the repository is treated as complete, its cursors are rewound, and the
        // first page of every tab is published straight from memory. Without it: the repository is
        // reloaded with refresh set, unless a load is already running.
        Log.i(TAG, "reloadPaginatedData, useCurrentCache=$useCurrentCache")
        resetState()
        if (useCurrentCache) {
            loadFinished = true
            mediaRepo.resetCursors()
            loadAllTypesInternal()
        } else {
            if (isLoading()) {
                Log.i(TAG, "reloadPaginatedData is loading")
                return
            }
            paginatedDisposable = loadPaginatedData(true)
        }
    }

    /**
     * Restarts loading so the first page after the refresh covers everything already listed.
     * Example: 100 items loaded and preloadCount 24 give pageCount 100; loadPaginatedData sets it
     * back to 24 after the refresh emission.
     */
    private fun refreshCurrentList() {
        resetState()
        pageCount = Math.max(getMediaList().size, preloadCount)
        disposeLoading()
        paginatedDisposable = loadPaginatedData(true)
    }

    /**
     * Prefers the load observable prepared by AlbumInitManager, and otherwise starts a repository
     * load of loadType with pageCount items. Each Boolean emission says whether the load is
     * finished.
     */
    private fun loadPaginatedData(refresh: Boolean = false): Disposable {
        val initManager = AlbumInitManager.instance()
        val disposable: Disposable = (initManager.mediaLoadObservable
                ?: mediaRepo.loadMediaList(albumOptionHolder.loadType, pageCount))
                .doOnNext { loadFinish ->
                    hasMoreAll = true
                    hasMoreVideo = true
                    hasMoreImage = true

                    Log.d(TAG, "on data received, currentThread=${Thread.currentThread().name}, needAutoLoadAllNextPage=$needAutoLoadAllNextPage, needAutoLoadVideoNextPage=$needAutoLoadVideoNextPage, needAutoLoadImageNextPage=$needAutoLoadImageNextPage")
                    // On refresh, the first pages of all tabs are republished, and only then is
                    // the page size restored, so the refresh page keeps the enlarged count.
                    if (refresh) {
                        loadAllTypesInternal()
                        pageCount = preloadCount
                    }
                    loadPendingTypes()

                    // After a finish, loadFinished is true, so the second loadPendingTypes call
                    // turns short pages into final pages instead of waiting again.
                    if (loadFinish) {
                        Log.d(TAG, "LoadMediaToCache, loadFinish")
                        loadFinished = true
                        disposeLoading()
                        loadPendingTypes()
                        PreviewHelper.getGridInfo(albumOptionHolder.uiOption.listColumnCount).let { config ->
                            AlbumStatLogger.reportThumbnailCacheAsync(getMediaList(), config.itemSize, config.itemSize, true)
                        }
                    }
                }.subscribe(Functions.emptyConsumer<Boolean>(), Consumer<Throwable> {
                    ExceptionReporter.logError(it)
                    // A failed load is logged and its handle dropped, so isLoading becomes false
                    // and a later startLoad can retry.
                    disposeLoading()
                })
        return disposable
    }

    /**
     * Retries, in the order all, video, image, each tab whose previous request came back short
     * before loading finished.
     */
    private fun loadPendingTypes() {
        if (needAutoLoadAllNextPage) {
            Log.d(TAG, "needAutoLoadAllNextPage, load again")
            loadNextPage(2)
        }
        if (needAutoLoadVideoNextPage) {
            Log.d(TAG, "needAutoLoadVideoNextPage, load again")
            loadNextPage(0)
        }
        if (needAutoLoadImageNextPage) {
            Log.d(TAG, "needAutoLoadImageNextPage, load again")
            loadNextPage(1)
        }
    }

    private fun disposeLoading() {
        Log.i(TAG, "disposeLoading() called")
        if (paginatedDisposable?.isDisposed == false) {
            paginatedDisposable?.dispose()
        }
        paginatedDisposable = null
    }

    /**
     * False when no load was started, when it finished and was disposed, or after an error.
     */
    private fun isLoading() = paginatedDisposable?.isDisposed == false

    /**
     * Clears paging flags and leftover buffers for all three tabs together; call it before a new
     * load so old short-page items are not merged into new pages.
     */
    internal fun resetState() {
        hasMoreAll = true
        hasMoreVideo = true
        hasMoreImage = true
        needAutoLoadAllNextPage = false
        needAutoLoadVideoNextPage = false
        needAutoLoadImageNextPage = false

        firstAll = true
        firstVideo = true
        firstImage = true
        loadFinished = false
        allRemainList.clear()
        videoRemainList.clear()
        imageRemainList.clear()
    }

    // type: 0 video, 1 image, 2 all
    fun loadNextPage(type: Int) {
        // Unknown type values are ignored.
        when (type) {
            2 -> loadNextAllPage()
            1 -> loadNextImagePage()
            0 -> loadNextVideoPage()
        }
    }

    /**
     * Pages images (cache type 1) within the current album path. Outcomes: NO_MORE_DATA once
     * exhausted; REPO_NOT_READY and buffering of the partial items when the page is short and
     * loading is still running; otherwise a success post.
     */
    private fun loadNextImagePage() {
        if (!hasMoreImage) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=IMAGE")
            (imageLiveData as MutableLiveData).value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        (imageLiveData as MutableLiveData).value = StatefulData.loading()
        val list: MutableList<QMedia> = mediaRepo.loadMediaListPaginatedFromCache(1, currentAlbum.value?.path, pageCount).toMutableList()
        // Example with pageCount 24: 10 items while loading gives REPO_NOT_READY, the 10 are
        // buffered and a retry is flagged; 10 items after the load finished is the last page and
        // hasMoreImage becomes false.
        if (list.size < pageCount) {
            if (!loadFinished) {
                Log.d(TAG, "loadNextPageMediaList type=IMAGE, not a full page, will auto load")
                needAutoLoadImageNextPage = true
                imageLiveData.value = StatefulData.failed("REPO_NOT_READY")
                if (list.isNotEmpty()) {
                    Log.d(TAG, "loadNextPageMediaList type=IMAGE, not a full page, but has size=${list.size}, add to remainNotFullPageList")
                    imageRemainList.addAll(list)
                }
                return
            } else {
                hasMoreImage = false
                needAutoLoadImageNextPage = false
            }
        } else {
            // A full page: the buffered short-page items go in front so order matches the cache,
            // and the buffer is emptied.
            needAutoLoadImageNextPage = false
            //合并缓存区剩余数据
            if (imageRemainList.isNotEmpty()) {
                list.addAll(0, imageRemainList)
                imageRemainList.clear()
            }
        }
        // The first post is always sent, even when empty, so observers can clear the grid. If a
        // buffer still holds items at this point (the final short page arrived while leftovers
        // remained), the buffer is posted in place of the fetched list.
        if (firstImage) {
            if (imageRemainList.isNotEmpty()) {
                imageLiveData.value = StatefulData.success(Pair(true, imageRemainList))
            } else {
                imageLiveData.value = StatefulData.success(Pair(firstImage, list))
            }
            firstImage = false
        } else {
            // Later empty pages are not posted, so observers keep their current list.
            if (list.isNotEmpty()) {
                imageLiveData.value = StatefulData.success(Pair(firstImage, list))
            }
        }
    }


    /**
     * Same flow as loadNextImagePage, for videos (cache type 0) and the video fields.
     */
    private fun loadNextVideoPage() {
        Log.d(TAG, "loadNextPageMediaList type=VIDEO")
        if (!hasMoreVideo) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=VIDEO")
            (videoLiveData as MutableLiveData).value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        (videoLiveData as MutableLiveData).value = StatefulData.loading()
        val list: MutableList<QMedia> = mediaRepo.loadMediaListPaginatedFromCache(0, currentAlbum.value?.path, pageCount).toMutableList()
        if (list.size < pageCount) {
            if (!loadFinished) {
                Log.d(TAG, "loadNextPageMediaList type=Video, not a full page, will auto load")
                needAutoLoadVideoNextPage = true
                videoLiveData.value = StatefulData.failed("REPO_NOT_READY")
                if (list.isNotEmpty()) {
                    Log.d(TAG, "loadNextPageMediaList type=Video, not a full page, but has size=${list.size}, add to remainNotFullPageList")
                    videoRemainList.addAll(list)
                }
                return
            } else {
                hasMoreVideo = false
                needAutoLoadVideoNextPage = false
            }

        } else {
            needAutoLoadVideoNextPage = false
            //合并缓存区剩余数据
            if (videoRemainList.isNotEmpty()) {
                list.addAll(0, videoRemainList)
                videoRemainList.clear()
            }
        }
        if (firstVideo) {
            if (videoRemainList.isNotEmpty()) {
                videoLiveData.value = StatefulData.success(Pair(true, videoRemainList))
            } else {
                videoLiveData.value = StatefulData.success(Pair(firstVideo, list))
            }
            firstVideo = false
        } else {
            if (list.isNotEmpty()) {
                videoLiveData.value = StatefulData.success(Pair(firstVideo, list))
            }
        }
    }

    /**
     * Same flow as loadNextImagePage, for all media (cache type 2) and the all-tab fields.
     */
    private fun loadNextAllPage() {
        Log.d(TAG, "loadNextPageMediaList type=ALL")
        if (!hasMoreAll) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=All")
            (allLiveData as MutableLiveData).value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        (allLiveData as MutableLiveData).value = StatefulData.loading()
        val list: MutableList<QMedia> = mediaRepo.loadMediaListPaginatedFromCache(2, currentAlbum.value?.path, pageCount).toMutableList()
        if (list.size < pageCount) {
            if (!loadFinished) {
                Log.d(TAG, "loadNextPageMediaList type=All, size=${list.size}, not a full page, will auto load")
                needAutoLoadAllNextPage = true
                allLiveData.value = StatefulData.failed("REPO_NOT_READY")
                if (list.isNotEmpty()) {
                    Log.d(TAG, "loadNextPageMediaList type=ALL, not a full page, but has size=${list.size}, add to remainNotFullPageList")
                    allRemainList.addAll(list)
                }
                return
            } else {
                Log.d(TAG, "loadNextPageMediaList type=All, size=${list.size}, not a full page, but cache is loadFinish")
                hasMoreAll = false
                needAutoLoadAllNextPage = false
            }
        } else {
            needAutoLoadAllNextPage = false
            //合并缓存区剩余数据
            if (allRemainList.isNotEmpty()) {
                list.addAll(0, allRemainList)
                allRemainList.clear()
            }
        }
        if (firstAll) {
            if (allRemainList.isNotEmpty()) {
                allLiveData.value = StatefulData.success(Pair(true, allRemainList))
            } else {
                allLiveData.value = StatefulData.success(Pair(firstAll, list))
            }
            firstAll = false
        } else {
            if (list.isNotEmpty()) {
                allLiveData.value = StatefulData.success(Pair(firstAll, list))
            }
        }
    }

    /**
     * Publishes the next page of each tab in the order all, video, image.
     */
    private fun loadAllTypesInternal() {
        loadNextPage(2)
        loadNextPage(0)
        loadNextPage(1)
    }

    fun getMediaList(): List<QMedia> = mediaRepo.getAllMediaList()

    /**
     * Keeps the items that MediaFilter accepts for both the tab type and the current album path;
     * the filter runs over the whole repository list on every call.
     */
    fun getFilteredList(type: Int): List<QMedia> = getMediaList().filter {
        MediaFilter.matchesType(it, type) &&
                MediaFilter.matchesFilter(it, currentAlbum.value?.path)
    }

    /**
     * Returns null for an index outside the filtered list, which lets the positional methods below
     * ignore stale grid indexes.
     */
    private fun getMediaAt(type: Int, index: Int): QMedia? {
        val filtered = getFilteredList(type)
        return if (index in filtered.indices) filtered[index] else null
    }

    /**
     * Example with a limit of 3000..60000 ms: a 2000 ms video is rejected, a 2000 ms image is
     * accepted, and every item is accepted when no duration limit is set. The range includes both
     * ends.
     */
    fun isValidDuration(media: QMedia): Boolean = !albumOptionHolder.limitOption.isDurationLimited
            || media.isVideo.not()
            || media.duration in albumOptionHolder.limitOption.minDuration..albumOptionHolder.limitOption.maxDuration


    /**
     * Unregisters the repository callback, stops the media load and any permission request, then
     * releases the selection delegate.
     */
    override fun onCleared() {
        super.onCleared()
        mediaRepo.unregisterListener(repositoryCallback)
        disposeLoading()
        permissionDisposable?.dispose()
        permissionDisposable = null
        selectControllerDelegate.release()
    }

    fun isSingleMode(): Boolean {
        return albumOptionHolder.limitOption.isSingleSelect
    }


    /**
     * Returns the option text that explains why the item at this position can't be selected
     * (minimum-duration or disabled text), logging the masked tap; returns null for any other
     * state or a bad index.
     */
    internal fun getPathAt(type: Int, index: Int): String? {
        getMediaAt(type, index)?.let {
            val state = selectControllerDelegate.getSelectState(it)
            when (state) {
                ViewData.stateShortDuration -> {
                    AlbumStatLogger.logSelectMaskVideo(false, it.duration)
                    return albumOptionHolder.albumErrorInfo?.minDurationText
                }
                ViewData.stateDisabled -> {
                    AlbumStatLogger.logSelectMaskVideo(false, it.duration)
                    return albumOptionHolder.albumErrorInfo?.tipText
                }
                else -> return null
            }
        }
        return null
    }

    /**
     * An index outside the filtered list reads as the normal state.
     */
    internal fun getSelectState(type: Int, index: Int): Int {
        val data = getMediaAt(type, index)
        return if (data != null) {
            selectControllerDelegate.getSelectState(data)
        } else {
            ViewData.stateNormal
        }
    }

    /**
     * Toggles the item found at the tab position; an index outside the list is ignored.
     */
    internal fun toggleSelect(type: Int, index: Int) {
        Log.i(TAG, "toggleSelect() called with: type = [$type] index = [$index]")
        val data = getMediaAt(type, index)
        if (data != null) {
            toggleSelect(data)
        }
    }

    /**
     * Notifies the option listener, with the custom extra params, only when both the index and the
     * listener are present.
     */
    internal fun notifyMediaClick(type: Int, index: Int) {
        val media = getMediaAt(type, index) ?: return
        albumOptionHolder.listener?.onMediaClick(media, albumOptionHolder.customOption.extraParams)
    }

    /**
     * With check set, loads the first batch and refreshes only when it no longer lines up with the
     * current list; without check, refreshes at once.
     */
    fun checkAndReload(check: Boolean) {
        if (check) {
            mediaRepo.loadMediaBatches(albumOptionHolder.loadType, 1)
                    .observeOn(AlbumComponent.schedulers.main())
                    .subscribe({
                        // An empty batch leaves the list unchanged; a current list that is empty
                        // always refreshes.
                        if (it.items.size == 0) {
                            return@subscribe
                        }
                        if (getMediaList().isEmpty()) {
                            refreshCurrentList()
                            return@subscribe
                        }
                        // Compares the batch's first and last items with the same positions in the
                        // current list. Example: a 3-item batch against 10 items compares indexes
                        // 0 and 2; a batch longer than the current list always counts as changed.
                        val sameTop = it.items[0].isSameResource(getMediaList()[0])
                        val sameBottom = if (it.items.size <= getMediaList().size) it.items[it.items.size - 1].isSameResource(getMediaList()[it.items.size - 1]) else false
                        if (!sameTop || !sameBottom) {
                            refreshCurrentList()
                        }
                    }, ExceptionReporter::logError)
        } else {
            refreshCurrentList()
        }
    }

    /**
     * A null activity counts as not granted.
     */
    fun hasStoragePermission(act: Activity?): Boolean {
        act ?: return false
        return PermissionHelper.hasPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Receives the result of each storage-permission request started by requestStoragePermission.
     */
    val permissionLiveData: LiveData<Boolean> = MutableLiveData()

    // return true if permission granted
    fun requestStoragePermission(act: Activity?): Boolean {
        act ?: run {
            Log.i(TAG, "checkPermission: activity is null")
            return false
        }
        if (hasStoragePermission(act)) {
            return true
        }

        // A request already in flight is not repeated; the caller gets false and waits for
        // permissionLiveData.
        return if (permissionDisposable != null) {
            Log.d(TAG, "checkPermission: mPermissionDisposable not null")
            false
        } else {
            Log.d(TAG, "checkPermission: ")
            // The result is delivered on the main thread; the handle is cleared before the value
            // is posted, so a new request is allowed right after.
            permissionDisposable = PermissionHelper.requestPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AlbumComponent.schedulers.main())
                    .subscribe({ permission ->
                        Log.i(TAG, "Permission granted is " + permission.granted)
                        permissionDisposable = null
                        (permissionLiveData as MutableLiveData).value = permission.granted
                    }, {
                        // The handle is cleared before the error is rethrown wrapped in a
                        // RuntimeException.
                        permissionDisposable = null
                        throw RuntimeException(it)
                    })
            false
        }
    }

    /**
     * Only stores the album; paging reads its path on the next request and does not reload by
     * itself.
     */
    fun setCurrentAlbum(album: AlbumItem) {
        Log.i(TAG, "setCurrentAlbum() called with: currentAlbum = [${album.name}]")
        currentAlbum.value = album
    }

    /**
     * Builds a media item from the file path through ThumbnailCache and toggles its selection; a
     * null path is ignored.
     */
    fun addPhotoToList(path: String?) {
        if (path != null) {
            val media = ThumbnailCache.createMediaByPath(path)
            toggleSelect(media)
            Log.d(TAG, "addPhotoToListIfNeed path = $path")
        }
    }

    /**
     * EmptyQMedia entries are not counted, so a selection made only of them is rejected with the
     * custom empty-selection toast or the default string.
     */
    fun confirmSelect(fragment: Fragment) {
        val selectedList = getSelectedItems() ?: ArrayList()
        //选取数量为0，不允许提交
        val selectCount = selectedList.filter { it !is EmptyQMedia }.count()
        AlbumStatLogger.logClickNext(if (selectCount == 0) "unabled" else "abled")
        if (selectCount == 0) {
            Toasts.makeToast(albumOptionHolder.uiOption.nextStepButtonEmptyToast
                    ?: ScreenUtils.getString(R.string.album_no_selected_tip))
            return
        }
        // In return-data mode, the listener gets the selection if one is set; otherwise the
        // hosting activity finishes with the list as its result.
        if (albumOptionHolder.activityOption.returnData) {
            val listener = albumOptionHolder.listener
            if (listener != null) {
                listener.onSelectResult(selectedList, fragment.activity)
            } else {
                finishWithResult(selectedList, fragment.activity)
            }
        } else {
            // The activity id is sent as the session only while the fragment is attached;
            // otherwise an empty string is used. The second argument tells the next step whether
            // more items can still be selected.
            val session = if (fragment.isAdded) albumOptionHolder.activityOption.activityId ?: "" else ""
            val listener = albumOptionHolder.listener
            listener?.onPushToNext(selectedList, !isSelectedFull(), albumOptionHolder.customOption.extraParams, albumOptionHolder.activityOption.nextPageParams, session)
        }
    }

    /**
     * Scans on the io scheduler and delivers on main; the first item with an equal path wins, and
     * -1 means no match.
     */
    fun getPositionByPath(path: String?, adapterList: List<ViewData>): Single<Int> = Single.fromCallable {
        for (i in adapterList.indices) {
            val item = adapterList[i]
            if (item.path == path) {
                Log.d(TAG, "getQMediaPositionByPath init: ${i} ${path}")
                return@fromCallable i
            }
        }
        -1
    }.subscribeOn(AlbumComponent.schedulers.io())
            .observeOn(AlbumComponent.schedulers.main())

    /**
     * Does nothing without an activity; otherwise it returns the list under "album_data_list" with
     * RESULT_OK and finishes the activity.
     */
    private fun finishWithResult(selectedList: List<ViewData>, fromActivity: Activity?) {
        if (fromActivity == null) {
            return
        }
        val intent = Intent().apply {
            putExtra("album_data_list", selectedList as Serializable)
        }
        fromActivity.setResult(Activity.RESULT_OK, intent)
        fromActivity.finish()
    }

    @Throws(IllegalArgumentException::class)
    override fun openSelect(fromFragment: Fragment, pos: Int, list: List<ViewData>?, mediaType: Int, info: ShareViewInfo?, config: PreviewConfig?) {
        selectControllerDelegate.openSelect(fromFragment, pos, list, mediaType, info, config)
    }

    /**
     * Asks the repository which selected files are gone, deselects those items, and calls back
     * with noError true only when the remaining selection size equals maxCount. The call is bound
     * to the fragment lifecycle.
     */
    fun showToastIfAnyFileNotFound(rxFragment: RxFragment,
                                   selectedList: List<ViewData>,
                                   maxCount: Int,
                                   callback: (noError: Boolean) -> Unit) {
        Log.d(TAG, "ifAnyFileNotFoundShowToast: ${selectedList.size}")
        // Only real media are checked; EmptyQMedia placeholders and non-QMedia entries are
        // skipped.
        val selResult = selectedList.filterIsInstance<QMedia>().filter { it !is EmptyQMedia }
        mediaRepo.findAbsentFileNames(selResult)
                .compose(rxFragment.bindToLifecycle<List<String>>())
                .subscribe({ absentFileNameList ->
                    if (!CollectionUtils.isEmpty(absentFileNameList)) {
                        // Iterates over a copy, so any change toggleSelect makes to the underlying
                        // list does not affect the loop.
                        selectedList.toList().forEach { media ->
                            if (absentFileNameList.contains(media.path) && isSelectedItem(media)) {
                                toggleSelect(media)
                            }
                        }
                    }
                    val selectedItems = getSelectedItems()
                    val noError = (selectedItems?.size ?: 0) == maxCount
                    callback.invoke(noError)
                }, {
                    // On error nothing is deselected, but the callback still runs with the same
                    // count check.
                    val selectedItems = getSelectedItems()
                    val noError = (selectedItems?.size ?: 0) == maxCount
                    callback.invoke(noError)
                    Log.e(TAG, "ifAnyFileNotFoundShowToast: ", it)
                })
    }

    /**
     * Applies the selection made in the preview screen. In normal mode, items with a negative
     * selectIndex are deselected and the others are selected. In replace mode, each item the
     * preview selected replaces the entry found by findSelectedPair(-1), if there is one.
     */
    fun syncPreviewInfo(list: ArrayList<MediaPreviewInfo>?) {
        list?.forEach { preInfo ->
            if (!albumOptionHolder.fragmentOption.isReplaceMode) {
                if (preInfo.selectIndex < 0 && isSelectedItem(preInfo.media)) {
                    toggleSelect(preInfo.media)
                }
                if (preInfo.selectIndex >= 0) {
                    selectItem(preInfo.media)
                }
            } else {
                if (preInfo.selectIndex >= 0) {
                    findSelectedPair(-1)?.run {
                        changeSelectItem(preInfo.media, this.first)
                    }
                }
            }
        }
    }

    /**
     * Only the first listener registered for an id is kept; later calls with the same id are
     * ignored.
     */
    fun addListener(id: Long, listener: ProgressListener) {
        if (!listeners.containsKey(id)) {
            listeners[id] = listener
        }
    }

    companion object {
        private val TAG = "AlbumAssetViewModel"
    }
}
