/*
 * Declares a Retrofit GET endpoint that fetches a collection's detail by collection type and id
 * and emits it through an RxJava Observable. Unless a caller passes its own header, it sends
 * Cache-Control allowing responses to be cached for 1800 seconds.
 */
package com.kwai.bigshot.materialcenter.collection

import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface MaterialCollectionApi {
    @GET("/api/v1/collection/detail")
    fun materialCollectionDetail(
            @Query("collectionType") type: Int,
            @Query("id") id: Int,
            @Header("Cache-Control") cacheControl: String = "public, max-age=1800"
    ): Observable<BaseResponse<VniCollectionDetailData>>
}
