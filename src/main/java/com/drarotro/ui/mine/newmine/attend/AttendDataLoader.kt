/*
 * Supplies attend list responses to the repository base class, choosing one of two remote
 * endpoints by the attend type in the load parameters; the cache side yields a newly built, empty
 * response object.
 */
package com.drarotro.ui.mine.newmine.attend

import com.kwai.bigshot.data.DataApi
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class AttendDataLoader(private val repository: DataApi) : BaseRepository<AttendResponseData>() {
    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<AttendResponseData>> {
        // Throws IllegalArgumentException for a null callback or any other callback type, and
        // smart-casts callback so its uid, cursor and attendType are readable below.
        require(callback is AttendLoadParams)
        // Type 1 calls getAttendList; any other value calls getAttendListAlt.
        return when(callback.attendType){
            1 -> repository.getAttendList(callback.uid, callback.cursor)
            else -> repository.getAttendListAlt(callback.uid, callback.cursor)
        }

    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<AttendResponseData>> {
        return Observable.just(BaseResponse<AttendResponseData>())
    }

    override fun getCacheKey(): String {
        return "AttendDataLoader"
    }

    class AttendLoadParams(val uid: String, val cursor: String, val attendType: Int): IDataLoader.LoadCallback
}
