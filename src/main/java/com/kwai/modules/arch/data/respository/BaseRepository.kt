/*
 * Loads a generic value from a remote source and a cache source, both supplied by subclasses as
 * Observables of BaseResponse, and picks between those and the value already held in liveData.
 * Every remote path runs through handleResponse, which saves each non-null payload through
 * cacheData and posts it to liveData. getData2 and getDataNew choose a source by flags or by
 * DataCacheStrategy. requestData starts a network load whose only visible result is that liveData
 * update.
 */
package com.kwai.modules.arch.data.respository

import com.kwai.module.component.log.LogFacade
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.Observable

abstract class BaseRepository<Data> : IDataLoader<Data>() {
    override fun requestData(callback: LoadCallback?) {
        // Both handlers only log, so the fetched value reaches observers through handleResponse's
        // side effects and never through this subscription; the Disposable is kept in disposables.
        val disposable = handleResponse(getRemoteObservable(callback), callback)
                .subscribe({
                    LogFacade.verbose("BaseDataLoader", "requestData ==> success thread= %s", Thread.currentThread().name)
                },
                        { LogFacade.verbose("BaseDataLoader", "requestData ==> error thread= %s", Thread.currentThread().name) })
        disposables.add(disposable)
    }

    override fun getData(
        refresh: Boolean,
        showLoading: Boolean,
        useCache: Boolean,
        callback: LoadCallback?
    ): Observable<Data> = getData2(false, useCache, refresh, callback)

    override fun getData2(
        useCacheOnError: Boolean,
        useCache: Boolean,
        refreshCache: Boolean,
        callback: LoadCallback?
    ): Observable<Data> {
        var response: Observable<Data>? = null
        // The `!!` relies on hasData() meaning liveData holds a value; that value is replayed on
        // the io and main schedulers.
        if (useCache && hasData()) {
            response = RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        }
        // Example: with useCache and refreshCache true and data held, the caller gets the old
        // value at once while requestData fetches a new one into liveData.
        if (refreshCache && response != null) {
            requestData(callback)
        }
        // When isCacheEnabled is false the cached value is dropped and the network is used.
        if (response == null || !isCacheEnabled()) {
            // Observable.just rejects null, so a response whose data is null ends this stream with
            // an error.
            response = handleResponse(getRemoteObservable(callback), callback).flatMap { Observable.just(it.data) }
            if (useCacheOnError) {
                // loadFromCache calls fetchCacheObservable while the chain is built, but the cache
                // is subscribed only if the network errors.
                response = response.onErrorResumeNext(loadFromCache(callback))
            }
        }
        return response!!
    }

    override fun getDataNew(
        autoRequest: Boolean,
        callback: LoadCallback?,
        dataCacheCacheStrategy: DataCacheStrategy
    ): Observable<Data> {
        // requestData subscribes right away, whether or not the caller ever subscribes to the
        // returned Observable.
        val pq = selectSource(callback, dataCacheCacheStrategy)
        if (autoRequest) {
            requestData(callback)
        }
        return pq
    }

    private fun selectSource(callback: LoadCallback?, strategy: DataCacheStrategy): Observable<Data> = when(strategy) {
        DataCacheStrategy.NORMAL -> loadPreferCache(callback)
        DataCacheStrategy.FORCE_CACHE -> loadFromCache(callback)
        DataCacheStrategy.FORCE_NET -> loadFromNetwork(callback)
        DataCacheStrategy.USE_CACHE_WHEN_NET_ERROR -> loadCacheOnNetError(callback)
        DataCacheStrategy.SMART -> loadSmart(callback)
        DataCacheStrategy.USE_CACHE_BEFORE_NET -> loadCacheBeforeNet(callback)
    }

    private fun loadPreferCache(callback: LoadCallback?): Observable<Data> {
        var observable: Observable<Data>? = null
        // The held value wins; otherwise the network is used, with no cache fallback on error.
        if (hasData()) {
            observable = RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        }
        if (observable == null) {
            observable = handleResponse(getRemoteObservable(callback), callback).flatMap { Observable.just(it.data) }
        }
        return observable!!
    }

    /**
     * Even FORCE_NET falls back to the cache on any network error.
     */
    private fun loadFromNetwork(callback: LoadCallback?) =
           handleResponse(getRemoteObservable(callback), callback)
               .flatMap { Observable.just(it.data!!) }
               .onErrorResumeNext(loadFromCache(callback))

