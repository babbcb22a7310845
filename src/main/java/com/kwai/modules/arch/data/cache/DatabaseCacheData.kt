/*
 * Marks cached data that belongs to a database-backed store.
 */
package com.kwai.modules.arch.data.cache

open class DatabaseCacheData<out T>(data: T)  : CacheData<T>(data) {
}
