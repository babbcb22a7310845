/*
 * Loads album media from a QMediaRepository and puts each emitted batch into mediaList, replacing
 * what it held. The repository must be assigned before loadMedia runs, and loadType is read only
 * when a load starts, so set it first. loadingDisposable also serves as the busy flag: it is live
 * while a load runs, and it is cleared on completion, on error and when the ViewModel is cleared.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.ViewModel
import com.kwai.moved.utility.ExceptionReporter
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.repo.QMediaRepository
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.utility.Log
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class AlbumListViewModel : ViewModel() {
    private val TAG = "AlbumListViewModel"

    private var loadingDisposable: Disposable? = null

    val mediaList = ListLiveData<AlbumItem>()

    var loadType = 2

    lateinit var repository: QMediaRepository

    private fun disposeLoading() {
        Log.i(TAG, "disposeLoading() called")
        loadingDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        loadingDisposable = null
    }

    /**
     * A null or disposed subscription both count as idle, so a finished or failed load lets a new
     * one start.
     */
    private fun isLoading(): Boolean = loadingDisposable?.let { !it.isDisposed } ?: false

    fun loadMedia() {
        if (isLoading()) {
            Log.i(TAG, "startLoadMedia is loading")
            return
        }
        loadingDisposable = repository.loadAlbums(loadType)
                .doOnNext { mediaList.setAll(it.items) }
                .doOnComplete { disposeLoading() }
                .observeOn(AlbumComponent.schedulers.mainThread())
                .subscribe(Functions.emptyConsumer(),
                        Consumer<Throwable> {
                            ExceptionReporter.report(it)
                            disposeLoading()
                        })
    }

    override fun onCleared() {
        super.onCleared()
        disposeLoading()
    }
}
