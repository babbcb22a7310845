/*
 * Marks cached data for file storage, with an optional file name.
 */
package com.kwai.modules.arch.data.cache

open class FileCacheData<out T>(data: T, var fileName: String? = null) : CacheData<T>(data) {

}
