/*
 * Abstract marker for cached data held in memory.
 */
package com.kwai.modules.arch.data.cache

abstract class MemCacheData<out T>(data: T) : CacheData<T>(data)
