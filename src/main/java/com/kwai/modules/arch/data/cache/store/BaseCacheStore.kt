/*
 * Fixes a cache store's query type to CacheWhere and its data type to CacheData.
 */
package com.kwai.modules.arch.data.cache.store

import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere

abstract class BaseCacheStore<T> : CacheStore<T, CacheWhere, CacheData<T>> {

    /**
     * Lets stores deserialize stored data into the right class at runtime.
     */
    abstract fun getDataClass(): Class<T>
}
