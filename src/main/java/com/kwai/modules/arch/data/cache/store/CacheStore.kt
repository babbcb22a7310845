/*
 * Defines the cache store contract: read, write, remove, and a deferred read as an RxJava Single.
 * Every operation takes an optional processor that sees the input first. When the processor
 * returns a CacheResult with isHandled set to true, the store uses that result and skips its own
 * storage step.
 */
package com.kwai.modules.arch.data.cache.store

import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import io.reactivex.Single

interface CacheStore<E, Where: CacheWhere, Data: CacheData<E>> {

    // 可拦截缓存操作，isHandled 为 true 时直接使用其结果
    interface CacheProcessor<T, R> {
        /**
         * A null return, or one with isHandled false, lets the store carry on normally.
         */
        fun process(obj: T?): CacheResult<R>?
    }

    /**
     * Setters are private; data and the handled flag are given when the result is created.
     */
    class CacheResult<R>(data: R? = null, isHandled: Boolean = false) {
        var data: R? = data
            private set
        var isHandled: Boolean = isHandled
            private set
    }

    /**
     * Returns null when nothing matches, unless a processor supplies data.
     */
    fun getCache(where: Where, processor: CacheProcessor<Where, Data>? = null): Data?

    fun addCache(data: Data, processor: CacheProcessor<Data, Data>? = null)

    fun getCacheForSingle(
        where: Where,
        processor: CacheProcessor<Where, Data>? = null
    ): Single<Data>

    /**
     * Unit processors only decide whether the store's own removal runs.
     */
    fun removeCache(where: Where, processor: CacheProcessor<Where, Unit>? = null)
}
