package com.kwai.modules.arch.data.respository

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * 描述：数据加载器接口
 */
abstract class IDataLoader<Data> {
    protected val disposables = CompositeDisposable()
    protected val liveData = MutableLiveData<Data>()

    abstract fun getCacheKey(): String
    abstract fun requestData(callback: LoadCallback? = null)
    open fun isAutoRefresh(): Boolean {
        return true
    }

    /**
     * Sets liveData.value directly, so this must run on the main thread; afterwards hasData()
     * returns false.
     */
    open fun clear() {
        disposables.clear()
        liveData.value = null
    }

    /**
     * A stored null counts as no data.
     */
    open fun hasData(): Boolean {
        return liveData.value != null
    }

    /**
     * Caching is off unless a subclass overrides this.
     */
    open fun isCacheEnabled(): Boolean {
        return false
    }

    enum class DataCacheStrategy {
        NORMAL,

        FORCE_NET,
        FORCE_CACHE,

        USE_CACHE_WHEN_NET_ERROR,
        SMART,
        USE_CACHE_BEFORE_NET,
    }

    interface LoadCallback

    @Deprecated("will use getDataNew")
    abstract fun getData(
        refresh: Boolean = true,
        showLoading: Boolean = true,
        useCache: Boolean = false,
        callback: LoadCallback? = null
    ): Observable<Data>

    /**
     * A value already held is returned when useCache is set (and refreshed in the background when
     * refreshCache is set); otherwise the network, falling back to the cache on an error when
     * useCacheOnError is set.
     */
    abstract fun getData2(
        useCacheOnError: Boolean = true,
        useCache: Boolean = true,
        refreshCache: Boolean = false,
        callback: LoadCallback? = null
    ): Observable<Data>

    /**
     * Unlike getData, this defaults to no refresh and the SMART strategy.
     */
    abstract fun getDataNew(
        refresh: Boolean = false,
        callback: LoadCallback? = null,
        strategy: DataCacheStrategy = DataCacheStrategy.SMART
    ): Observable<Data>

    /**
     * Loads the data for a caller that only needs it present (the material centre adding a
     * material): a value already held unless forceRefresh, else the network (getData2).
     */
    fun loadData(forceRefresh: Boolean = false): Observable<Any> = getData2(useCache = !forceRefresh).cast(Any::class.java)
}
