/*
 * Loads lookup filter categories through a cached repository. The cache fetch serves an in-memory
 * response first, then a page request, and falls back to the bundled lut/filters.json asset when
 * that request fails. Responses passed to handleResponse are emitted and posted only after the
 * persistent-cache callback fires. saveToPersistentCache prepends the default category, stores the
 * data in the category repository and then downloads any missing filter resources before calling
 * back. isCacheValid and downloadMissingFiles share one presence rule: the lookup material
 * directory plus the last URL segment. loadBuiltinFilters seeds the cache from the bundled assets
 * on the IO scheduler.
 */
package com.kwai.bigshot.videoeditor.filter.lookup

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.utils.PathUtil
import com.kwai.common.android.AssetUpdater
import com.kwai.common.json.JsonUtils2
import com.kwai.common.io.CloseUtils
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.StringUtils
import org.apache.commons.io.FileUtils as FileMoveUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import com.kwai.modules.log.LogFacade
import com.kwai.report.logging.ReportLogger
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.drarotro.application.VniApplication
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class LookupDataLoader(private val repository: DataApi) : BaseRepository<LookupCategoryData>() {
    override fun getCacheKey(): String {
        return "LookupDataLoader"
    }

    override fun isCacheEnabled(): Boolean {
        return true
    }

    /**
     * Holds the first successful page response. Once it is set, fetchCacheObservable returns it
     * without a request until clear resets it.
     */
    private var cachedResponse: BaseResponse<LookupCategoryData>? = null

    override fun fetchCacheObservable(loader: IDataLoader.LoadCallback?): Observable<BaseResponse<LookupCategoryData>> {
        val cacheResponse = cachedResponse
        if (null != cacheResponse) {
            return Observable.just(cacheResponse)
        }

        return repository.getLookupCategoriesPage().doOnNext {
            cachedResponse = it
        }.onErrorReturn {
            val data = CloseUtils.readString(VniApplication.getAppContext().assets.open("lut/filters.json"))
            val cache = JsonUtils2.fromJson(data, LookupCategoryData::class.java)
            val resp = BaseResponse<LookupCategoryData>()
            resp.data = cache
            resp
        }
    }

    override fun fetchRemoteObservable(loader: IDataLoader.LoadCallback?): Observable<BaseResponse<LookupCategoryData>> {
        return repository.getLookupCategories()
    }

    override fun saveToPersistentCache(
        data: LookupCategoryData,
        loader: IDataLoader.LoadCallback?,
        callback: PersistentCacheCallback?
    ) {
        try {
            // Mutates data before persisting, so the stored copy starts with the default category.
            data.addDefaultCategory()
            CategoryRepositoryProvider.getRepository()?.saveLookupCategory(data)
            //预先下载滤镜资源
            downloadMissingFiles(data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the callback still fires, so whoever waits on it is released.
            callback?.onFinished()
        }
    }

    /**
     * True only when loaded data exists and every filter with a resourceUrl has its file in the
     * lookup material directory. Filters with a null resourceUrl are skipped, and a null filters
     * list throws.
     */
    val isCacheValid: Boolean
        get() {
            if (!hasData()) {
                return false
            }
            //检查素材文件是否存在
            var data = liveData.value as LookupCategoryData
            for (category in data.packages) {
                for (model in category.filters!!) {
                    val resourceUrl = model.resourceUrl
                    if (null != resourceUrl) {
                        if (!FileUtils.isExist(PathUtil.getLookupMaterialDir() + getFileName(resourceUrl))) {
                            return false
                        }
                    }
                }
            }
            return true
        }

    override fun handleResponse(
        observable: Observable<BaseResponse<LookupCategoryData>>,
        loader: IDataLoader.LoadCallback?
    ): Observable<BaseResponse<LookupCategoryData>> {
        // Each response becomes an emitter that waits for the persistent-cache callback before
        // posting the data and emitting. With null data it completes without emitting anything.
        return observable
            .flatMap { baseResponse ->
                Observable.create<BaseResponse<LookupCategoryData>> { source ->
                    if (baseResponse.data == null) source.onComplete()
                    baseResponse.data?.let {
                        cacheData(it, loader, object : PersistentCacheCallback {
                            override fun onFinished() {
                                postData(it)
                                source.onNext(baseResponse)
                                source.onComplete()
                            }

                        })
                    }
                }
            }
    }

    private fun getDownloadPath(url: String): String {
        val dir = PathUtil.getLookupMaterialDir()
        return dir + getFileName(url)
    }

    /**
     * 检查并下载缺失的素材资源
     */
    private fun downloadMissingFiles(data: LookupCategoryData, callback: PersistentCacheCallback?) {
        // Without write storage permission nothing is downloaded, and the callback fires at once.
        if (ContextCompat.checkSelfPermission(
                VniApplication.getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            //如果没有sd卡权限，则不进行资源下载工作
            callback?.onFinished()
            return
        }
        val resourceUrlList = arrayListOf<String>()
        for (category in data.packages) {
            for (model in category.filters!!) {
                val resourceUrl = model.resourceUrl
                if (null != resourceUrl) {
                    if (!FileUtils.isExist(PathUtil.getLookupMaterialDir() + getFileName(resourceUrl))) {
                        resourceUrlList.add(resourceUrl)
                    }
                }
            }
        }

        // If nothing is missing, no queue is started and the callback fires immediately.
        if (resourceUrlList.isEmpty()) {
            callback?.onFinished()
            return
        }
        val count = resourceUrlList.size
        var completedCount = 0
        // every finished download counts (completed, failed or warned of); the load ends when all have finished
        val finishedOne = {
            completedCount++
            if (completedCount == count) {
                // With count 3, two completions and one error bring completedCount to 3 and fire
                // the callback once. Fewer finishes never fire it.
                callback?.onFinished()
            }
        }
        // Only completed, error and warn advance the counter; pending, progress and paused do
        // nothing.
        val queueSet = object : FileDownloadQueueSet(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun completed(task: BaseDownloadTask) {
                LogFacade.d("download lookup success: path=${task.path} thread=${Thread.currentThread()}")
                try {
                    var path = task.path
                    // The target path is rebuilt from the directory and file name of the download
                    // path, and the move happens only if nothing exists there. An exception still
                    // counts the task as finished.
                    val newPath = FileUtils.getDirectory(path) + FileUtils.getFileName(path)
                    if (!FileUtils.isExist(newPath)) {
                        FileMoveUtils.moveFile(java.io.File(path), java.io.File(newPath))
                    }
                    finishedOne()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    finishedOne()
                }
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                finishedOne()
            }

            override fun warn(task: BaseDownloadTask) {
                finishedOne()
            }

        }) {}
        val taskSet = arrayListOf<BaseDownloadTask>()
        for (resourceUrl in resourceUrlList) {
            // Each URL gets its own task, tagged with the URL and written to getDownloadPath. A
            // finished file therefore lands where isCacheValid and the missing-file scan look.
            val task = FileDownloader.getImpl()
                .create(resourceUrl)
                .setTag(resourceUrl)
                .setPath(getDownloadPath(resourceUrl))
            taskSet.add(task)
        }
        queueSet.disableCallbackProgressTimes()
        // Each task is retried once before an error is reported, and downloadTogether runs the
        // tasks in parallel rather than one after another.
        queueSet.setAutoRetryTimes(1)
        queueSet.downloadTogether(taskSet)
        queueSet.start()
    }

    private fun getFileName(resourceUrl: String): String {
        // Returns the text after the last slash, so a/b/c.png gives c.png. A URL without a slash
        // is used whole, and one ending in a slash gives an empty name.
        val index = resourceUrl.lastIndexOf("/")
        if (index > -1) {
            return resourceUrl.substring(index + 1)
        } else {
            return resourceUrl
        }
    }

    /**
     * 读取assets中的默认数据，如果有缓存数据，则优先读取缓存，如果没有，则备用
     */
    fun loadBuiltinFilters() {
        // Runs on the IO scheduler and is observed on main; both the result and any error go to
        // empty handlers.
        Observable.create { o: ObservableEmitter<Boolean> ->
            if (o.isDisposed) {
                return@create
            }
            val context = VniApplication.getAppContext()
            val cachePath = PathUtil.getLookupMaterialDir() + "filters.json"
            try {
                // A failed asset update is only logged, so loading continues with the checks
                // below.
                AssetUpdater.update(
                    context,
                    "lut",
                    "lut/filters.json",
                    cachePath,
                    PathUtil.getLookupMaterialDir(),
                    "lookup",
                    false
                )
            } catch (e: Exception) {
                ReportLogger.logInfo("LookupDataLoader", "preHandleBuiltinData error:${e.message}")
            }

            // If the category repository reports a valid cache, the asset copy is neither parsed
            // nor saved.
            if (CategoryRepositoryProvider.getRepository()?.isCacheValid() == true) {
                //优先读取缓存中的数据
                o.onNext(true)
                o.onComplete()
                return@create
            }
            //加载assets中的默认选项
            val json = CloseUtils.readString(context.assets.open("lut/filters.json"))
            // An empty asset returns without emitting or completing.
            if (StringUtils.isEmpty(json)) {
                //如果没有默认数据，则不更新
                return@create
            }
            val data = JsonUtils2.fromJson(json, LookupCategoryData::class.java)
            // Hands the parsed asset data to saveToCache from the base repository.
            saveToCache(data)
            o.onNext(true)
            o.onComplete()
        }
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe({

            }, {

            })
    }


    /**
     * Dropping cachedResponse along with the base clear makes the next cache fetch go back to the
     * page request.
     */
    override fun clear() {
        super.clear()
        cachedResponse = null
    }
}
