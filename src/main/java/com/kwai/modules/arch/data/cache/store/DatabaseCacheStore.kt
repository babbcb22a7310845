/*
 * Implements the cache store contract on a database that subclasses reach through three abstract
 * hooks. The add, get and remove methods each call ThreadUtils.checkNotMainThread, so they must
 * run off the main thread. Each one asks the processor first and calls its database hook only when
 * the processor does not handle the request. getCacheForSingle defers the load to subscription
 * time through getCache.
 */
package com.kwai.modules.arch.data.cache.store

import com.kwai.common.android.async.ThreadUtils
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import io.reactivex.Single

abstract class DatabaseCacheStore<T> : BaseCacheStore<T>() {

    abstract fun loadFromDatabase(where: CacheWhere): DatabaseCacheData<T>?

    abstract fun saveToDatabase(data: T)

    abstract fun removeFromDatabase(where: CacheWhere)

    override fun addCache(cache: CacheData<T>, processor: CacheStore.CacheProcessor<CacheData<T>, CacheData<T>>?) {
        // Database work is checked here and must not run on the main thread.
        ThreadUtils.checkNotMainThread()
        val result = processor?.process(cache)
        if (result?.isHandled == true) {
            return
        }
        // Only the wrapped value reaches the database, and a null value throws
        // NullPointerException.
        saveToDatabase(cache.data!!)
    }

    override fun getCache(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, CacheData<T>>?): CacheData<T>? {
        ThreadUtils.checkNotMainThread()
        val result = processor?.process(where)
        if (result?.isHandled == true) {
            // A handled result is returned as is, so its data may be null.
            return result?.data
        }
        return loadFromDatabase(where)
    }

    override fun getCacheForSingle(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, CacheData<T>>?): Single<CacheData<T>> {
        // This runs on the calling thread with no thread check, and when the request is not
        // handled getCache asks the processor again at subscription.
        val result = processor?.process(where)
        if (result?.isHandled == true) {
            return Single.just(result?.data)
        }
        // fromCallable defers getCache until subscription, so the thread check applies to the
        // subscribing thread, and a null result turns into an IllegalArgumentException error on
        // the Single.
        return Single.fromCallable {
            getCache(where, processor)
                ?: throw IllegalArgumentException("Cannot find Cache")
        }
    }

    override fun removeCache(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, Unit>?) {
        ThreadUtils.checkNotMainThread()
        val result = processor?.process(where)
        if (result?.isHandled == true) {
            return
        }
        removeFromDatabase(where)
    }
}
