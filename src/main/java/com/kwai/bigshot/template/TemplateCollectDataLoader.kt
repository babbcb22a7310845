/*
 * Loads a user's profile data through BaseRepository, keyed by the uid and cursor carried in a
 * CollectRequest passed as the load callback. Remote loads call getUserProfileByName, cache loads
 * call getUserProfileByKey, and saves go to RemoteDataSourceProvider's API under the same pair.
 * Every override that reads the callback requires a CollectRequest, so getData must be given one.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache2.RemoteDataSourceProvider
import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

class TemplateCollectDataLoader constructor(
    private val repository: DataApi
): BaseRepository<UserProfileData>() {

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<UserProfileData>> {
        // A null callback or any other LoadCallback type throws IllegalArgumentException here. The
        // cache fetch and the save repeat the same two checks.
        require(callback != null) { "call getData() must set params" }
        require(callback is CollectRequest)
        val collectRequest = callback as CollectRequest
        return repository.getUserProfileByName(collectRequest.uid, collectRequest.cursor)
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<UserProfileData>> {
        require(callback != null) { "call getData() must set params" }
        require(callback is CollectRequest)
        val collectRequest = callback as CollectRequest
        return repository.getUserProfileByKey(collectRequest.uid, collectRequest.cursor)
    }

    override fun saveToCache(data: UserProfileData, callback: IDataLoader.LoadCallback?) {
        require(callback != null) { "call getData() must set params" }
        require(callback is CollectRequest)
        val collectRequest = callback as CollectRequest
        try{
            RemoteDataSourceProvider.getApi()
                .saveUserProfile(collectRequest.uid, collectRequest.cursor, data)
        }catch (e: java.lang.Exception){
            // Save failures are printed and swallowed, so they do not reach the caller.
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

    override fun getCacheKey(): String {
        return "TemplateCollectDataLoader"
    }

    /**
     * Holds the parameters and travels in the callback slot. The uid and cursor select which
     * profile data page is fetched and saved.
     */
    class CollectRequest(
        val uid: String,
        val cursor: String
    ): IDataLoader.LoadCallback{

    }
}
