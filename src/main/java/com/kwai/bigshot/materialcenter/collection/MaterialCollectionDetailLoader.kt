/*
 * Loads a collection's detail through DataApi as a BaseRepository. The cache source always emits
 * nothing, so data comes only from the remote path. That path reads the collection type and id
 * from a LoaderParams passed as the load callback.
 */
package com.kwai.bigshot.materialcenter.collection

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class MaterialCollectionDetailLoader(private val repository: DataApi) : BaseRepository<VniCollectionDetailData>() {

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<VniCollectionDetailData>> {
        return Observable.empty()
    }

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<VniCollectionDetailData>> {
        // Any other callback type, or null, gets an empty Observable, so nothing loads without
        // LoaderParams.
        return if (callback is LoaderParams) {
            repository.getCollectionDetail(callback.type, callback.id)
        } else {
            Observable.empty()
        }
    }

    override fun getCacheKey(): String {
        return "MaterialCollectionDetailDataLoader"
    }

    class LoaderParams(
            val type: Int,
            val id: String
    ) : IDataLoader.LoadCallback
}
