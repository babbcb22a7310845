/*
 * Supplies MsgListDataModel to BaseRepository from two DataApi calls, getMessagesPage for the
 * cache path and getMessages for the remote path, and writes results through
 * RemoteDataSourceProvider. Every method expects its params to be a MsgListParams carrying type,
 * bizType and cursor.
 */
package com.drarotro.ui.mine.newmine.msg

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache2.RemoteDataSourceProvider
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class MsgListDataLoader(private val repository: DataApi) : BaseRepository<MsgListDataModel>(){
    override fun getCacheKey(): String {
        // One fixed key is used whatever the type, bizType or cursor.
        return "MsgListDataLoader"
    }
    override fun fetchCacheObservable(params: IDataLoader.LoadCallback?): Observable<BaseResponse<MsgListDataModel>> {
        // require throws IllegalArgumentException when params is null or of another type.
        require(params is MsgListParams)
        return repository.getMessagesPage(params.type,params.bizType,params.cursor)
    }

    override fun fetchRemoteObservable(params: IDataLoader.LoadCallback?): Observable<BaseResponse<MsgListDataModel>> {
        require(params is MsgListParams)
        return repository.getMessages(params.type,params.bizType,params.cursor)
    }

    override fun saveToCache(data: MsgListDataModel, params: IDataLoader.LoadCallback?) {
        require(params != null) { "call getData() must set params" }
        require(params is MsgListParams)
        // A failed save is caught and printed, not rethrown, so a cache write error does not reach
        // the caller.
        try {
            RemoteDataSourceProvider.getApi().saveMsgList(params.type,params.bizType,params.cursor,data)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    class MsgListParams(val type: Int, val bizType: Int, val cursor: String): IDataLoader.LoadCallback {
    }
}
