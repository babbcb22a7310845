/*
 * Cached data stored under the given SharedPreferences key.
 */
package com.kwai.modules.arch.data.cache

open class SPCacheData<out T>(data: T, val key: String) : CacheData<T>(data)
