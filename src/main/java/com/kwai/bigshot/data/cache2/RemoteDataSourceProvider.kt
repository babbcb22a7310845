/*
 * Returns the CacheRepository singleton wherever a RemoteDataSource is requested.
 */
package com.kwai.bigshot.data.cache2

object RemoteDataSourceProvider {
    fun getApi(): RemoteDataSource {
        return CacheRepository.getInstance()
    }
}