    private fun loadCacheOnNetError(callback: LoadCallback?): Observable<Data> {
        var observable: Observable<Data>? = null
        // This differs from loadFromNetwork only in serving the held value first.
        if (hasData()) {
            observable = RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        }
        if (observable == null) {
            observable = handleResponse(getRemoteObservable(callback), callback)
                .flatMap { Observable.just(it.data!!) }
                .onErrorResumeNext(loadFromCache(callback))
        }
        return observable!!
    }

    private fun loadSmart(callback: LoadCallback?): Observable<Data> {
        var observable: Observable<Data>? = null
        if (hasData()) {
            observable = RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        }

        if (observable == null) {
            var isSuccess = false
            // Network is subscribed only if the cache completes without emitting (a miss, as on a
            // first start, counts as that); isSuccess then records that it delivered data.
            observable = loadFromCache(callback).onErrorResumeNext(Observable.empty<Data>()).switchIfEmpty(handleResponse(getRemoteObservable(callback), callback)
                .flatMap {
                    // isSuccess is captured by this one Observable, so it is shared by every
                    // subscription to it.
                    isSuccess = true
                    Observable.just(it.data)
                }).doOnComplete {
                // Cases: if the cache emits, the network is skipped and isSuccess stays false, so
                // requestData refreshes in the background. If the network emits, no second request
                // is made. If both are empty, requestData runs again.
                if (!isSuccess) {
                    requestData(callback)
                }
            }
        }
        return observable!!
    }

    private fun loadCacheBeforeNet(callback: LoadCallback?): Observable<Data> {
        val cacheObservable = loadFromCache(callback)
        val netObservable = handleResponse(getRemoteObservable(callback), callback)
            .flatMap { Observable.just(it.data) }

        // Both sources are subscribed at once, so a slow cache can emit after the network. An
        // error from either is held back until the other terminates.
        return Observable.mergeDelayError(cacheObservable, netObservable)
    }

    open fun getRemoteObservable(callback: LoadCallback?): Observable<BaseResponse<Data>> {
        // Because of this observeOn, handleResponse's side effects run on a computation thread,
        // which is why postData uses postValue.
        return fetchRemoteObservable(callback)
            .observeOn(RxSchedulers.computationScheduler())
    }

    protected open fun handleResponse(
        observable: Observable<BaseResponse<Data>>,
        callback: LoadCallback?
    ): Observable<BaseResponse<Data>> {
        return observable
            .doOnNext { data ->
                data.data?.also { d ->
                    cacheData(d, callback)
                    postData(d)
                }
            }
            .doOnError { it.printStackTrace() }
    }

    protected fun postData(data: Data) {
        // When isAutoRefresh() is false, results are cached but liveData keeps its old value.
        if (isAutoRefresh()) {
            liveData.postValue(data)
        }
    }

    protected abstract fun fetchCacheObservable(callback: LoadCallback?): Observable<BaseResponse<Data>>

    protected abstract fun fetchRemoteObservable(callback: LoadCallback?): Observable<BaseResponse<Data>>

    protected open fun saveToCache(data: Data, callback: LoadCallback? = null) {
        // override here
    }

    protected open fun saveToPersistentCache(
        data: Data,
        callback: LoadCallback?,
        persistentCallback: PersistentCacheCallback?
    ) {
        // override here
    }

    protected open fun cacheData(
        data: Data, callback: LoadCallback? = null,
        persistentCallback: PersistentCacheCallback? = null,
    ) {
        // Both targets are no-ops unless a subclass overrides them.
        if (persistentCallback == null) {
            saveToCache(data, callback)
        } else {
            saveToPersistentCache(data, callback, persistentCallback)
        }
    }

    open fun loadFromCache(callback: LoadCallback?): Observable<Data> {
        return fetchCacheObservable(callback)
            .flatMap {
                // The flag marks the response as coming from the cache before it is unwrapped, so
                // only holders of the BaseResponse can see it.
                it.cache = true
                Observable.just(it.data)
            }
    }

    open fun isCacheEnabled2(): Boolean {
        return true
    }

    interface PersistentCacheCallback {
        fun onFinished()
    }
}
