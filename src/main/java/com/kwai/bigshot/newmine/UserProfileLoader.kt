/*
 * Gives BaseRepository its cache read, remote read and cache write for UserProfileData, addressed
 * by the uid, tab and cursor in ProfileLoadParams. Cache reads call getUserProfilePage on the
 * injected DataApi and remote reads call getUserProfile.
 */
package com.kwai.bigshot.newmine

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache2.RemoteDataSourceProvider
import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class UserProfileLoader(private val repository: DataApi) : BaseRepository<UserProfileData>() {

    override fun saveToCache(data: UserProfileData, params: IDataLoader.LoadCallback?) {
        // A null params fails here with its own message, and a non-null params of any other type
        // fails the next require.
        if (params == null) throw IllegalArgumentException("call getData() must set params")
        require(params is ProfileLoadParams)
        // Save errors are printed and dropped, so an Exception does not propagate out of
        // saveToCache.
        try {
            RemoteDataSourceProvider.getApi().saveUserProfile(params.uid, params.tab, params.cursor, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchCacheObservable(params: IDataLoader.LoadCallback?): Observable<BaseResponse<UserProfileData>> {
        // require also smart-casts params, and a null params fails it too.
        require(params is ProfileLoadParams)
        return repository.getUserProfilePage(params.uid, params.tab, params.cursor)
    }

    override fun fetchRemoteObservable(params: IDataLoader.LoadCallback?): Observable<BaseResponse<UserProfileData>> {
        require(params is ProfileLoadParams)
        return repository.getUserProfile(params.uid, params.tab, params.cursor)
    }

    /**
     * The key is the same for every uid, tab and cursor.
     */
    override fun getCacheKey(): String {
        return "UserProfileDataLoader"
    }

    class ProfileLoadParams(val uid: String, val tab: Int, val cursor: String) : IDataLoader.LoadCallback
}
