/*
 * Supplies banner data to the base repository from the network alone. The remote fetch calls
 * getBanner on the API service taken from ApiServiceHolder, and the cache path is switched off.
 */
package com.kwai.bigshot.data.banner

import com.kwai.bigshot.model.BannerData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

/**
 * @Description 轮播数据加载
 */
internal class BannerDataLoader : BaseRepository<BannerData>() {

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<BannerData>> {
        return ApiServiceHolder.get().get(
                BigshotApi::class.java).getBanner()

    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<BannerData>> {
        // Emits nothing and completes at once, matching isCacheEnabled returning false.
        return Observable.empty()
    }

    override fun getCacheKey(): String {
        return "BannerDataLoader"
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

}
