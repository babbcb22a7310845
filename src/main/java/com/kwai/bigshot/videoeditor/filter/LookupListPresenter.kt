/*
 * Loads filter categories into a flat list for the list view and, when a filter is chosen, makes
 * sure its material is downloaded, unzipped and its config parsed before the view gets markVip.
 * load runs one Rx chain that caches the categories, tags each filter with its category and
 * inserts separator items between categories. selectLookup feeds resolveModel, which either starts
 * a download or reads config.json off the main thread. pendingModel names the one model whose
 * finished download should re-run resolveModel, so a newer selection replaces an older download's
 * claim.
 */
package com.kwai.bigshot.videoeditor.filter

import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupConfig
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.isNone
import com.kwai.bigshot.model.getDownloadPath
import com.kwai.bigshot.model.getMaterialPath
import com.kwai.bigshot.videoeditor.filter.action.LookupActionUseCase
import com.kwai.common.io.FileUtils
import com.kuaishou.krn.utils.ZipUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.ListResultDTO
import com.kwai.module.data.model.BModel
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.log.LogFacade
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import java.io.File

class LookupListPresenter(
    listview: BaseListContract.BaseListView,
    mvpView: LookupEditContract.LookupView
) : BaseListPresenter(listview), LookupEditContract.LookupListPresenter {

    private val view = mvpView

    init {
        mvpView.attach(this)
    }

    private val dataSource = LookupActionUseCase()
    /**
     * Set right after a download starts, and cleared on every resolveModel call or when that
     * model's own download fails.
     */
    private var pendingModel: LookupModel? = null

    /**
     * Categories from the last load, in package order; they are handed to the view whole, next to
     * the flattened item list.
     */
    private var categories: List<LookupCategory>? = null

    override fun load(isRefresh: Boolean) {

        val viewModel = ViewModelProvider(hostActivity as ViewModelStoreOwner).get(MaterialViewModel::class.java)
        // With no current suit, the request carries a null suit id.
        val suit = viewModel.currentSuitLiveData.value

        val requestValues = LookupActionUseCase.RequestValues("action.lookup_list", suit?.suitId)

        dataSource.execute(requestValues).getCategoryData()
            .flatMap { Observable.fromIterable(it.packages) }
            .toList()
            .map {
                // Stored here, before the filters are flattened, so the value is already set when
                // onNext reads it with !!.
                categories = it
                it
            }
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .flatMap { category ->
                category.filters!!.forEach { filter ->
                    filter.categoryId = category.id
                    filter.categoryName = category.name
                    // Every load clears selection; a saved intensity is dropped only while the
                    // view already holds a selection.
                    filter.selected = false
                    if (view.hasSelection()) {
                        filter.adjustIntensity = null
                    }
                }

                // a placeholder item separates the categories in the list
                val newList: MutableList<BModel> =
                    ArrayList<BModel>(category.filters!!).apply { add(LookupPlaceHolderModel()) }
                // Categories A with filters a1, a2 and B with b1 give a1, a2, separator, b1,
                // separator at this point; the trailing separator is removed below.
                Observable.fromIterable(newList)
            }
            .toList()
            .map { list ->
                val last = list.lastOrNull()
                // Only the last item is checked, so separators remain between categories but never
                // at the end, and an empty result stays empty.
                if (last is LookupPlaceHolderModel) {
                    list.remove(last)
                }
                ListResultDTO<BModel>().apply { items = list }
            }
            .toObservable()
            .subscribe(object : BaseObserver<ListResultDTO<BModel>>(view) {
                override fun onNext(data: ListResultDTO<BModel>) {
                    showData(data.items, true, true)
                    view.showLookupList(categories!!)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }

    override fun selectLookup(model: LookupModel) {
        // Resolving and showing run only when the model is not yet selected; an already selected
        // one is just re-marked. A download error resets selected so this runs again.
        if (!model.selected) {
            model.selected = true
            resolveModel(model)
            view.showLookup(model)
        }
        view.markSelected(model)
    }

    override fun showCover(imageView: ImageView) {
        view.showCover(imageView)
    }

    override fun loadMore() {
    }

    override fun applyLookup(model: LookupModel) {
        view.markSelected(model)
    }

    private fun resolveModel(model: LookupModel) {
        // Clearing first means an earlier model's download no longer re-runs resolveModel when it
        // completes.
        pendingModel = null
        if (model.isNone()) {
            view.markVip(model)
        } else {
            val configFilePath = model.getDownloadPath()
            // With no download path, nothing happens and the view is not marked.
            if (configFilePath != null) {
                // A missing archive starts a download; its completed callback re-enters this
                // method, which then takes the next branch.
                if (!FileUtils.exists(configFilePath)) {
                    downloadModel(model)
                    pendingModel = model
                } else if (model.config == null) {
                    Observable.create<LookupConfig> { emitter ->
                        if (emitter.isDisposed) {
                            // If the subscriber is already disposed, the file work is skipped.
                            return@create
                        }

                        val downloadPath = model.getDownloadPath()
                        if (downloadPath != null) {
                            //下载完成
                            model.path = model.getMaterialPath()
                            //解压
                            if (!FileUtils.exists(model.path)) {
                                // Unzips only when the material directory is absent, so an
                                // existing directory is reused as is.
                                ZipUtils.unzip(File(downloadPath), File(model.path))
                            }
                            val json =
                                FileUtils.readFile("${model.path}${File.separator}config.json")

                            // A read or parse failure thrown here reaches the error handler below,
                            // which only logs it, so markVip is not called.
                            val config = LookupConfig.fromJson(json)
                            config.path = model.path

                            emitter.onNext(config)
                            emitter.onComplete()
                        }
                    }.filter { true }
                        .subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe({
                            model.config = it
                            view.markVip(model)
                        }, { LogFacade.error(it) })
                } else {
                    // The config is already loaded, so the view is marked right away.
                    view.markVip(model)
                }
            }
        }
    }

    private fun downloadModel(model: LookupModel) {
        model.getDownloadPath()
        // The model is stored as the task tag so the callbacks can compare the finished task with
        // pendingModel.
        FileDownloader.getImpl().create(model.resourceUrl)
            .setPath(model.getDownloadPath())
            .setTag(model)
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun completed(task: BaseDownloadTask) {
                    // Only the model that is still pending is resolved; a download superseded by a
                    // later selection finishes without updating the view.
                    if (task.tag == pendingModel) {
                        val model = pendingModel
                        if (model != null) {
                            resolveModel(model)
                        }
                    }
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // Unmark the model so selecting it again starts a new download.
                    model.selected = false
                    // pendingModel is cleared only if it still refers to this task's model, so a
                    // newer selection's download stays pending.
                    if (task?.tag == pendingModel) {
                        pendingModel = null
                    }
                    e?.let { LogFacade.error(it) }
                }

                override fun warn(task: BaseDownloadTask?) {
                }
            })
            .start();
    }
}
